/*
 * Builds AppsFlyerTracker objects for Dagger: each get call fetches a Context from the stored
 * provider and passes it to a new tracker.
 */
package com.welrivex.yourparkingspace.common.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppsFlyerTracker_Factory implements Factory<AppsFlyerTracker> {
  private final Provider<Context> appProvider;

  public AppsFlyerTracker_Factory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppsFlyerTracker get() {
    return newInstance(appProvider.get());
  }

  public static AppsFlyerTracker_Factory create(Provider<Context> appProvider) {
    return new AppsFlyerTracker_Factory(appProvider);
  }

  // Static path for callers that already hold a Context; it builds a tracker the same way get
  // does.
  public static AppsFlyerTracker newInstance(Context app) {
    return new AppsFlyerTracker(app);
  }
}
