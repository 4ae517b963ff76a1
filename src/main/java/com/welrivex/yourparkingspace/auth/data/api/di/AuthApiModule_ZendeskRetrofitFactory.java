/*
 * Builds a second Retrofit instance through the module's zendeskRetrofit method from a
 * Retrofit.Builder and an OkHttpClient.Builder. Unlike AuthApiModule_RetrofitFactory, it takes no
 * interceptor providers, so any interceptors this client carries come from the module method or
 * from the supplied builders themselves.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthApiModule_ZendeskRetrofitFactory implements Factory<Retrofit> {
  private final AuthApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AuthApiModule_ZendeskRetrofitFactory(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // The builder provider is asked before the client builder provider, following Java's
    // left-to-right argument evaluation.
    return zendeskRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static AuthApiModule_ZendeskRetrofitFactory create(AuthApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AuthApiModule_ZendeskRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider);
  }

  public static Retrofit zendeskRetrofit(AuthApiModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder) {
    // A null Retrofit from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.zendeskRetrofit(retrofitBuilder, okHttpClientBuilder));
  }
}
