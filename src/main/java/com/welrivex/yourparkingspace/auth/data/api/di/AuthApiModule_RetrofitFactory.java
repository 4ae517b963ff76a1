/*
 * Assembles a Retrofit instance. get pulls a Retrofit.Builder, an OkHttpClient.Builder and three
 * interceptors from their providers and hands all five to the module's retrofit method. The module
 * and the five providers are fixed at construction, and nothing is requested from them until get
 * runs. Each get call asks every provider again, so whether the builders and interceptors are
 * shared between calls depends on those providers, not on this class.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final AuthApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider;

  private final Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public AuthApiModule_RetrofitFactory(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider,
      Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.updateClientTokenInterceptorProvider = updateClientTokenInterceptorProvider;
    this.refreshUserTokenInterceptorProvider = refreshUserTokenInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the providers are asked in the order builder,
    // client builder, client-token interceptor, refresh interceptor, then auth-token interceptor;
    // a provider that throws stops the later ones from being called.
    return retrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), updateClientTokenInterceptorProvider.get(), refreshUserTokenInterceptorProvider.get(), authTokenInterceptorProvider.get());
  }

  public static AuthApiModule_RetrofitFactory create(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider,
      Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    // Argument order must match the constructor; the three interceptor providers have distinct
    // types, so a mix-up fails to compile rather than silently swapping roles.
    return new AuthApiModule_RetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider, updateClientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, authTokenInterceptorProvider);
  }

  public static Retrofit retrofit(AuthApiModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder,
      UpdateClientTokenInterceptor updateClientTokenInterceptor,
      RefreshUserTokenInterceptor refreshUserTokenInterceptor,
      AuthTokenInterceptor authTokenInterceptor) {
    // Fails with a NullPointerException if the module's retrofit method returns null.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(retrofitBuilder, okHttpClientBuilder, updateClientTokenInterceptor, refreshUserTokenInterceptor, authTokenInterceptor));
  }
}
