/*
 * Builds a GetBraintreeTokenImpl around a PaymentsApi. The constructor and create store only the
 * provider. The PaymentsApi is taken from it inside get on every call and handed to newInstance.
 */
package com.welrivex.yourparkingspace.data.payments.usecase;

import com.welrivex.yourparkingspace.data.payments.api.PaymentsApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetBraintreeTokenImpl_Factory implements Factory<GetBraintreeTokenImpl> {
  private final Provider<PaymentsApi> paymentsApiProvider;

  public GetBraintreeTokenImpl_Factory(Provider<PaymentsApi> paymentsApiProvider) {
    this.paymentsApiProvider = paymentsApiProvider;
  }

  @Override
  public GetBraintreeTokenImpl get() {
    return newInstance(paymentsApiProvider.get());
  }

  public static GetBraintreeTokenImpl_Factory create(Provider<PaymentsApi> paymentsApiProvider) {
    return new GetBraintreeTokenImpl_Factory(paymentsApiProvider);
  }

  // newInstance takes a PaymentsApi directly, for callers that already hold one.
  public static GetBraintreeTokenImpl newInstance(PaymentsApi paymentsApi) {
    return new GetBraintreeTokenImpl(paymentsApi);
  }
}
