/*
 * Hands out the FirebaseAnalytics object built by CoreModule.provideFirebaseAnalytics, with one
 * module call per get. The factory stores only the module, so whether the same analytics object
 * comes back each time depends entirely on that module method. A null result is rejected with a
 * NullPointerException.
 */
package com.welrivex.yourparkingspace.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final CoreModule module;

  public CoreModule_ProvideFirebaseAnalyticsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module);
  }

  public static CoreModule_ProvideFirebaseAnalyticsFactory create(CoreModule module) {
    return new CoreModule_ProvideFirebaseAnalyticsFactory(module);
  }

  // Both get and direct callers reach the module through here, so a null from it always fails the
  // same way.
  public static FirebaseAnalytics provideFirebaseAnalytics(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics());
  }
}
