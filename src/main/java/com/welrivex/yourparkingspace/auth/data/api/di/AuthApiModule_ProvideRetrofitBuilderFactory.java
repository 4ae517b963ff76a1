/*
 * Supplies a Retrofit.Builder: get asks the Moshi provider for an instance and passes it to the
 * module's provideRetrofitBuilder method. Construction only stores the module and the provider, so
 * no Moshi is requested until get runs, and every get call repeats the work.
 */
package com.welrivex.yourparkingspace.auth.data.api.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AuthApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AuthApiModule module;

  private final Provider<Moshi> moshiProvider;

  public AuthApiModule_ProvideRetrofitBuilderFactory(AuthApiModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, moshiProvider.get());
  }

  public static AuthApiModule_ProvideRetrofitBuilderFactory create(AuthApiModule module,
      Provider<Moshi> moshiProvider) {
    return new AuthApiModule_ProvideRetrofitBuilderFactory(module, moshiProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(AuthApiModule instance, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null builder.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(moshi));
  }
}
