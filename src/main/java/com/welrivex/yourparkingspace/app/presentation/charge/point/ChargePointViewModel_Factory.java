/*
 * Builds ChargePointViewModel instances for Dagger from two stored Providers. get fetches a
 * GetChargePointDetails and then a GetEVConnectorTypesUseCase and passes them to newInstance,
 * which calls the constructor. create wraps the Providers, and newInstance also serves callers
 * that already hold both dependencies.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point;

import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase;
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChargePointViewModel_Factory implements Factory<ChargePointViewModel> {
  private final Provider<GetChargePointDetails> getChargePointDetailsProvider;

  private final Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider;

  public ChargePointViewModel_Factory(
      Provider<GetChargePointDetails> getChargePointDetailsProvider,
      Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider) {
    this.getChargePointDetailsProvider = getChargePointDetailsProvider;
    this.getEVConnectorTypesProvider = getEVConnectorTypesProvider;
  }

  @Override
  public ChargePointViewModel get() {
    // If the first Provider throws, the second is never asked and no view model is built.
    return newInstance(getChargePointDetailsProvider.get(), getEVConnectorTypesProvider.get());
  }

  public static ChargePointViewModel_Factory create(
      Provider<GetChargePointDetails> getChargePointDetailsProvider,
      Provider<GetEVConnectorTypesUseCase> getEVConnectorTypesProvider) {
    return new ChargePointViewModel_Factory(getChargePointDetailsProvider, getEVConnectorTypesProvider);
  }

  public static ChargePointViewModel newInstance(GetChargePointDetails getChargePointDetails,
      GetEVConnectorTypesUseCase getEVConnectorTypesUseCase) {
    // A new view model is constructed on every call, so two get calls never return the same
    // object.
    return new ChargePointViewModel(getChargePointDetails, getEVConnectorTypesUseCase);
  }
}
