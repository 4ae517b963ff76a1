/*
 * Builds a GetCardTokenImpl around a StripeManager. The constructor and create keep only the
 * provider. The StripeManager is fetched inside get, once per call, and passed to newInstance.
 */
package com.welrivex.yourparkingspace.data.express;

import com.welrivex.yourparkingspace.data.payments.StripeManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCardTokenImpl_Factory implements Factory<GetCardTokenImpl> {
  private final Provider<StripeManager> stripeManagerProvider;

  public GetCardTokenImpl_Factory(Provider<StripeManager> stripeManagerProvider) {
    this.stripeManagerProvider = stripeManagerProvider;
  }

  @Override
  public GetCardTokenImpl get() {
    return newInstance(stripeManagerProvider.get());
  }

  public static GetCardTokenImpl_Factory create(Provider<StripeManager> stripeManagerProvider) {
    return new GetCardTokenImpl_Factory(stripeManagerProvider);
  }

  // newInstance skips the provider and is usable directly when a StripeManager is already in hand.
  public static GetCardTokenImpl newInstance(StripeManager stripeManager) {
    return new GetCardTokenImpl(stripeManager);
  }
}
