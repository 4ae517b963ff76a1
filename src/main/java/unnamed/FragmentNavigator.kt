/*
 * Implements ActivityHost2 on a Fragment, which acts as lifecycle owner, launches activities for
 * results and reaches the Application through its host activity.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

class FragmentNavigator(
    val fragment: Fragment,
    override val statusBarColor: Int?,
) : ActivityHost2 {

    override val lifecycleOwner: LifecycleOwner = fragment

    override fun launchActivityForResult(
        target: Class<*>,
        extras: Bundle,
        requestCode: Int
    ) {
        val intent = Intent(fragment.context, target).putExtras(extras)
        // If the fragment is not added, nothing is launched and no result arrives for requestCode.
        if (fragment.isAdded) {
            fragment.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    override fun getApplication2(): Application {
        return fragment.requireActivity().application
    }

}
