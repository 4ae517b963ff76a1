/*
 * Builds a PurchaseSpacesImpl from three dependencies: a ReserveSpace use case, a PurchaseSpace
 * use case and a StripeManager. get resolves all three from their providers on every call. The two
 * use cases are interfaces, so which implementations arrive depends on the bindings behind these
 * providers.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace;
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseSpacesImpl_Factory implements Factory<PurchaseSpacesImpl> {
  private final Provider<ReserveSpace> reserveSpaceProvider;
  private final Provider<PurchaseSpace> purchaseSpaceProvider;
  private final Provider<StripeManager> stripeManagerProvider;

  // Each provider has a distinct type, so the three cannot be mixed up. Their order must still
  // match newInstance and the PurchaseSpacesImpl constructor: reserve first, then purchase, then
  // StripeManager.
  public PurchaseSpacesImpl_Factory(Provider<ReserveSpace> reserveSpaceProvider, Provider<PurchaseSpace> purchaseSpaceProvider, Provider<StripeManager> stripeManagerProvider) {
    this.reserveSpaceProvider = reserveSpaceProvider;
    this.purchaseSpaceProvider = purchaseSpaceProvider;
    this.stripeManagerProvider = stripeManagerProvider;
  }

  @Override
  public PurchaseSpacesImpl get() {
    // Arguments are evaluated left to right, so ReserveSpace is resolved first and StripeManager
    // last.
    return newInstance(reserveSpaceProvider.get(), purchaseSpaceProvider.get(), stripeManagerProvider.get());
  }

  public static PurchaseSpacesImpl_Factory create(Provider<ReserveSpace> reserveSpaceProvider, Provider<PurchaseSpace> purchaseSpaceProvider, Provider<StripeManager> stripeManagerProvider) {
    return new PurchaseSpacesImpl_Factory(reserveSpaceProvider, purchaseSpaceProvider, stripeManagerProvider);
  }

  public static PurchaseSpacesImpl newInstance(ReserveSpace reserveSpace, PurchaseSpace purchaseSpace, StripeManager stripeManager) {
    return new PurchaseSpacesImpl(reserveSpace, purchaseSpace, stripeManager);
  }
}
