/*
 * Wraps a GoogleAuthClient in a new GoogleAuthProvider. get() fetches the client from its provider
 * only when called and forwards it to newInstance. Unlike the companion module factory for the
 * same client type, this one returns the concrete GoogleAuthProvider and applies no null check.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GoogleAuthProvider_Factory implements Factory<GoogleAuthProvider> {
  private final Provider<GoogleAuthClient> authClientProvider;

  public GoogleAuthProvider_Factory(Provider<GoogleAuthClient> authClientProvider) {
    this.authClientProvider = authClientProvider;
  }

  @Override
  public GoogleAuthProvider get() {
    return newInstance(authClientProvider.get());
  }

  public static GoogleAuthProvider_Factory create(Provider<GoogleAuthClient> authClientProvider) {
    return new GoogleAuthProvider_Factory(authClientProvider);
  }

  public static GoogleAuthProvider newInstance(GoogleAuthClient authClient) {
    return new GoogleAuthProvider(authClient);
  }
}
