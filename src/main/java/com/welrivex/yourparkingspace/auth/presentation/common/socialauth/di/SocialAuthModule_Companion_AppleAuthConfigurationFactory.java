/*
 * Exposes the AppleAuthConfig from SocialAuthModule's companion object as a Dagger Factory. It
 * needs no inputs, so create always returns the one shared instance held in InstanceHolder.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.di;

import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.AppleAuthConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialAuthModule_Companion_AppleAuthConfigurationFactory implements Factory<AppleAuthConfig> {
  @Override
  public AppleAuthConfig get() {
    return appleAuthConfiguration();
  }

  public static SocialAuthModule_Companion_AppleAuthConfigurationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppleAuthConfig appleAuthConfiguration() {
    // Each call asks the companion method again and throws NullPointerException if it returns
    // null.
    return Preconditions.checkNotNullFromProvides(SocialAuthModule.Companion.appleAuthConfiguration());
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested holder class so the instance is built on first use, with initialization
     * made thread-safe by JVM class loading.
     */
    private static final SocialAuthModule_Companion_AppleAuthConfigurationFactory INSTANCE = new SocialAuthModule_Companion_AppleAuthConfigurationFactory();

    private InstanceHolder() {}
  }
}
