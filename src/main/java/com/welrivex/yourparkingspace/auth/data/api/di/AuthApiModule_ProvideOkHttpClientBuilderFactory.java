/*
 * Supplies an OkHttpClient.Builder to Dagger from AuthApiModule.provideOkHttpClientBuilder, given
 * a CommonHeadersInterceptor, an HttpLoggingInterceptor and an ApiRequestInterceptor. It takes the
 * interceptor type that the headers factory produces and yields the builder type that both
 * Retrofit factories take. get() resolves all three interceptors on each call, and the static
 * method rejects a null builder.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.CommonHeadersInterceptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import unnamed.ApiRequestInterceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final AuthApiModule module;
  private final Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;

  public AuthApiModule_ProvideOkHttpClientBuilderFactory(AuthApiModule module, Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider) {
    this.module = module;
    this.commonHeadersInterceptorProvider = commonHeadersInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The interceptors are resolved in the order headers, logging, then ApiRequestInterceptor. The
    // order in which they are added to the builder is set by the module method, not here.
    return provideOkHttpClientBuilder(module, commonHeadersInterceptorProvider.get(), loggingInterceptorProvider.get(), apiRequestInterceptorProvider.get());
  }

  public static AuthApiModule_ProvideOkHttpClientBuilderFactory create(AuthApiModule module, Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<ApiRequestInterceptor> apiRequestInterceptorProvider) {
    return new AuthApiModule_ProvideOkHttpClientBuilderFactory(module, commonHeadersInterceptorProvider, loggingInterceptorProvider, apiRequestInterceptorProvider);
  }

  // Static form for callers that already hold the interceptors; a null from the module throws a
  // NullPointerException.
  public static OkHttpClient.Builder provideOkHttpClientBuilder(AuthApiModule instance, CommonHeadersInterceptor commonHeadersInterceptor, HttpLoggingInterceptor loggingInterceptor, ApiRequestInterceptor apiRequestInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(commonHeadersInterceptor, loggingInterceptor, apiRequestInterceptor));
  }
}
