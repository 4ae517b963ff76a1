/*
 * Builds MixPanelTracker objects for Dagger by pulling a MixpanelAPI from the stored provider on
 * each get call and wrapping it in a new tracker.
 */
package com.welrivex.yourparkingspace.common.analytics;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MixPanelTracker_Factory implements Factory<MixPanelTracker> {
  private final Provider<MixpanelAPI> mixPanelProvider;

  public MixPanelTracker_Factory(Provider<MixpanelAPI> mixPanelProvider) {
    this.mixPanelProvider = mixPanelProvider;
  }

  @Override
  public MixPanelTracker get() {
    // Whether trackers share one MixpanelAPI instance depends on how that provider is scoped; this
    // factory caches neither it nor the tracker.
    return newInstance(mixPanelProvider.get());
  }

  public static MixPanelTracker_Factory create(Provider<MixpanelAPI> mixPanelProvider) {
    return new MixPanelTracker_Factory(mixPanelProvider);
  }

  public static MixPanelTracker newInstance(MixpanelAPI mixPanel) {
    return new MixPanelTracker(mixPanel);
  }
}
