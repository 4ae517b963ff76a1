package com.welrivex.yourparkingspace.common.extensions

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welrivex.yourparkingspace.common.R
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun Fragment.hasLocationPermission(): Boolean {
    // Check if permission has been granted
    return (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed.
 */
fun Fragment.dialPhoneNumber(number: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}

/**
 * Writes into the app's files directory, replacing any file with the same name. The stream is
 * always closed. The callback runs only after a full copy, and a throw from the callback also ends
 * in the toast.
 */
fun Fragment.buildFileFromStream(fileName: String, inputStream: InputStream, callback: (File) -> Unit) {
    lifecycleScope.launch {
        runCatching {
            val pdfFile = File(File(requireActivity().filesDir.path), fileName)
            inputStream.use {
                inputStream ->
                pdfFile.outputStream().use {
                    output ->
                    inputStream.copyTo(output)
                }
            }
            callback(pdfFile)
        }.onFailure {
            requireActivity().showToast("** error opening pdf **")
        }
    }

}

/**
 * The listener runs only on a positive button tap, not when the dialog is dismissed any other way.
 */
fun Fragment.showAlertDialog(
        message: String,
        @StringRes buttonText: Int = R.string.ok_button_label,
        @StringRes title: Int = R.string.error_dialog_title,
        showTitle: Boolean = true,
        listener: (() -> Unit)? = null,
        cancelable: Boolean = true
) {
    val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
        setMessage(message)
        setCancelable(cancelable)
        setPositiveButton(buttonText) { _, _ ->
            listener?.invoke()
        }

        if (showTitle) {
            setTitle(title)
        }
    }

    dialogBuilder.create().show()
}

/**
 * Emits once after initialDelay and then every interval. It never completes, so it stops only when
 * its collector is cancelled.
 */
private fun createTimerFlow(initialDelay: Long, interval: Long) = flow {
    delay(initialDelay)
    emit(Unit)

    delay(interval)
    while (true) {
        emit(Unit)
        delay(interval)
    }
}

/**
 * Registers a timer for a repeating action, based on the interval specified.
 * This action will stop when the lifecycle is terminated and is also lifecycle aware, meaning
 * it will continue once the lifecycle is resumed.
 *
 * @param initialDelay the initial delay before the first invocation. Set to 0 to invoke
 * immediately.
 * @param interval the interval between invocations
 * @param action the action to be invoked on every movement of the timer
 */
fun Fragment.registerTimer(initialDelay: Long, interval: Long, action: () -> Unit) {
    // Collection is suspended while the fragment is below STARTED and ends when the lifecycle is
    // destroyed.
    lifecycleScope.launchWhenStarted {
        createTimerFlow(initialDelay, interval).collectLatest {
            action.invoke()
        }
    }
}

fun Fragment.shareUrl(shareUrl: String, title: String, @DrawableRes thumbnailDrawableId: Int) {
    requireContext().apply {
        val inputStream = resources.openRawResource(thumbnailDrawableId)
        // The thumbnail is copied to a file on each share, overwriting the last one.
        buildFileFromStream("share_sheet_thumbnail.png", inputStream) {
            val uri = getUriForFile(it)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                putExtra(Intent.EXTRA_TITLE, title)
                type = "text/plain"
                // The clip URI plus the read-grant flag let the receiving app read the thumbnail
                // file.
                clipData = ClipData.newRawUri("", uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }
}
