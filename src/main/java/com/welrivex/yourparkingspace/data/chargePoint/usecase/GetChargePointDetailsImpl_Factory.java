/*
 * Provides GetChargePointDetailsImpl objects to Dagger, built on a ChargePointApi. get pulls the
 * API from the stored provider and newInstance constructs the use case; create is the static entry
 * point that wraps a provider into this factory.
 */
package com.welrivex.yourparkingspace.data.chargePoint.usecase;

import com.welrivex.yourparkingspace.data.chargePoint.api.ChargePointApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetChargePointDetailsImpl_Factory implements Factory<GetChargePointDetailsImpl> {
  private final Provider<ChargePointApi> chargePointApiProvider;

  public GetChargePointDetailsImpl_Factory(Provider<ChargePointApi> chargePointApiProvider) {
    this.chargePointApiProvider = chargePointApiProvider;
  }

  @Override
  public GetChargePointDetailsImpl get() {
    // Resolution is lazy: the ChargePointApi is obtained only when an instance is requested, not
    // when the factory is made.
    return newInstance(chargePointApiProvider.get());
  }

  public static GetChargePointDetailsImpl_Factory create(
      Provider<ChargePointApi> chargePointApiProvider) {
    return new GetChargePointDetailsImpl_Factory(chargePointApiProvider);
  }

  public static GetChargePointDetailsImpl newInstance(ChargePointApi chargePointApi) {
    return new GetChargePointDetailsImpl(chargePointApi);
  }
}
