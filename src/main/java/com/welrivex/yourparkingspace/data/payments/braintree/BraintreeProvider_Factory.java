/*
 * Builds a BraintreeProvider from a merchant name String. That String is read from
 * merchantNameProvider when get runs, not when the factory is made.
 */
package com.welrivex.yourparkingspace.data.payments.braintree;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BraintreeProvider_Factory implements Factory<BraintreeProvider> {
  private final Provider<String> merchantNameProvider;

  public BraintreeProvider_Factory(Provider<String> merchantNameProvider) {
    this.merchantNameProvider = merchantNameProvider;
  }

  @Override
  public BraintreeProvider get() {
    return newInstance(merchantNameProvider.get());
  }

  public static BraintreeProvider_Factory create(Provider<String> merchantNameProvider) {
    return new BraintreeProvider_Factory(merchantNameProvider);
  }

  // newInstance passes the name through as given; an empty name is not rejected here.
  public static BraintreeProvider newInstance(String merchantName) {
    return new BraintreeProvider(merchantName);
  }
}
