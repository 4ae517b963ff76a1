/*
 * Builds AddPaymentMethodImpl objects from a StripeManager and an AccountApi. get reads both from
 * their providers on every call, StripeManager first, and passes them to newInstance; create wraps
 * the providers without reading them, so neither dependency is resolved until get runs.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;
import com.welrivex.yourparkingspace.data.payments.StripeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPaymentMethodImpl_Factory implements Factory<AddPaymentMethodImpl> {
  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<AccountApi> accountApiProvider;

  public AddPaymentMethodImpl_Factory(Provider<StripeManager> stripeManagerProvider,
      Provider<AccountApi> accountApiProvider) {
    this.stripeManagerProvider = stripeManagerProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AddPaymentMethodImpl get() {
    return newInstance(stripeManagerProvider.get(), accountApiProvider.get());
  }

  public static AddPaymentMethodImpl_Factory create(Provider<StripeManager> stripeManagerProvider,
      Provider<AccountApi> accountApiProvider) {
    return new AddPaymentMethodImpl_Factory(stripeManagerProvider, accountApiProvider);
  }

  // Argument order must match the AddPaymentMethodImpl constructor: StripeManager, then
  // AccountApi.
  public static AddPaymentMethodImpl newInstance(StripeManager stripeManager,
      AccountApi accountApi) {
    return new AddPaymentMethodImpl(stripeManager, accountApi);
  }
}
