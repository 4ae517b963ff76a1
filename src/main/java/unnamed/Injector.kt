package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.App
import com.welrivex.yourparkingspace.app.di.AppComponent
import com.welrivex.yourparkingspace.app.di.DaggerAppComponent
import com.welrivex.yourparkingspace.app.presentation.MainActivity

/**
 * The AppComponent of an activity: MainActivity keeps one for itself and its fragments; any other
 * activity gets a new one on the App's core component.
 */
fun appComponent(activity: Activity): AppComponent =
    (activity as? MainActivity)?.appComponent
        ?: DaggerAppComponent.builder().coreComponent((activity.application as App).coreComponent).build()

/**
 * The AppComponent of the activity hosting the fragment; throws while the fragment is detached.
 */
fun appComponent(fragment: Fragment): AppComponent = appComponent(fragment.requireActivity())

@JvmName("appComponentOf")
fun Fragment.appComponent(): AppComponent = appComponent(this)

object Injector {
    fun of(fragment: Fragment): AppComponent = appComponent(fragment)
    fun inject(activity: Activity): AppComponent = appComponent(activity)
}
