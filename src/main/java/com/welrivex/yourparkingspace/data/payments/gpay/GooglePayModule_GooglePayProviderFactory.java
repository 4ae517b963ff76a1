/*
 * Supplies a GooglePayProvider by handing a PaymentsClient and a merchant name to the module's
 * googlePayProvider method. The PaymentsClient provider can be fed by the PaymentsClient factory
 * beside this one, so the two are resolved in a chain.
 */
package com.welrivex.yourparkingspace.data.payments.gpay;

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
public final class GooglePayModule_GooglePayProviderFactory implements Factory<GooglePayProvider> {
  private final GooglePayModule module;
  private final Provider<PaymentsClient> paymentsClientProvider;
  private final Provider<String> merchantNameProvider;

  public GooglePayModule_GooglePayProviderFactory(GooglePayModule module, Provider<PaymentsClient> paymentsClientProvider, Provider<String> merchantNameProvider) {
    this.module = module;
    this.paymentsClientProvider = paymentsClientProvider;
    this.merchantNameProvider = merchantNameProvider;
  }

  @Override
  public GooglePayProvider get() {
    // Java evaluates arguments left to right, so the PaymentsClient is resolved before the
    // merchant name on every call.
    return googlePayProvider(module, paymentsClientProvider.get(), merchantNameProvider.get());
  }

  public static GooglePayModule_GooglePayProviderFactory create(GooglePayModule module, Provider<PaymentsClient> paymentsClientProvider, Provider<String> merchantNameProvider) {
    return new GooglePayModule_GooglePayProviderFactory(module, paymentsClientProvider, merchantNameProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
  // of passing null on to callers.
  public static GooglePayProvider googlePayProvider(GooglePayModule instance, PaymentsClient paymentsClient, String merchantName) {
    return Preconditions.checkNotNullFromProvides(instance.googlePayProvider(paymentsClient, merchantName));
  }
}
