/*
 * Lifecycle observer that opens the content picker for images and passes the chosen Uri back;
 * onCreate registers the launcher and launchPicker uses it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.pickers

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PhotoPicker(
    private val registry: ActivityResultRegistry,
    private val onImageSelected: (Uri) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var getContent: ActivityResultLauncher<String>

    /**
     * Call only after the owner's onCreate, or the lateinit getContent is unset and access throws.
     */
    fun launchPicker() {
        getContent.launch("image/*")
    }

    override fun onCreate(owner: LifecycleOwner) {
        getContent = registry.register("photo_picker", owner, ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                onImageSelected(it)
            }
        }
    }
}
