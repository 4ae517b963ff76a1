/*
 * Creates FirebaseTracker instances for Dagger around a FirebaseAnalytics object. get() fetches
 * the analytics object from its provider and passes it to newInstance, which calls the
 * constructor. The factory holds no instance, so each get() builds a new tracker.
 */
package com.welrivex.yourparkingspace.common.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<FirebaseAnalytics> firebaseProvider;

  public FirebaseTracker_Factory(Provider<FirebaseAnalytics> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseTracker get() {
    return newInstance(firebaseProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<FirebaseAnalytics> firebaseProvider) {
    return new FirebaseTracker_Factory(firebaseProvider);
  }

  public static FirebaseTracker newInstance(FirebaseAnalytics firebase) {
    return new FirebaseTracker(firebase);
  }
}
