/*
 * Supplies a Retrofit to Dagger, built by AuthApiModule.hybridRetrofit from a Retrofit builder, an
 * OkHttp client builder, an UpdateClientTokenInterceptor, a RefreshUserTokenInterceptor and a
 * HybridAuthInterceptor. The constructor and create() only store the five providers, so nothing is
 * built until get() runs. get() then resolves every dependency and passes them to the static
 * hybridRetrofit, which checks that the module's result is not null.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.interceptor.HybridAuthInterceptor;
import com.welrivex.yourparkingspace.auth.data.api.interceptor.RefreshUserTokenInterceptor;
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
public final class AuthApiModule_HybridRetrofitFactory implements Factory<Retrofit> {
  private final AuthApiModule module;
  // Each get() asks these providers again, so whether the builders are fresh or shared is decided
  // by their own bindings, not by this factory.
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  private final Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider;
  private final Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider;
  private final Provider<HybridAuthInterceptor> hybridAuthInterceptorProvider;

  public AuthApiModule_HybridRetrofitFactory(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider, Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider, Provider<HybridAuthInterceptor> hybridAuthInterceptorProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.updateClientTokenInterceptorProvider = updateClientTokenInterceptorProvider;
    this.refreshUserTokenInterceptorProvider = refreshUserTokenInterceptorProvider;
    this.hybridAuthInterceptorProvider = hybridAuthInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in parameter order, so a provider that throws stops the build before the
    // module method is reached.
    return hybridRetrofit(module, retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get(), updateClientTokenInterceptorProvider.get(), refreshUserTokenInterceptorProvider.get(), hybridAuthInterceptorProvider.get());
  }

  public static AuthApiModule_HybridRetrofitFactory create(AuthApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<UpdateClientTokenInterceptor> updateClientTokenInterceptorProvider, Provider<RefreshUserTokenInterceptor> refreshUserTokenInterceptorProvider, Provider<HybridAuthInterceptor> hybridAuthInterceptorProvider) {
    return new AuthApiModule_HybridRetrofitFactory(module, retrofitBuilderProvider, okHttpClientBuilderProvider, updateClientTokenInterceptorProvider, refreshUserTokenInterceptorProvider, hybridAuthInterceptorProvider);
  }

  // Static entry point for callers that already hold the dependencies; a null from the module's
  // hybridRetrofit throws a NullPointerException instead of being injected.
  public static Retrofit hybridRetrofit(AuthApiModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder, UpdateClientTokenInterceptor updateClientTokenInterceptor, RefreshUserTokenInterceptor refreshUserTokenInterceptor, HybridAuthInterceptor hybridAuthInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.hybridRetrofit(retrofitBuilder, okHttpClientBuilder, updateClientTokenInterceptor, refreshUserTokenInterceptor, hybridAuthInterceptor));
  }
}
