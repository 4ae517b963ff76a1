/*
 * Supplies ApiRequestListener by asking its provider for the ApiRequestInterceptor and passing it
 * to the module method, which returns that same object. Because the module scopes the interceptor
 * as a singleton, every listener returned here is the interceptor that every client built from the
 * common builder uses.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.ApiRequestInterceptor;
import unnamed.ApiRequestListener;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ApiRequestListenerFactory implements Factory<ApiRequestListener> {
  private final AuthApiModule module;
  private final Provider<ApiRequestInterceptor> interceptorProvider;

  public AuthApiModule_ApiRequestListenerFactory(AuthApiModule module, Provider<ApiRequestInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public ApiRequestListener get() {
    // The interceptor is fetched from the provider on every get and is never cached here.
    return apiRequestListener(module, interceptorProvider.get());
  }

  public static AuthApiModule_ApiRequestListenerFactory create(AuthApiModule module, Provider<ApiRequestInterceptor> interceptorProvider) {
    return new AuthApiModule_ApiRequestListenerFactory(module, interceptorProvider);
  }

  public static ApiRequestListener apiRequestListener(AuthApiModule instance, ApiRequestInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.apiRequestListener(interceptor));
  }
}
