/*
 * Supplies the argument-free navigation action for this screen through a companion function on a
 * class that cannot be instantiated.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R

class ParkFragmentDirections private constructor() {
     companion object {
          fun toLocationIdFragment(): NavDirections {
               // ActionOnlyNavDirections carries only the action id, so the destination receives
               // an empty arguments bundle.
               return ActionOnlyNavDirections(R.id.toLocationIdFragment)
          }
     }
}
