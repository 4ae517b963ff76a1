/*
 * Shows a web page, given by the "url" intent extra, in a WebView built entirely in code with no
 * layout file. onCreate stacks a progress bar above a white container that holds the WebView. The
 * chrome client hides the bar once loading reports 100, and the view client keeps every link
 * inside this WebView. Back and the home button both step back through the WebView's history
 * before leaving the activity.
 */
package com.welrivex.yourparkingspace.app.presentation.common.webloyalty

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity

class WebLoyaltyViewActivity : AppCompatActivity() {

    lateinit var progressBar: ProgressBar
    lateinit var contentLayout: LinearLayout
    lateinit var rootLayout: RelativeLayout
    lateinit var webView: WebView

    /**
     * Read from the "url" extra in onCreate and null until then.
     */
    var url: String? = null

    /**
     * Back first unwinds pages visited inside the WebView; the activity's default back handling
     * runs only when there is no earlier page.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // create a progress bar
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.isIndeterminate = true
        progressBar.setBackgroundColor(Color.TRANSPARENT)
        val progressParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        progressBar.layoutParams = progressParams

        // create a relative layout, to house the webview
        rootLayout = RelativeLayout(this)
        rootLayout.setBackgroundColor(Color.WHITE)
	    val rootParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rootLayout.layoutParams = rootParams

        // create a linear layout, to house the progress bar and the root layout
        contentLayout = LinearLayout(this)
        contentLayout.orientation = LinearLayout.VERTICAL
	    val contentParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        contentLayout.layoutParams = contentParams

        // The indexes fix the order: the bar sits above the WebView container, and once the bar is
        // set to GONE the container takes the full height.
        contentLayout.addView(progressBar, 0)
        contentLayout.addView(rootLayout, 1)

        // get the url
        url = intent.getStringExtra("url");

        // create a web view, to display the url
        webView = WebView(this)
        // Progress arrives as 0 to 100. At 100 the bar is removed from the layout, and nothing in
        // this activity makes it visible again for later page loads.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar.progress = progress * 100
                if (progress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }
        webView.webViewClient = LoadingWebViewClient(progressBar)
        val webSettings: WebSettings = webView.settings
        // Scripts on the page run, local file access is off, zoom controls are hidden, and pages
        // lay out at the view's own width rather than a wide viewport.
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.useWideViewPort = false
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        // Requires the "url" extra: if it is missing, the !! throws a NullPointerException and
        // onCreate fails.
        webView.loadUrl(url!!)

        // add the web view
        rootLayout.addView(webView)

        // set the content view to the content layout
        setContentView(contentLayout)
    }

    /**
     * The toolbar home arrow is treated like Back, so it also walks the WebView history first; the
     * value from super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The init block makes the given bar visible as soon as the client is created in onCreate,
     * before the first load starts.
     */
    inner class LoadingWebViewClient(progressBar: ProgressBar) : WebViewClient() {
        init {
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        /**
         * Each navigation is loaded into the same WebView and true is returned, so links stay in
         * this screen and join the WebView's back history.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
