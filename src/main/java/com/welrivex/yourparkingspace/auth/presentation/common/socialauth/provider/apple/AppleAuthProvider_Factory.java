/*
 * Builds AppleAuthProvider instances for Dagger from an AppleAuthConfig Provider. get() resolves
 * the config and passes it to newInstance, which calls the constructor.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple;

import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.AppleAuthConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppleAuthProvider_Factory implements Factory<AppleAuthProvider> {
  private final Provider<AppleAuthConfig> authConfigurationProvider;

  public AppleAuthProvider_Factory(Provider<AppleAuthConfig> authConfigurationProvider) {
    this.authConfigurationProvider = authConfigurationProvider;
  }

  @Override
  public AppleAuthProvider get() {
    // The config is resolved on every get(), so each returned provider receives whatever the bound
    // AppleAuthConfig Provider yields at that moment.
    return newInstance(authConfigurationProvider.get());
  }

  public static AppleAuthProvider_Factory create(
      Provider<AppleAuthConfig> authConfigurationProvider) {
    return new AppleAuthProvider_Factory(authConfigurationProvider);
  }

  public static AppleAuthProvider newInstance(AppleAuthConfig authConfiguration) {
    return new AppleAuthProvider(authConfiguration);
  }
}
