/*
 * Builds AppStateImpl objects from a CoroutineScope and an AuthTokenStore. get() resolves both
 * providers and passes the results to newInstance, which calls the constructor directly.
 */
package com.welrivex.yourparkingspace.app.presentation;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class AppStateImpl_Factory implements Factory<AppStateImpl> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<AuthTokenStore> authTokenStoreProvider;

  public AppStateImpl_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<AuthTokenStore> authTokenStoreProvider) {
    this.appScopeProvider = appScopeProvider;
    this.authTokenStoreProvider = authTokenStoreProvider;
  }

  @Override
  public AppStateImpl get() {
    // The scope is resolved before the token store, and each call constructs a new AppStateImpl.
    // Whether the scope or the store is shared between instances depends only on what the
    // providers return.
    return newInstance(appScopeProvider.get(), authTokenStoreProvider.get());
  }

  public static AppStateImpl_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<AuthTokenStore> authTokenStoreProvider) {
    return new AppStateImpl_Factory(appScopeProvider, authTokenStoreProvider);
  }

  public static AppStateImpl newInstance(CoroutineScope appScope, AuthTokenStore authTokenStore) {
    return new AppStateImpl(appScope, authTokenStore);
  }
}
