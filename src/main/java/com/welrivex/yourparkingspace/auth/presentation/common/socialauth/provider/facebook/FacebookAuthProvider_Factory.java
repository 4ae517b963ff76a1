/*
 * Creates a FacebookAuthProvider around a FacebookAuthClient. get() requests the client from its
 * provider, then newInstance constructs the provider with it. The constructor and create only
 * store the client provider, so no client is obtained until get() is first called.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.facebook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FacebookAuthProvider_Factory implements Factory<FacebookAuthProvider> {
  private final Provider<FacebookAuthClient> authClientProvider;

  public FacebookAuthProvider_Factory(Provider<FacebookAuthClient> authClientProvider) {
    this.authClientProvider = authClientProvider;
  }

  @Override
  public FacebookAuthProvider get() {
    return newInstance(authClientProvider.get());
  }

  public static FacebookAuthProvider_Factory create(
      Provider<FacebookAuthClient> authClientProvider) {
    return new FacebookAuthProvider_Factory(authClientProvider);
  }

  public static FacebookAuthProvider newInstance(FacebookAuthClient authClient) {
    return new FacebookAuthProvider(authClient);
  }
}
