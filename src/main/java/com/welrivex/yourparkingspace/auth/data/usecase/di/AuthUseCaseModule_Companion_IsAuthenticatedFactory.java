/*
 * Exposes the module's isAuthenticated binding to Dagger: each get call takes an AuthTokenStore
 * and a TimeProvider from the stored providers and passes them to the AuthUseCaseModule companion
 * method, returning its result after a null check.
 */
package com.welrivex.yourparkingspace.auth.data.usecase.di;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.TimeProvider;
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthUseCaseModule_Companion_IsAuthenticatedFactory implements Factory<IsAuthenticated> {
  private final Provider<AuthTokenStore> authTokenStoreProvider;

  // Despite its name, this field is a Provider of TimeProvider; calling get on it returns the
  // TimeProvider that the module method needs.
  private final Provider<TimeProvider> timeProvider;

  public AuthUseCaseModule_Companion_IsAuthenticatedFactory(
      Provider<AuthTokenStore> authTokenStoreProvider, Provider<TimeProvider> timeProvider) {
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public IsAuthenticated get() {
    return isAuthenticated(authTokenStoreProvider.get(), timeProvider.get());
  }

  public static AuthUseCaseModule_Companion_IsAuthenticatedFactory create(
      Provider<AuthTokenStore> authTokenStoreProvider, Provider<TimeProvider> timeProvider) {
    return new AuthUseCaseModule_Companion_IsAuthenticatedFactory(authTokenStoreProvider, timeProvider);
  }

  public static IsAuthenticated isAuthenticated(AuthTokenStore authTokenStore,
      TimeProvider timeProvider) {
    // A null return from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AuthUseCaseModule.Companion.isAuthenticated(authTokenStore, timeProvider));
  }
}
