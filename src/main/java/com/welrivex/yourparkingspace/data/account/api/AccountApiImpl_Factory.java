/*
 * Builds AccountApiImpl objects around a Retrofit instance; get fetches it from retrofitProvider
 * on each call and hands it to newInstance.
 */
package com.welrivex.yourparkingspace.data.account.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountApiImpl_Factory implements Factory<AccountApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static AccountApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new AccountApiImpl_Factory(retrofitProvider);
  }

  // Lets callers that already hold a Retrofit skip the provider and build an AccountApiImpl
  // directly.
  public static AccountApiImpl newInstance(Retrofit retrofit) {
    return new AccountApiImpl(retrofit);
  }
}
