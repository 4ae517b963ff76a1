/*
 * Supplies a Retrofit to Dagger from AuthApiModule.noAuthRetrofit, given only a Retrofit builder
 * and an OkHttp client builder. Unlike the hybrid factory, it passes no token interceptors to the
 * module method.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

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
public final class AuthApiModule_NoAuthRetrofitFactory implements Factory<Retrofit> {
  private final AuthApiModule module;
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AuthApiModule_NoAuthRetrofitFactory(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Both builders are resolved on every get(); the static noAuthRetrofit then turns a null
    // module result into a NullPointerException.
    return noAuthRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static AuthApiModule_NoAuthRetrofitFactory create(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AuthApiModule_NoAuthRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider);
  }

  public static Retrofit noAuthRetrofit(AuthApiModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.noAuthRetrofit(retrofitBuilder, okHttpClientBuilder));
  }
}
