/*
 * Supplies a Retrofit instance for Dagger by delegating to AuthApiModule.unauthenticatedRetrofit
 * with a Retrofit builder, an OkHttp client builder and an AuthTokenInterceptor. get() resolves
 * the three Providers and calls the static unauthenticatedRetrofit, which invokes the module
 * method and rejects a null result.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_UnauthenticatedRetrofitFactory implements Factory<Retrofit> {
  // The module object is held directly rather than through a Provider because the Retrofit comes
  // from an instance method on it.
  private final AuthApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public AuthApiModule_UnauthenticatedRetrofitFactory(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() asks all three Providers again, so no Retrofit is cached by this factory.
    return unauthenticatedRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), authTokenInterceptorProvider.get());
  }

  public static AuthApiModule_UnauthenticatedRetrofitFactory create(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    return new AuthApiModule_UnauthenticatedRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider, authTokenInterceptorProvider);
  }

  public static Retrofit unauthenticatedRetrofit(AuthApiModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder,
      AuthTokenInterceptor authTokenInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null Retrofit is caught here at the binding rather than later at a call site.
    return Preconditions.checkNotNullFromProvides(instance.unauthenticatedRetrofit(retrofitBuilder, okHttpClientBuilder, authTokenInterceptor));
  }
}
