/*
 * Returns the HostController that FragmentHost.from produces for this fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.fragmentViewModel(): HostController = FragmentHost.from(this)
