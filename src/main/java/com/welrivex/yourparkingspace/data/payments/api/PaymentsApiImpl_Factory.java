/*
 * Builds PaymentsApiImpl from two Retrofit instances, fetching both from their providers on each
 * get call.
 */
package com.welrivex.yourparkingspace.data.payments.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentsApiImpl_Factory implements Factory<PaymentsApiImpl> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Retrofit> authRetrofitProvider;

  // Both providers have the same type, so only their position tells them apart: the first becomes
  // retrofit and the second authRetrofit. Swapping them in create or here still compiles but hands
  // PaymentsApiImpl the other client.
  public PaymentsApiImpl_Factory(Provider<Retrofit> retrofitProvider, Provider<Retrofit> authRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public PaymentsApiImpl get() {
    return newInstance(retrofitProvider.get(), authRetrofitProvider.get());
  }

  public static PaymentsApiImpl_Factory create(Provider<Retrofit> retrofitProvider, Provider<Retrofit> authRetrofitProvider) {
    return new PaymentsApiImpl_Factory(retrofitProvider, authRetrofitProvider);
  }

  public static PaymentsApiImpl newInstance(Retrofit retrofit, Retrofit authRetrofit) {
    return new PaymentsApiImpl(retrofit, authRetrofit);
  }
}
