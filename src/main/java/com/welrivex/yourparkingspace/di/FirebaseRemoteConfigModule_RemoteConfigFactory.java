/*
 * Provides the FirebaseRemoteConfig instance returned by FirebaseRemoteConfigModule.remoteConfig,
 * with one module call per get and nothing cached in this class. Any settings or defaults applied
 * to the config are whatever that module method does. checkNotNullFromProvides turns a null result
 * into a NullPointerException.
 */
package com.welrivex.yourparkingspace.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
public final class FirebaseRemoteConfigModule_RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final FirebaseRemoteConfigModule module;

  public FirebaseRemoteConfigModule_RemoteConfigFactory(FirebaseRemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return remoteConfig(module);
  }

  public static FirebaseRemoteConfigModule_RemoteConfigFactory create(
      FirebaseRemoteConfigModule module) {
    return new FirebaseRemoteConfigModule_RemoteConfigFactory(module);
  }

  // Used by get and by direct callers alike, so a missing config fails at this point instead of
  // surfacing later as a null.
  public static FirebaseRemoteConfig remoteConfig(FirebaseRemoteConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.remoteConfig());
  }
}
