/*
 * Creates AnalyticsManager instances for Dagger around a FirebaseTracker. get() fetches a tracker
 * from its provider and passes it to newInstance, which calls the constructor. The factory holds
 * no instance, so each get() builds a new manager.
 */
package com.welrivex.yourparkingspace.common.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AnalyticsManager_Factory(Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(firebaseTrackerProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AnalyticsManager_Factory(firebaseTrackerProvider);
  }

  public static AnalyticsManager newInstance(FirebaseTracker firebaseTracker) {
    return new AnalyticsManager(firebaseTracker);
  }
}
