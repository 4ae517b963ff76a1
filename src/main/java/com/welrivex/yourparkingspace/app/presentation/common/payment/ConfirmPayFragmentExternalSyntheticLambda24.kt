package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

// The target is a WorkInitializer when run as a critical section,
// or a ConfirmPayFragment when used as a fragment result listener.
class ConfirmPayFragmentExternalSyntheticLambda24(private val target: Any) :
    SynchronizationGuard.CriticalSection<Any?>, FragmentResultListener {

    // Reschedules every active transport context.
    override fun execute(): Any? {
        // Each entry point casts target to the type it needs, so calling execute on a
        // fragment-backed instance throws ClassCastException.
        val initializer = target as WorkInitializer
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        // Always null, because the critical section yields no value.
        return null
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        ConfirmPayFragment.onFragmentResultReceived(target as ConfirmPayFragment, requestKey, bundle)
    }
}
