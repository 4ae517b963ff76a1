/*
 * Task that resets analytics data for the owner resolved from its AnalyticsHost, using the
 * inherited application context.
 */
package unnamed;

public final class ResetAnalyticsTask extends AnalyticsHost.Base {
  public final AnalyticsHost owner;

  public ResetAnalyticsTask(AnalyticsHost analyticsHost) {

    // Base is an inner class of AnalyticsHost, so its superclass constructor needs this explicit
    // enclosing instance.
    analyticsHost.super();

    this.owner = analyticsHost;
  }

  @Override
  public final void run() {
    AnalyticsLocator.require(AnalyticsHost.getOwner(this.owner)).resetAnalyticsData(appContext);
  }
}
