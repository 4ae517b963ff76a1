package unnamed

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty

import kotlin.reflect.KProperty

/**
 * We store a reference to a view binding for us to use. Afterwards, the binding is cleared.
 * The binding is an abstraction so we can add safety to views in Android
 * instead of having to use findById.
 */
class FragmentViewBindingDelegate<T>(
    private val createBinding: (View) -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleObserver // A delegate for the ViewBinding class that we store
{

    private var binding: T? = null

    /**
     * This getter initializes the object if it's not already initialized.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reading before the view exists or after it is destroyed makes requireView throw. The
        // observer is added once per created binding.
        if (binding == null) {
            // This delegate is added to the lifecycle to track
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)

            // we create an internal reference to the binding class
            binding = createBinding(thisRef.requireView())
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    /**
     * Erase the internal representation so there's no issue when the object goes out of scope.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This runs on the view lifecycle's ON_DESTROY, so a recreated view gets a fresh binding
        // instead of the old one.
        binding = null
    }
}
