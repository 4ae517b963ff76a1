/*
 * Shows an inline adaptive banner ad in Compose by hosting one remembered AdView through
 * AndroidView. The factory sizes the view to the screen width in dp minus the padding allowance,
 * bounded by maxHeight. It then attaches a listener that forwards load failures to the caller and
 * starts the load. When the view is reused, onReset only swaps in a fresh listener, and when it is
 * released the AdView is destroyed. The disposable effect only logs.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

@Composable
fun AdMobAdaptiveBanner(
    modifier: Modifier = Modifier,
    adUnitId: String,
    maxHeight: Int,
    paddingAllowance: Int = 0,
    onAdFailedToLoad: (LoadAdError) -> Unit = {}
) {
    val context = LocalContext.current

    // The AdView survives recomposition, and the factory returns this same instance instead of
    // building a new one.
    val adView = remember {
        AdView(context)
    }

    DisposableEffect(adUnitId) {
        onDispose {
            Timber.d("Disposing AdView")
        }
    }

    val adViewModifier = modifier.fillMaxWidth()

    // Keyed on the unit ID and callback so that a reused view gets a listener holding the current
    // callback. It neither reloads the ad nor changes the unit ID.
    val buildAdView = remember(adUnitId, onAdFailedToLoad) {
        { ad: AdView ->
            ad.adListener = createAdListener(onAdFailedToLoad)
            Timber.d("Resetting ad for unit ID: $adUnitId")
        }
    }

    // The factory casts its context to Activity, so a context that is not an Activity throws
    // ClassCastException here.
    AndroidView(
        factory = { ctx ->
            loadAd(
                adView = adView,
                activity = ctx as Activity,
                adUnitId = adUnitId,
                maxHeight = maxHeight,
                paddingAllowance = paddingAllowance,
                onAdFailedToLoad = onAdFailedToLoad
            )
        },
        modifier = adViewModifier,
        onReset = buildAdView,
        onRelease = { view ->
            Timber.d("Releasing AdView")
            view.destroy()
        }
    )
}

private fun createAdListener(onAdFailedToLoad: (LoadAdError) -> Unit) = object : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.e("Failed to load ad: ${error.message}")
        onAdFailedToLoad(error)
    }

    override fun onAdLoaded() {
        Timber.d("Ad loaded successfully")
    }
}

private fun loadAd(
    adView: AdView,
    activity: Activity,
    adUnitId: String,
    maxHeight: Int,
    paddingAllowance: Int,
    onAdFailedToLoad: (LoadAdError) -> Unit
): AdView {
    val bounds = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(activity)
        .bounds

    // Width comes from the display metrics in pixels, falling back to the window bounds when the
    // metrics report zero.
    val adWidth = activity.resources.displayMetrics.widthPixels
        .takeIf { it != 0 }
        ?: bounds.width()

    val density = activity.resources.displayMetrics.density

    // Example: 1080 px at density 2.75 gives 392 dp after truncation, and a paddingAllowance of 32
    // then requests a 360 dp wide banner.
    val adSize = AdSize.getInlineAdaptiveBannerAdSize(
        (adWidth / density).toInt() - paddingAllowance,
        maxHeight
    )

    // Size and unit ID must be set before loadAd is called.
    adView.setAdSize(adSize)
    adView.adUnitId = adUnitId
    adView.adListener = createAdListener(onAdFailedToLoad)

    Timber.d("Attempting to load ad for unit ID: $adUnitId")
    adView.loadAd(AdRequest.Builder().build())
    return adView
}
