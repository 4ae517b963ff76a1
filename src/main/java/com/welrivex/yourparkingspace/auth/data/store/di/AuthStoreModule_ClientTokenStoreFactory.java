/*
 * Supplies the client-token AuthTokenStore by delegating to AuthStoreModule.clientTokenStore, with
 * a Context taken from the provider on each get() call. create() pairs a module instance with a
 * context provider, and the static clientTokenStore method is the single path that get() and
 * direct callers both use.
 */
package com.welrivex.yourparkingspace.auth.data.store.di;

import android.content.Context;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthStoreModule_ClientTokenStoreFactory implements Factory<AuthTokenStore> {
  private final AuthStoreModule module;

  private final Provider<Context> contextProvider;

  public AuthStoreModule_ClientTokenStoreFactory(AuthStoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthTokenStore get() {
    return clientTokenStore(module, contextProvider.get());
  }

  public static AuthStoreModule_ClientTokenStoreFactory create(AuthStoreModule module,
      Provider<Context> contextProvider) {
    return new AuthStoreModule_ClientTokenStoreFactory(module, contextProvider);
  }

  public static AuthTokenStore clientTokenStore(AuthStoreModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null store fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.clientTokenStore(context));
  }
}
