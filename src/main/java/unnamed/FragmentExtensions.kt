/*
 * Provides Fragment helpers for Android: a repeating timer, copying a stream into a file in app
 * storage, sharing a link with a thumbnail, dialing, a location permission check, screen width in
 * dp, and dialog shortcuts. For sharing, shareWithThumbnail opens a raw resource and passes it to
 * buildFileFromStream. That function copies the stream to a file on the fragment's lifecycle scope
 * and hands the file to a callback, which builds the chooser intent. For timers, registerTimer
 * collects timerFlow, which delegates to createTimerFlow, only while the fragment is started. Both
 * dialog helpers forward to showDialog.
 */
package unnamed

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.common.extensions.getUriForFile
import com.welrivex.yourparkingspace.common.extensions.showToast
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun timerFlow(initialDelay: Long, interval: Long): Flow<Unit> =
    createTimerFlow(initialDelay, interval)

/**
 * Writes to filesDir/fileName and overwrites any existing file; use closes both streams even on
 * failure, and any throwable shows a toast instead of crashing.
 */
fun Fragment.buildFileFromStream(
    fileName: String,
    inputStream: InputStream,
    callback: (File) -> Unit,
) {
    lifecycleScope.launch {
        runCatching {
            File(requireActivity().filesDir.path, fileName).also { file ->
                inputStream.use { input ->
                    file.outputStream()
                        .use { input.copyTo(it) }
                }
                // The callback runs inside runCatching, so an exception it throws also ends in the
                // toast.
                callback(file)
            }
        }.onFailure { requireActivity().showToast("** error opening pdf **") }
    }
}

/**
 * The flow is cold and never completes by itself; for example, (1000, 500) emits at 1000, 1500,
 * 2000 ms and so on, until its collector is cancelled.
 */
fun createTimerFlow(initialDelay: Long, interval: Long): Flow<Unit> =
    flow {
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(interval)
            emit(Unit)
        }
    }

fun Fragment.registerTimer(initialDelay: Long, interval: Long, action: () -> Unit) {
    // launchWhenStarted suspends collection while the fragment is below STARTED and cancels it
    // when the lifecycle is destroyed.
    lifecycleScope.launchWhenStarted {
        timerFlow(initialDelay, interval).collectLatest {
            action()
        }
    }
}

fun Fragment.runIfAttached(operation: () -> Unit) {
    // Guards callbacks that may arrive after the fragment is detached, when requireContext would
    // throw.
    if (isAdded && context != null) {
        operation()
    }
}

fun Fragment.dialNumber(number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
    // needed.
    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).also { intent ->
        startActivity(intent)
    }
}

fun Fragment.hasLocationPermission(): Boolean = ContextCompat.checkSelfPermission(
    requireContext(),
    Manifest.permission.ACCESS_FINE_LOCATION
) == PackageManager.PERMISSION_GRANTED

fun Fragment.getScreenWidthDp(): Int {
    val display = resources.displayMetrics
    // On API 30 and newer, the width comes from the current window bounds; older versions use
    // display metrics. For example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
    val widthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.currentWindowMetrics.bounds.width()
    } else {
        display.widthPixels
    }
    val widthDp = widthPixels / display.density
    return widthDp.toInt()
}

fun Fragment.shareWithThumbnail(
    shareUrl: String,
    title: String,
    thumbnailDrawableId: Int,
) {
    val context = requireContext()
    val ins = context.resources.openRawResource(thumbnailDrawableId)

    buildFileFromStream("share_sheet_thumbnail.png", ins) { file ->
        val uri = context.getUriForFile(file)
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            putExtra(Intent.EXTRA_TITLE, title)
            type = "text/plain"
            // Putting the content URI in clipData with FLAG_GRANT_READ_URI_PERMISSION lets the
            // share sheet read the thumbnail file.
            clipData = ClipData.newRawUri("", uri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.run {
            Intent.createChooser(this, null).also { context.startActivity(it) }
        }
    }
}

fun Fragment.showTextDialog(
    message: String,
    title: Int? = null,
    positiveButtonText: Int = R.string.ok_button_label,
    neutralButtonText: Int? = null,
    negativeButtonText: Int? = null,
    dialogStyle: Int = 0,
    positiveListener: (() -> Unit)? = null,
    neutralListener: (() -> Unit)? = null,
    negativeListener: (() -> Unit)? = null,
    cancellable: Boolean = true,
) {
    val context = requireContext()
    // Wrapping plain text in a SpannableString lets both helpers share the same showDialog call.
    showDialog(
        context,
        SpannableString(message),
        title,
        positiveButtonText,
        neutralButtonText,
        negativeButtonText,
        dialogStyle,
        positiveListener,
        neutralListener,
        negativeListener,
        cancellable
    )
}

fun Fragment.showSpannedDialog(
    message: Spanned,
    title: Int? = null,
    positiveButtonText: Int = R.string.ok_button_label,
    neutralButtonText: Int? = null,
    negativeButtonText: Int? = null,
    dialogStyle: Int = 0,
    positiveListener: (() -> Unit)? = null,
    neutralListener: (() -> Unit)? = null,
    negativeListener: (() -> Unit)? = null,
    cancellable: Boolean = true,
) {
    val context = requireContext()
    showDialog(
        context,
        message,
        title,
        positiveButtonText,
        neutralButtonText,
        negativeButtonText,
        dialogStyle,
        positiveListener,
        neutralListener,
        negativeListener,
        cancellable
    )
}
