/*
 * Fragment property delegate that builds a binding from the fragment's view on first read, caches
 * it, and clears the cache when the view lifecycle reaches ON_DESTROY. Reads must happen while the
 * view exists, because requireView throws otherwise.
 */
package com.welrivex.yourparkingspace.common.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBinding<T>(private val createBinding: (View) -> T) :
    ReadOnlyProperty<Fragment, T>, LifecycleObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: thisRef.viewLifecycleOwner.lifecycle.run {
            // Runs only when nothing is cached, so each view instance registers this observer once
            // and its destruction triggers onDestroy.
            addObserver(this@ViewBinding)

            createBinding(thisRef.requireView())
                .also { binding = it }
        }

    // Drops the cached binding once the fragment's view is destroyed.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding = null
    }
}
