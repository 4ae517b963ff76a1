/*
 * Builds UserApiImpl from two Retrofit providers. The first goes to the constructor's
 * user-authenticated retrofit parameter and the second to noAuthRetrofit. Both have the same type,
 * so only their position tells them apart, and each get returns a new instance.
 */
package com.welrivex.yourparkingspace.auth.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserApiImpl_Factory implements Factory<UserApiImpl> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Retrofit> noAuthRetrofitProvider;

  public UserApiImpl_Factory(Provider<Retrofit> retrofitProvider, Provider<Retrofit> noAuthRetrofitProvider) {
    this.retrofitProvider = retrofitProvider;
    this.noAuthRetrofitProvider = noAuthRetrofitProvider;
  }

  @Override
  public UserApiImpl get() {
    return newInstance(retrofitProvider.get(), noAuthRetrofitProvider.get());
  }

  public static UserApiImpl_Factory create(Provider<Retrofit> retrofitProvider, Provider<Retrofit> noAuthRetrofitProvider) {
    return new UserApiImpl_Factory(retrofitProvider, noAuthRetrofitProvider);
  }

  public static UserApiImpl newInstance(Retrofit retrofit, Retrofit noAuthRetrofit) {
    return new UserApiImpl(retrofit, noAuthRetrofit);
  }
}
