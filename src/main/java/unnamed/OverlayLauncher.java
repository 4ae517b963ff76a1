/*
 * Opens an ad overlay: open takes the completed AdComponent from the overlay future, marks the web
 * view shown, builds OverlayParams and launches an AdOverlayInfoParcel through OverlayStarter.
 * Video-controller values feed the params only when isFullscreen is set. The stored fields supply
 * the web view, request configuration, version info and metadata for the parcel, while the launch
 * itself uses the context passed to open.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayLauncher implements OverlayOpener {
    public final Context context;
    public final VersionInfo settings;
    public final AdFuture overlayFactory;
    public final AdConfiguration adRequest;
    public final AdWebView adManager;
    public final AdMetadata adMetadata;
    public final VideoController videoController;
    public final boolean isFullscreen;
    public final OverlayTracker analytics;

    public OverlayLauncher(Context context, VersionInfo settings, AdFuture overlayFactory, AdConfiguration adRequest, AdWebView adManager, AdMetadata adMetadata, boolean isFullscreen, VideoController videoController, OverlayTracker analytics) {
        this.context = context;
        this.settings = settings;
        this.overlayFactory = overlayFactory;
        this.adRequest = adRequest;
        this.adManager = adManager;
        this.adMetadata = adMetadata;
        this.videoController = videoController;
        this.isFullscreen = isFullscreen;
        this.analytics = analytics;
    }

    @Override // unnamed.OverlayOpener
    public final void open(boolean z, Context context, OverlayCallback callback) {
        AdComponent component = (AdComponent) FutureUtils.getCompleted(this.overlayFactory);
        this.adManager.markShown(true);
        // Non-fullscreen overlays skip the video controller entirely and use false, false and 0.0f
        // for these three values.
        boolean z1 = this.isFullscreen ? this.videoController.resolveFlag(false) : false;
        Logger3.prepareOverlay();
        Context context2 = this.context;
        boolean z2 = this.isFullscreen;
        // Uses the stored context, while the launch below uses the context argument of open.
        boolean zI = DeviceUtils.isSupported(context2);
        boolean z3 = z2 ? this.videoController.isActive() : false;
        float fA = this.isFullscreen ? this.videoController.getRatio() : 0.0f;
        boolean z4 = this.adRequest.overlayFlag;
        OverlayParams params = new OverlayParams(z1, zI, z3, fA, -1, z, z4, false);
        // A null callback skips notification but is still passed into the parcel.
        if (callback != null) {
            callback.notifyLaunch();
        }
        Logger3.prepareLaunch();
        OverlayListener listener = component.getOverlayListener();
        AdWebView webView = this.adManager;
        AdConfiguration config = this.adRequest;
        VersionInfo versionInfo = this.settings;
        int orientation = config.orientation;
        String url = config.url;
        AdIdentifiers identifiers = config.identifiers;
        String queryId = identifiers.queryId;
        String requestId = identifiers.requestId;
        AdMetadata metadata = this.adMetadata;
        // The tracker reaches the parcel only when the configuration's reportOverlay flag is set;
        // otherwise null is passed.
        OverlayTracker tracker = config.reportOverlay ? this.analytics : null;
        String responseId = metadata.responseId;
        OverlayStarter.launch(context, new AdOverlayInfoParcel(null, listener, null, webView, orientation, versionInfo, url, params, queryId, requestId, responseId, callback, tracker), true);
    }
}
