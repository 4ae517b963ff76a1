/*
 * Supplies the interceptor by calling the module's apiRequestInterceptor method and throws
 * NullPointerException if that method returns null. It holds no instance of its own; one instance
 * per component comes from the @Singleton on the module method.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.ApiRequestInterceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ApiRequestInterceptorFactory implements Factory<ApiRequestInterceptor> {
  private final AuthApiModule module;

  public AuthApiModule_ApiRequestInterceptorFactory(AuthApiModule module) {
    this.module = module;
  }

  @Override
  public ApiRequestInterceptor get() {
    return apiRequestInterceptor(module);
  }

  public static AuthApiModule_ApiRequestInterceptorFactory create(AuthApiModule module) {
    return new AuthApiModule_ApiRequestInterceptorFactory(module);
  }

  public static ApiRequestInterceptor apiRequestInterceptor(AuthApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.apiRequestInterceptor());
  }
}
