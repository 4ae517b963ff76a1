/*
 * Supplies the user-token AuthTokenStore: get() pulls a Context from its provider and passes it,
 * with the held AuthStoreModule, to the static userToken method, which calls the module's
 * userToken method. It has the same shape as the client-token factory, but the same AuthTokenStore
 * type comes from a different module method.
 */
package com.welrivex.yourparkingspace.auth.data.store.di;

import android.content.Context;

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthStoreModule_UserTokenFactory implements Factory<AuthTokenStore> {
  private final AuthStoreModule module;

  private final Provider<Context> contextProvider;

  public AuthStoreModule_UserTokenFactory(AuthStoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthTokenStore get() {
    return userToken(module, contextProvider.get());
  }

  public static AuthStoreModule_UserTokenFactory create(AuthStoreModule module,
      Provider<Context> contextProvider) {
    return new AuthStoreModule_UserTokenFactory(module, contextProvider);
  }

  public static AuthTokenStore userToken(AuthStoreModule instance, Context context) {
    // A null result from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.userToken(context));
  }
}
