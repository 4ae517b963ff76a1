/*
 * Shows a fixed three-step parking guide, with the space title from the navigation arguments above
 * it. Once the view exists, onViewCreated fills one repeated step layout three times, each with a
 * position number, an icon, a title and a description from resources. It also makes the toolbar's
 * back button navigate up.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.howtopark

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.HowToParkFragmentBinding
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets

/**
 * The three steps of parking at a space, under the space's title.
 */
class HowToParkFragment : Fragment(R.layout.how_to_park_fragment) {

    /**
     * Binds the views of how_to_park_fragment through the ViewBinding delegate; here it is read
     * only inside onViewCreated, after the layout given to the Fragment constructor has been
     * inflated.
     */
    private val binding by ViewBinding(HowToParkFragmentBinding::bind)

    private val args: HowToParkFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            howToParkToolbar.applyInsets()
            howToParkToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            spaceTitle.text = args.spaceTitle

            // Each step is the same included item layout, so all four parts are set on every step.
            // The position is set as plain text "1" to "3", not from a string resource.
            arriveAndPark.itemPosition.text = "1"
            arriveAndPark.icon.setImageResource(R.drawable.ic_how_to_park_step_1)
            arriveAndPark.title.setText(R.string.how_to_park_step_1_title)
            arriveAndPark.description.setText(R.string.how_to_park_step_1_description)

            afterPayment.itemPosition.text = "2"
            afterPayment.icon.setImageResource(R.drawable.ic_how_to_park_step_2)
            afterPayment.title.setText(R.string.how_to_park_step_2_title)
            afterPayment.description.setText(R.string.how_to_park_step_2_description)

            spaceOwnerNotified.itemPosition.text = "3"
            spaceOwnerNotified.icon.setImageResource(R.drawable.ic_how_to_park_step_3)
            spaceOwnerNotified.title.setText(R.string.how_to_park_step_3_title)
            spaceOwnerNotified.description.setText(R.string.how_to_park_step_3_description)
        }
    }
}
