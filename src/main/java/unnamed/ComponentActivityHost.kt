/*
 * Adapts a ComponentActivity to ActivityHost2: the activity serves as lifecycle owner and
 * application source, statusBarColor is returned as given, and launches use startActivityForResult
 * so results return to that activity under requestCode.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

class ComponentActivityHost(
    val activity: ComponentActivity,
    private val statusBarColor: Int?,
) : ActivityHost2 {

    override val lifecycleOwner: LifecycleOwner = activity
    override val application: Application
        get() = activity.application

    override fun getStatusBarColor(): Int? = statusBarColor

    override fun launchActivity(target: Class<*>, extras: Bundle, requestCode: Int) {
        val intent = Intent(activity, target).putExtras(extras)
        activity.startActivityForResult(intent, requestCode)
    }
}
