/*
 * Builds the client-token Retrofit by handing the module a Retrofit.Builder, an
 * OkHttpClient.Builder and the two interceptors, all fetched from their providers on each get. The
 * module copies the built client and appends the interceptors, so each call gives a separate
 * Retrofit and OkHttpClient. The result passes the same not-null check as the other module
 * providers.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.AuthTokenInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.UpdateClientTokenInterceptor;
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
public final class AuthApiModule_ClientAuthenticatedRetrofitFactory implements Factory<Retrofit> {
  private final AuthApiModule module;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider;
  // Typed only as AuthTokenInterceptor, so it must be bound to the client-token interceptor, since
  // the module provides the same type for the user token too.
  private final Provider<AuthTokenInterceptor> clientTokenInterceptorProvider;

  public AuthApiModule_ClientAuthenticatedRetrofitFactory(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider, Provider<AuthTokenInterceptor> clientTokenInterceptorProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.updateClientTokenInterceptorProvider = updateClientTokenInterceptorProvider;
    this.clientTokenInterceptorProvider = clientTokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each get builds its OkHttpClient from a new builder, so clients from separate calls do not
    // share a connection pool.
    return clientAuthenticatedRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), updateClientTokenInterceptorProvider.get(), clientTokenInterceptorProvider.get());
  }

  public static AuthApiModule_ClientAuthenticatedRetrofitFactory create(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider, Provider<AuthTokenInterceptor> clientTokenInterceptorProvider) {
    return new AuthApiModule_ClientAuthenticatedRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider, updateClientTokenInterceptorProvider, clientTokenInterceptorProvider);
  }

  public static Retrofit clientAuthenticatedRetrofit(AuthApiModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder, UpdateClientTokenInterceptor updateClientTokenInterceptor, AuthTokenInterceptor clientTokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.clientAuthenticatedRetrofit(retrofitBuilder, okHttpClientBuilder, updateClientTokenInterceptor, clientTokenInterceptor));
  }
}
