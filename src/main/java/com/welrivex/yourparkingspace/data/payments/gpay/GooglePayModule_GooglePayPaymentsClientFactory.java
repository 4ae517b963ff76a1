/*
 * Supplies the Google Pay PaymentsClient by passing a Context to the module's
 * googlePayPaymentsClient method. The module instance is fixed at construction. The Context is
 * fetched again on each get call.
 */
package com.welrivex.yourparkingspace.data.payments.gpay;

import android.content.Context;
import com.google.android.gms.wallet.PaymentsClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GooglePayModule_GooglePayPaymentsClientFactory implements Factory<PaymentsClient> {
  private final GooglePayModule module;
  private final Provider<Context> contextProvider;

  public GooglePayModule_GooglePayPaymentsClientFactory(GooglePayModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentsClient get() {
    return googlePayPaymentsClient(module, contextProvider.get());
  }

  public static GooglePayModule_GooglePayPaymentsClientFactory create(GooglePayModule module, Provider<Context> contextProvider) {
    return new GooglePayModule_GooglePayPaymentsClientFactory(module, contextProvider);
  }

  // The module's result passes through checkNotNullFromProvides, which throws a
  // NullPointerException if it is null. A PaymentsClient from this factory is therefore never
  // null.
  public static PaymentsClient googlePayPaymentsClient(GooglePayModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.googlePayPaymentsClient(context));
  }
}
