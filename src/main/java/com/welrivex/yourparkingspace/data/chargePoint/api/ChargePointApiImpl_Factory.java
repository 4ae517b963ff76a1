/*
 * Creates ChargePointApiImpl objects for Dagger from a Retrofit instance. get reads the stored
 * Retrofit provider and forwards the result to newInstance, while create builds the factory itself
 * around a provider.
 */
package com.welrivex.yourparkingspace.data.chargePoint.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ChargePointApiImpl_Factory implements Factory<ChargePointApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ChargePointApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChargePointApiImpl get() {
    // A new ChargePointApiImpl is constructed on every get call, and nothing is cached here.
    return newInstance(retrofitProvider.get());
  }

  public static ChargePointApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ChargePointApiImpl_Factory(retrofitProvider);
  }

  public static ChargePointApiImpl newInstance(Retrofit retrofit) {
    return new ChargePointApiImpl(retrofit);
  }
}
