/*
 * Produces StripeManager objects by calling AccountModule.Companion.stripeManager with an Android
 * Context and the key String. get pulls both from their providers on each call, Context first
 * because Java evaluates arguments left to right, and create just wraps the two providers.
 */
package com.welrivex.yourparkingspace.data.account.di;

import android.content.Context;

import com.welrivex.yourparkingspace.data.payments.StripeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_Companion_StripeManagerFactory implements Factory<StripeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> stripeKeyProvider;

  public AccountModule_Companion_StripeManagerFactory(Provider<Context> contextProvider,
      Provider<String> stripeKeyProvider) {
    this.contextProvider = contextProvider;
    this.stripeKeyProvider = stripeKeyProvider;
  }

  @Override
  public StripeManager get() {
    return stripeManager(contextProvider.get(), stripeKeyProvider.get());
  }

  public static AccountModule_Companion_StripeManagerFactory create(
      Provider<Context> contextProvider, Provider<String> stripeKeyProvider) {
    return new AccountModule_Companion_StripeManagerFactory(contextProvider, stripeKeyProvider);
  }

  public static StripeManager stripeManager(Context context, String stripeKey) {
    // A null result from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of handing null to injected classes.
    return Preconditions.checkNotNullFromProvides(AccountModule.Companion.stripeManager(context, stripeKey));
  }
}
