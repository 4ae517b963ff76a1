package unnamed;

/**
 * Forwards a native display result to its host, then completes the host's pending result with a
 * display ad or cancels it when none is available.
 */
public final class OmidDisplayCallback implements ResultCallback3 {
  public final ExposureHost host;
  public final String partnerName;

  public OmidDisplayCallback(ExposureHost baseAsyncAdAdapter, String partnerName, boolean isSupported) {
    this.partnerName = "Google";
    this.host = baseAsyncAdAdapter;
  }

  @Override
  public void onError(Throwable t) {
    // Errors are reported only while this flag is on; otherwise they are dropped silently.
    if (((Boolean) ConfigProvider.getStore().getFlag(FlagKeys.OMID_NATIVE_DISPLAY_ERROR_LOGGING)).booleanValue()) {
      Logger3.getReporter().reportException(t, "omid native display exp");
    }
  }

  @Override
  public void onResult(Object result) {
    // The cast is unchecked, so a result of any other type throws ClassCastException here.
    ResultPayload nativeDisplayAd = (ResultPayload) result;
    ExposureHost.getServiceForController(host).setPayload(nativeDisplayAd);
    PendingResult deferredAd = ExposureHost.getServiceForController(host).getPendingResult();
    DisplayAd ad = host.createDisplayAd(this.partnerName, true);
    // Without a pending result nothing happens; a null ad cancels it, passing false.
    if (ad != null && deferredAd != null) {
      deferredAd.complete(ad);
    } else if (deferredAd != null) {
      deferredAd.cancel(false);
    }
  }
}
