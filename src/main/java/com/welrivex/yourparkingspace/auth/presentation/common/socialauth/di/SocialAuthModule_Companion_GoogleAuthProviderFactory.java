/*
 * Supplies the Google SocialAuthProvider through a companion provides method of the module. get()
 * pulls a GoogleAuthClient from the injected provider and passes it to the static
 * googleAuthProvider, which calls SocialAuthModule.Companion.googleAuthProvider and rejects a null
 * result.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.di;

import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider;
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.google.GoogleAuthClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SocialAuthModule_Companion_GoogleAuthProviderFactory implements Factory<SocialAuthProvider> {
  private final Provider<GoogleAuthClient> authClientProvider;

  public SocialAuthModule_Companion_GoogleAuthProviderFactory(
      Provider<GoogleAuthClient> authClientProvider) {
    this.authClientProvider = authClientProvider;
  }

  @Override
  public SocialAuthProvider get() {
    // Each get() asks the client provider again, and the factory itself caches nothing between
    // calls.
    return googleAuthProvider(authClientProvider.get());
  }

  public static SocialAuthModule_Companion_GoogleAuthProviderFactory create(
      Provider<GoogleAuthClient> authClientProvider) {
    return new SocialAuthModule_Companion_GoogleAuthProviderFactory(authClientProvider);
  }

  public static SocialAuthProvider googleAuthProvider(GoogleAuthClient authClient) {
    // checkNotNullFromProvides throws a NullPointerException when the provides method returns
    // null, so a null provider never reaches callers.
    return Preconditions.checkNotNullFromProvides(SocialAuthModule.Companion.googleAuthProvider(authClient));
  }
}
