/*
 * Exposes the String from AccountModule.Companion.stripeKey as a Dagger binding; get calls the
 * static stripeKey, and create returns one shared stateless factory.
 */
package com.welrivex.yourparkingspace.data.account.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_Companion_StripeKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return stripeKey();
  }

  public static AccountModule_Companion_StripeKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String stripeKey() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected code never receives a null key.
    return Preconditions.checkNotNullFromProvides(AccountModule.Companion.stripeKey());
  }

  public static final class InstanceHolder {
    private static final AccountModule_Companion_StripeKeyFactory INSTANCE = new AccountModule_Companion_StripeKeyFactory();

    private InstanceHolder() {
    }
  }
}
