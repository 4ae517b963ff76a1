/*
 * Hosts an in-app browser screen that shows a link inside a WebView, with a toolbar for the page
 * title and URL and a popup menu of navigation and sharing actions. A caller starts it through the
 * companion's startActivity, which puts the view data and execute id into the intent. onCreate
 * quits early unless the SDK component exists and that execution succeeded; otherwise it injects
 * the view model, hands it the view data, and wires up the views. The WebView's clients and the
 * view model's loading-status LiveData then drive updateViews, which refreshes the title, URL,
 * lock icon, progress bar and the back/forward menu buttons.
 */
package com.rokt.roktsdk.internal.linkscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.rokt.roktsdk.R
import com.rokt.roktsdk.Rokt
import com.rokt.roktsdk.internal.dagger.widget.DaggerWidgetComponent
import com.rokt.roktsdk.internal.dagger.widget.WidgetModule
import com.rokt.roktsdk.internal.util.Constants
import com.rokt.roktsdk.internal.util.getDefaultBackgroundColorMap
import com.rokt.roktsdk.internal.util.getDefaultForegroundColorMap
import com.rokt.roktsdk.internal.util.isDarkModeActive
import com.rokt.roktsdk.internal.util.setBackgroundColorMap
import com.rokt.roktsdk.internal.util.setTextColor
import com.rokt.roktsdk.internal.util.setTintColor
import com.rokt.roktsdk.internal.viewdata.LinkLaunchViewData
import com.rokt.roktsdk.internal.viewmodel.LinkViewModel
import com.rokt.roktsdk.internal.viewmodel.getHostName
import java.lang.ref.WeakReference
import javax.inject.Inject

internal class LinkActivity : AppCompatActivity() {

    /**
     * Filled by the Dagger inject call in onCreate, so nothing in setupView may run before that
     * call.
     */
    @Inject
    lateinit var linkViewModel: LinkViewModel

    private lateinit var imageLock: ImageView
    private lateinit var buttonBack: ImageView
    private lateinit var buttonForward: ImageView
    private lateinit var textTitle: AppCompatTextView
    private lateinit var textUrl: AppCompatTextView
    private lateinit var progressBar: ProgressBar
    private lateinit var webview: WebView
    /**
     * Created in setupPopupMenu and dismissed whenever the activity pauses, so the menu never
     * stays attached to a paused window.
     */
    private lateinit var popupWindow: PopupWindow

    companion object {
        const val LINK_LAUNCH_VIEWDATA_KEY: String = "LINK_LAUNCH_VIEWDATA"
        const val EXECUTE_ID_KEY: String = "EXECUTE_ID"

        /**
         * Both extras are read back in onCreate: the execute id decides whether the screen may
         * open at all, and the view data is cast back to LinkLaunchViewData.
         */
        fun startActivity(activity: Activity, linkLaunchViewData: LinkLaunchViewData, executeId: String) {
            val intent = Intent(activity, LinkActivity::class.java)
                .putExtra(LINK_LAUNCH_VIEWDATA_KEY, linkLaunchViewData)
                .putExtra(EXECUTE_ID_KEY, executeId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rokt_ac_link)
        val appComponent = Rokt.appComponent
        // Without an app component the graph cannot be built, and a non-successful execution also
        // closes the screen before any view or view model is touched.
        if (appComponent == null || Rokt.isExecuteSuccess(getExecuteId()).not()) {
            finish()
            return
        }
        DaggerWidgetComponent.builder()
            .appComponent(appComponent)
            .widgetModule(WidgetModule(this, getExecuteId()))
            .build()
            .inject(this)
        // The extra is cast straight to LinkLaunchViewData, so the intent must carry it under this
        // key, as startActivity does.
        linkViewModel.setViewData(intent.getSerializableExtra(LINK_LAUNCH_VIEWDATA_KEY) as LinkLaunchViewData)
        setupView()
    }

    override fun onBackPressed() {
        // The back key walks the WebView history first and closes the activity only when there is
        // no earlier page.
        if (webview.canGoBack()) webview.goBack() else super.onBackPressed()
    }

    override fun onPause() {
        dismissPopup()
        super.onPause()
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun getExecuteId(): String = intent.getStringExtra(EXECUTE_ID_KEY).orEmpty()

    /**
     * updateViews reads buttonBack and buttonForward, which setupPopupMenu assigns later here;
     * LiveData delivers values only once the activity is at least started, so these fields are set
     * before the first update arrives.
     */
    private fun setupView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        progressBar = findViewById(R.id.progressbar_horizontal)
        webview = findViewById(R.id.webview)
        textTitle = findViewById<AppCompatTextView>(R.id.toolbarTitle).apply {
            setTextColor(this@LinkActivity.getDefaultForegroundColorMap(), linkViewModel.errorHandler)
        }
        textUrl = findViewById(R.id.toolbarUrl)
        imageLock = findViewById(R.id.image_lock)
        // This is the same view already stored in progressBar; it gets a tinted progress drawable
        // and the default background colours.
        findViewById<ProgressBar>(R.id.progressbar_horizontal).apply {
            progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.browser_progress),
                BlendModeCompat.SRC_IN
            )
            setBackgroundColorMap(context.getDefaultBackgroundColorMap(), linkViewModel.errorHandler)
        }
        findViewById<Toolbar>(R.id.toolbar).apply {
            setBackgroundColorMap(context.getDefaultBackgroundColorMap(), linkViewModel.errorHandler)
        }
        findViewById<ImageView>(R.id.close).setupMenuButton {
            finish()
        }
        findViewById<ImageView>(R.id.overflow).apply {
            setOnClickListener { showPopupMenu(it) }
            setTintColor(context.getDefaultForegroundColorMap(), linkViewModel.errorHandler)
        }
        linkViewModel.loadingStatusLiveData.observe(this) {
            updateViews(it)
        }
        setupPopupMenu()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Any exception while configuring or loading the WebView is reported to the view model's
        // error handler as a WEBVIEW diagnostic instead of crashing the screen.
        try {
            findViewById<WebView>(R.id.webview).apply {
                webChromeClient = LinkWebChromeClient(progressBar)
                // The client holds the activity only through a WeakReference, so the WebView does
                // not keep the activity strongly reachable.
                webViewClient = LinkWebViewClient(WeakReference(this@LinkActivity), linkViewModel, linkViewModel.errorHandler)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true

                // Third-party cookies are accepted for this WebView so embedded content on other
                // domains can keep its cookies.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                loadUrl(linkViewModel.linkUrl)
            }
        } catch (e: Exception) {
            linkViewModel.errorHandler.invoke(Constants.DiagnosticsErrorType.WEBVIEW, e)
        }
    }

    @SuppressLint("InflateParams")
    private fun setupPopupMenu() {
        // The menu is inflated with no parent because the PopupWindow supplies its own
        // wrap-content size.
        val view = layoutInflater.inflate(R.layout.rokt_v_browser_menu, null)

        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            if (baseContext.isDarkModeActive()) {
                setBackground(this, R.drawable.rokt_background_popop_dark_mode)
            } else {
                setBackground(this, R.drawable.rokt_background_popup_light_mode)
            }
            // Outside-touchable plus focusable lets a tap outside the popup, or the back key,
            // close it.
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }

        view.findViewById<ImageView>(R.id.menu_refresh).apply {
            setupMenuButton {
                webview.reload()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.menu_open_browser).apply {
            setupMenuButton {
                // With no page loaded the URL is null and the action does nothing.
                webview.url?.let {
                    linkViewModel.openLinkInExternalBrowser(context, it)
                }
            }
        }
        view.findViewById<AppCompatTextView>(R.id.menu_copy_link).apply {
            setupMenuButton {
                webview.url?.let {
                    linkViewModel.copyToClipboard(context, it)
                }
            }
        }
        view.findViewById<AppCompatTextView>(R.id.menu_share).apply {
            setupMenuButton {
                webview.url?.let {
                    linkViewModel.share(context, it)
                }
            }
        }
        // Kept in fields so updateViews can enable or disable them as the history changes.
        buttonBack = view.findViewById<ImageView>(R.id.menu_back).apply {
            setupMenuButton {
                if (webview.canGoBack()) {
                    webview.goBack()
                }
            }
        }
        buttonForward = view.findViewById<ImageView>(R.id.menu_forward).apply {
            setupMenuButton {
                if (webview.canGoForward()) {
                    webview.goForward()
                }
            }
        }
    }

    private fun showPopupMenu(anchorView: View) {
        popupWindow.showAsDropDown(anchorView)
    }

    private fun setBackground(window: PopupWindow, id: Int) {
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, id))
    }

    private fun updateViews(loadingStatus: Boolean) {
        // A real page title wins; a blank title, or one equal to the URL, falls back to whatever
        // getHostName returns for the URL, and then to the loading text when that is null or there
        // is no URL.
        if (webview.title != null && !webview.title.isNullOrBlank() && webview.title != webview.url) {
            textTitle.text = webview.title
        } else {
            if (webview.url != null) {
                val uri = Uri.parse(webview.url)
                textTitle.text = uri.getHostName() ?: getString(R.string.text_loading)
            } else {
                textTitle.text = getString(R.string.text_loading)
            }
        }
        // Error pages are inline data:text/html URLs, so a URL such as "data:text/html,<p>..."
        // leaves the URL line empty rather than showing the raw markup.
        if (webview.url == null || webview.url.isCustomErrorMessage()) {
            textUrl.text = ""
        } else {
            textUrl.text = webview.url
        }
        // Enabled state is set first because setDisabledIconColor picks its filter from isEnabled.
        buttonBack.isEnabled = webview.canGoBack()
        buttonForward.isEnabled = webview.canGoForward()
        buttonBack.setDisabledIconColor()
        buttonForward.setDisabledIconColor()
        progressBar.setVisibility(loadingStatus)
        // URLUtil.isHttpsUrl is false for null and for non-https schemes, so the lock is hidden in
        // those cases.
        imageLock.setVisibility(URLUtil.isHttpsUrl(webview.url))
    }

    private fun ImageView.setDisabledIconColor() {
        // This colour is applied with SRC_IN only to disabled icons, replacing their whole colour;
        // enabled icons have their filter cleared.
        val color = -0x777778
        this.colorFilter = if (this.isEnabled) {
            null
        } else {
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
        }
    }

    private fun View.setVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden progress bar or lock takes no space in the
        // toolbar.
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun ImageView.setupMenuButton(onClickListener: () -> Unit) {
        this.setMenuClickListener(onClickListener)
        this.setTintColor(this@LinkActivity.getDefaultForegroundColorMap(), linkViewModel.errorHandler)
    }

    private fun AppCompatTextView.setupMenuButton(onClickListener: () -> Unit) {
        this.setMenuClickListener(onClickListener)
        this.setTextColor(this@LinkActivity.getDefaultForegroundColorMap(), linkViewModel.errorHandler)
    }

    /**
     * Every menu action runs first and then closes the popup, so the user never has to dismiss it
     * by hand.
     */
    private fun View.setMenuClickListener(block: () -> Unit) {
        this.setOnClickListener {
            block.invoke()
            dismissPopup()
        }
    }
}
