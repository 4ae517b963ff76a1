/*
 * Supplies an HttpLoggingInterceptor by calling the module's providesLoggingInterceptor method
 * each time get runs; it has no other dependencies, so the stored module is its only state.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class AuthApiModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AuthApiModule module;

  public AuthApiModule_ProvidesLoggingInterceptorFactory(AuthApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesLoggingInterceptor(module);
  }

  public static AuthApiModule_ProvidesLoggingInterceptorFactory create(AuthApiModule module) {
    return new AuthApiModule_ProvidesLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesLoggingInterceptor(AuthApiModule instance) {
    // A null return from the module becomes a NullPointerException here rather than a null
    // interceptor in the client setup.
    return Preconditions.checkNotNullFromProvides(instance.providesLoggingInterceptor());
  }
}
