/*
 * Builds AuthApi through the module's authApi method from a Retrofit provider and an
 * AuthTokenMapper provider. Each get asks both providers again and returns the module's result,
 * throwing NullPointerException if that result is null. The Retrofit wired in must be the
 * client-authenticated one, as the @ClientAuth qualifier on the module parameter requires, because
 * the Retrofit type alone does not say which instance it is.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.welrivex.yourparkingspace.auth.data.api.AuthApi;
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthApiModule_AuthApiFactory implements Factory<AuthApi> {
  private final AuthApiModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AuthTokenMapper> authTokenMapperProvider;

  public AuthApiModule_AuthApiFactory(AuthApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthTokenMapper> authTokenMapperProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.authTokenMapperProvider = authTokenMapperProvider;
  }

  @Override
  public AuthApi get() {
    // Providers are read in parameter order on every call.
    return authApi(module, retrofitProvider.get(), authTokenMapperProvider.get());
  }

  public static AuthApiModule_AuthApiFactory create(AuthApiModule module, Provider<Retrofit> retrofitProvider, Provider<AuthTokenMapper> authTokenMapperProvider) {
    return new AuthApiModule_AuthApiFactory(module, retrofitProvider, authTokenMapperProvider);
  }

  public static AuthApi authApi(AuthApiModule instance, Retrofit retrofit, AuthTokenMapper authTokenMapper) {
    return Preconditions.checkNotNullFromProvides(instance.authApi(retrofit, authTokenMapper));
  }
}
