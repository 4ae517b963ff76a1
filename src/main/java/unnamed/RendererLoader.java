/*
 * Loads ad content into a freshly created web view and produces a future for the result. load
 * builds the view, attaches it to a holder, creates a renderer bundle around it, wires listeners
 * and view tracking, then loads the content and maps the outcome through ResultCallback on the
 * executor. canLoad gates load by requiring renderer content. The signal listener is shared with
 * the bundle only when the signals flag, read once at construction, is on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class RendererLoader implements AdLoader {
  public final Context context;
  public final RendererFactory rendererFactory;
  public final ComponentFactory componentFactory;
  public final Executor executor;
  public final AdMetadata adMetadata;
  public final ServiceHolder webViewFactory;
  public final SignalListener eventListener;
  public final boolean signalsEnabled;
  public final TimeoutPolicy timeoutPolicy;

  public RendererLoader(
      Context context,
      AdMetadata adMetadata,
      RendererFactory rendererFactory,
      Executor executor,
      ComponentFactory componentFactory,
      ServiceHolder webViewFactory,
      SignalListener eventListener,
      TimeoutPolicy timeoutPolicy)
  {
    this.context = context;
    this.rendererFactory = rendererFactory;
    this.componentFactory = componentFactory;
    this.executor = executor;
    this.adMetadata = adMetadata;
    this.webViewFactory = webViewFactory;
    this.eventListener = eventListener;
    // The flag is read once here, so later config changes do not affect an existing loader.
    this.signalsEnabled = ((Boolean) ConfigProvider.getInstance().getValue(FlagKeys.signalListenerEnabled));
    this.timeoutPolicy = timeoutPolicy;
  }

  @Override
  public final ResultFuture load(
      AdRequest adRequest, AdRequestConfig adRequestConfig) {
    ViewAttachment adView = new ViewAttachment();
    // Starting the chain from an already completed future makes the whole setup a step of the
    // future chain run on the executor, not on the caller's thread.
    ResultFuture slotForConfigFuture =
        Futures.transformAsync(
            Futures.immediateFuture(null),
            (unused) -> {
              AdSlot adSlot = adRequest.info.slot;
              ResultPayload adWebView = webViewFactory.create(this.rendererFactory.displaySpec, adRequestConfig, adSlot);
              adWebView.applyOptions(adRequestConfig.options);

              // The view is attached while loading and detached once the future completes.
              adView.attach(context, (View) adWebView);

              // The pending result goes into the renderer context before the bundle exists and is
              // filled in just after createBundle returns, so objects built during creation can
              // reach the bundle later.
              PendingResult pendingBundle = new PendingResult();
              SlotRequest slotRequest = new SlotRequest(adRequest, adRequestConfig, null);
              RendererBundle rendererBundle;
              rendererBundle =
                  this.componentFactory.createBundle(
                      slotRequest,
                      new RendererHolder(
                          new RendererContext(
                              this.context,
                              this.webViewFactory,
                              this.rendererFactory,
                              this.adMetadata,
                              adRequestConfig,
                              pendingBundle,
                              adWebView,
                              this.eventListener,
                              signalsEnabled,
                              this.timeoutPolicy),
                          adWebView));
              pendingBundle.set(rendererBundle);

              ViewUtils.connect(adWebView, rendererBundle.display());
              rendererBundle
                  .listeners()
                  .subscribe(new ViewCallback(adWebView), AdExecutors.listenerExecutor);
              // The event listener is handed to the view tracker only when signals are enabled;
              // otherwise the tracker gets null.
              rendererBundle.viewTracker().attach(adWebView, true, signalsEnabled ? eventListener : null);

              // canLoad has checked that this content is non-null. Query parameters built from the
              // request config are appended only when both the global flag and the bundle's
              // settings allow it.
              String mraidBridgeJavaScript = adRequestConfig.rendererInfo.content;
              if (((Boolean) ConfigProvider.getInstance().getValue(FlagKeys.appendUrlParams))
                  && rendererBundle.settings().isEnabled(true)) {
                mraidBridgeJavaScript =
                    UrlBuilder.append(mraidBridgeJavaScript, UrlBuilder.buildParams(adRequestConfig));
              }

              rendererBundle.viewTracker();
              // The loaded content's outcome is mapped by ResultCallback on the executor, which
              // has this loader, the view, the config and the bundle available.
              return Futures.transform(
                  ContentLoader.load(
                      adWebView, adRequestConfig.rendererInfo.baseUrl, mraidBridgeJavaScript),
                  new ResultCallback(this, adWebView, adRequestConfig, rendererBundle),
                  this.executor);
            },
            this.executor);

    // The detach listener is registered on the outer future, so it runs whether the setup succeeds
    // or fails.
    slotForConfigFuture.addListener(
        adView::detach, this.executor);

    return slotForConfigFuture;
  }

  /**
   * Content must be present because load reads rendererInfo.content without a null check.
   */
  @Override
  public final boolean canLoad(AdRequest adRequest, AdRequestConfig adRequestConfig) {
    return adRequestConfig.rendererInfo != null && adRequestConfig.rendererInfo.content != null;
  }
}
