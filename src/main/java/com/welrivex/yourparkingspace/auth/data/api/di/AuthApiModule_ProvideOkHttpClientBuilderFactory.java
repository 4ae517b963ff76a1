package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.CommonHeadersInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final AuthApiModule module;
  private final Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public AuthApiModule_ProvideOkHttpClientBuilderFactory(AuthApiModule module, Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.commonHeadersInterceptorProvider = commonHeadersInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClientBuilder(module, commonHeadersInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static AuthApiModule_ProvideOkHttpClientBuilderFactory create(AuthApiModule module, Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new AuthApiModule_ProvideOkHttpClientBuilderFactory(module, commonHeadersInterceptorProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(AuthApiModule instance, CommonHeadersInterceptor commonHeadersInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(commonHeadersInterceptor, loggingInterceptor));
  }
}
