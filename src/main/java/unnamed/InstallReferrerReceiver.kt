package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Receives the Play Store install referrer ("referrer" extra of an INSTALL_REFERRER intent) and
 * keeps it in the app's preferences under "install_referrer".
 */
class InstallReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer") ?: return
        Timber.d("Referrer: %s", referrer)
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit()
            .putString("install_referrer", referrer)
            .apply()
    }
}
