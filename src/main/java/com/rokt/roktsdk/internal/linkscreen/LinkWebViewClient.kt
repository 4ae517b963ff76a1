/*
 * A WebView client that mirrors page-load progress into the view model's loading flag and
 * remembers the last URL it was asked to load. It reports main-frame load failures and SSL errors
 * to the supplied error callback, and on some load failures it also finishes the host activity.
 */
package com.rokt.roktsdk.internal.linkscreen

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rokt.roktsdk.internal.util.Constants
import com.rokt.roktsdk.internal.viewmodel.LinkViewModel
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so finishing it does nothing once it has been garbage collected.
 */
internal class LinkWebViewClient(
    private val activity: WeakReference<Activity>,
    private val linkViewModel: LinkViewModel,
    private val errorHandler: (Constants.DiagnosticsErrorType, Exception) -> Unit
) : WebViewClient() {

    /**
     * Set by shouldOverrideUrlLoading. While it is still empty, onReceivedError uses the WebView's
     * current URL instead.
     */
    private var url = ""

    private fun finishActivitySafely(){
        activity.get()?.finish()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        linkViewModel.loadingStatusLiveData.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        linkViewModel.loadingStatusLiveData.value = true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val brokenUrl = if (url != "") url else view?.url
        val errorDetails = " ,brokenUrl: $brokenUrl"

        // Only main-frame failures are handled. Failures of sub-resources such as images are
        // ignored.
        if (request?.isForMainFrame == true) {
            view?.let {
                showCustomError(it)
            }
            errorHandler.invoke(
                Constants.DiagnosticsErrorType.WEBVIEW,
                Exception("${linkViewModel.errorDetails} $errorDetails ${error?.description}")
            )
            // The description decides whether the activity closes. A null description always
            // closes it.
            error?.description?.let {
                if (errorShouldCloseBrowser(it.toString())) {
                    finishActivitySafely()
                }
            } ?: finishActivitySafely() // Force close if description is null
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Cancelling rejects the certificate, so the page is not loaded. Unlike a main-frame load
        // error, the activity is left open.
        handler?.cancel()
        view?.let {
            showCustomError(it)
        }
        errorHandler.invoke(
            Constants.DiagnosticsErrorType.WEBVIEW,
            Exception("${linkViewModel.errorDetails} ,sslError: $error")
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true stops the WebView from loading the URL itself.
        this.url = url
        return linkViewModel.shouldOverrideUrlLoading(url)
    }
}
