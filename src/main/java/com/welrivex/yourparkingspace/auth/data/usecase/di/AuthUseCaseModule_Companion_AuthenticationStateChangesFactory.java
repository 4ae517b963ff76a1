/*
 * Exposes the module's authenticationStateChanges binding to Dagger. Each get call pulls an
 * AuthTokenStore and an IsAuthenticated from their providers and hands them to the
 * AuthUseCaseModule companion method, which does the actual construction. This class only wires
 * the inputs and checks the result. Because IsAuthenticated arrives through a provider, this
 * binding needs the IsAuthenticated binding to be resolvable in the same graph.
 */
package com.welrivex.yourparkingspace.auth.data.usecase.di;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges;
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
public final class AuthUseCaseModule_Companion_AuthenticationStateChangesFactory implements Factory<AuthenticationStateChanges> {
  private final Provider<AuthTokenStore> authTokenStoreProvider;

  private final Provider<IsAuthenticated> isAuthenticatedProvider;

  public AuthUseCaseModule_Companion_AuthenticationStateChangesFactory(
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<IsAuthenticated> isAuthenticatedProvider) {
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.isAuthenticatedProvider = isAuthenticatedProvider;
  }

  @Override
  public AuthenticationStateChanges get() {
    return authenticationStateChanges(authTokenStoreProvider.get(), isAuthenticatedProvider.get());
  }

  public static AuthenticationStateChanges authenticationStateChanges(
      AuthTokenStore authTokenStore, IsAuthenticated isAuthenticated) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(AuthUseCaseModule.Companion.authenticationStateChanges(authTokenStore, isAuthenticated));
  }

  public static AuthUseCaseModule_Companion_AuthenticationStateChangesFactory create(
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<IsAuthenticated> isAuthenticatedProvider) {
    return new AuthUseCaseModule_Companion_AuthenticationStateChangesFactory(authTokenStoreProvider, isAuthenticatedProvider);
  }
}
