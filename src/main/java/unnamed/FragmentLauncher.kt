/*
 * Wraps a support Fragment or a framework Fragment so callers can reach its activity and start
 * activities for a result.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentLauncher {
    private var fragment: Fragment? = null
    private var legacyFragment: android.app.Fragment? = null
    
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }
    
    fun getActivity(): android.app.Activity? {
        // Uses the legacy fragment's activity only when the support fragment is null.
        return if (fragment != null) fragment?.activity else legacyFragment?.activity
    }
    
    fun launchForResult(intent: android.content.Intent, requestCode: Int) {
        // The elvis reaches the legacy fragment only when the support fragment is null, because
        // the safe call yields null only then.
        fragment?.startActivityForResult(intent, requestCode) ?: 
        legacyFragment?.startActivityForResult(intent, requestCode)
    }
}
