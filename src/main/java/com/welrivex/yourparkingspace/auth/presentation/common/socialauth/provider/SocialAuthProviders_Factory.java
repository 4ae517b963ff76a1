/*
 * Builds a SocialAuthProviders holder from two SocialAuthProvider bindings, one for Google and one
 * for Facebook. get() pulls both from their providers and passes them to newInstance, which calls
 * the constructor directly. The factory keeps no instance of its own.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SocialAuthProviders_Factory implements Factory<SocialAuthProviders> {
  private final Provider<SocialAuthProvider> googleProvider;

  private final Provider<SocialAuthProvider> facebookProvider;

  public SocialAuthProviders_Factory(Provider<SocialAuthProvider> googleProvider,
      Provider<SocialAuthProvider> facebookProvider) {
    this.googleProvider = googleProvider;
    this.facebookProvider = facebookProvider;
  }

  @Override
  public SocialAuthProviders get() {
    return newInstance(googleProvider.get(), facebookProvider.get());
  }

  public static SocialAuthProviders_Factory create(Provider<SocialAuthProvider> googleProvider,
      Provider<SocialAuthProvider> facebookProvider) {
    return new SocialAuthProviders_Factory(googleProvider, facebookProvider);
  }

  /**
   * Both parameters have the type SocialAuthProvider, so the compiler cannot catch a swap;
   * googleProvider must stay first and facebookProvider second.
   */
  public static SocialAuthProviders newInstance(SocialAuthProvider googleProvider,
      SocialAuthProvider facebookProvider) {
    return new SocialAuthProviders(googleProvider, facebookProvider);
  }
}
