/*
 * Creates ChargeViewModel instances for Dagger from three stored Providers. get asks each
 * Provider, in order, for a GetChargePointsUseCase, a GetRecentUserLocation and a
 * GetEVConnectorTypesUseCase, and forwards them to newInstance, which runs the constructor. create
 * wraps the Providers, and newInstance builds a view model from dependencies already in hand.
 */
package com.welrivex.yourparkingspace.app.presentation.charge;

import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetChargePointsUseCase;
import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase;
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChargeViewModel_Factory implements Factory<ChargeViewModel> {
  private final Provider<GetChargePointsUseCase> getChargePointsUseCaseProvider;

  private final Provider<GetRecentUserLocation> getRecentUserLocationProvider;

  // Its get result becomes the third constructor argument.
  private final Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider;

  public ChargeViewModel_Factory(Provider<GetChargePointsUseCase> getChargePointsUseCaseProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider) {
    this.getChargePointsUseCaseProvider = getChargePointsUseCaseProvider;
    this.getRecentUserLocationProvider = getRecentUserLocationProvider;
    this.getEVConnectorTypesProvider = getEVConnectorTypesProvider;
  }

  @Override
  public ChargeViewModel get() {
    // The Providers are asked again on each get call. Whether that yields new or shared
    // dependencies depends on their own bindings, but the view model itself is always newly
    // constructed.
    return newInstance(getChargePointsUseCaseProvider.get(), getRecentUserLocationProvider.get(), getEVConnectorTypesProvider.get());
  }

  public static ChargeViewModel_Factory create(
      Provider<GetChargePointsUseCase> getChargePointsUseCaseProvider,
      Provider<GetRecentUserLocation> getRecentUserLocationProvider,
      Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider) {
    return new ChargeViewModel_Factory(getChargePointsUseCaseProvider, getRecentUserLocationProvider, getEVConnectorTypesProvider);
  }

  public static ChargeViewModel newInstance(GetChargePointsUseCase getChargePointsUseCase,
      GetRecentUserLocation getRecentUserLocation,
      GetEVConnectorTypesUseCase getEVConnectorTypesUseCase) {
    return new ChargeViewModel(getChargePointsUseCase, getRecentUserLocation, getEVConnectorTypesUseCase);
  }
}
