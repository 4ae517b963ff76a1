/*
 * Builds a SpaceApiImpl from two Retrofit instances, both fetched on each get call.
 */
package com.welrivex.yourparkingspace.data.space.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpaceApiImpl_Factory implements Factory<SpaceApiImpl> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Retrofit> authRetrofitProvider;

  // Both providers share the type Provider<Retrofit>, so position alone decides the role. The
  // first becomes retrofit and the second authRetrofit, and a swap in create would still compile.
  public SpaceApiImpl_Factory(Provider<Retrofit> retrofitProvider, Provider<Retrofit> authRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public SpaceApiImpl get() {
    return newInstance(retrofitProvider.get(), authRetrofitProvider.get());
  }

  public static SpaceApiImpl_Factory create(Provider<Retrofit> retrofitProvider, Provider<Retrofit> authRetrofitProvider) {
    return new SpaceApiImpl_Factory(retrofitProvider, authRetrofitProvider);
  }

  public static SpaceApiImpl newInstance(Retrofit retrofit, Retrofit authRetrofit) {
    return new SpaceApiImpl(retrofit, authRetrofit);
  }
}
