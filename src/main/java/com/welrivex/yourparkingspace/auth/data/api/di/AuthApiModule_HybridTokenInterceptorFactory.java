/*
 * Supplies a HybridAuthInterceptor to Dagger from two AuthTokenStore instances, a user store and a
 * client store, through AuthApiModule.hybridTokenInterceptor. get() resolves both stores and
 * delegates to the static method, which rejects a null result.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.HybridAuthInterceptor;
import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_HybridTokenInterceptorFactory implements Factory<HybridAuthInterceptor> {
  private final AuthApiModule module;
  private final Provider<AuthTokenStore> userTokenStoreProvider;
  // This has the same type as the user store provider, so swapping the two arguments of the
  // constructor or create() would compile and pass each store in the other's role.
  private final Provider<AuthTokenStore> clientTokenStoreProvider;

  public AuthApiModule_HybridTokenInterceptorFactory(AuthApiModule module, Provider<AuthTokenStore> userTokenStoreProvider, Provider<AuthTokenStore> clientTokenStoreProvider) {
    this.module = module;
    this.userTokenStoreProvider = userTokenStoreProvider;
    this.clientTokenStoreProvider = clientTokenStoreProvider;
  }

  @Override
  public HybridAuthInterceptor get() {
    return hybridTokenInterceptor(module, userTokenStoreProvider.get(), clientTokenStoreProvider.get());
  }

  public static AuthApiModule_HybridTokenInterceptorFactory create(AuthApiModule module, Provider<AuthTokenStore> userTokenStoreProvider, Provider<AuthTokenStore> clientTokenStoreProvider) {
    return new AuthApiModule_HybridTokenInterceptorFactory(module, userTokenStoreProvider, clientTokenStoreProvider);
  }

  public static HybridAuthInterceptor hybridTokenInterceptor(AuthApiModule instance, AuthTokenStore userTokenStore, AuthTokenStore clientTokenStore) {
    return Preconditions.checkNotNullFromProvides(instance.hybridTokenInterceptor(userTokenStore, clientTokenStore));
  }
}
