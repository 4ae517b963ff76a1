/*
 * Builds AnprViewModel instances for Dagger from five dependency Providers: authentication state
 * changes, the user-vehicle and vehicle-information use cases, the ANPR session use case and Rx
 * schedulers. The constructor and create only store the Providers, and nothing is resolved until
 * get(). get() pulls one value from each Provider and passes them to newInstance, the single place
 * that calls the AnprViewModel constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr;

import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges;
import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnprViewModel_Factory implements Factory<AnprViewModel> {
  private final Provider<AuthenticationStateChanges> authenticationStateProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<GetAnprSession> getAnprSessionProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AnprViewModel_Factory(Provider<AuthenticationStateChanges> authenticationStateProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.authenticationStateProvider = authenticationStateProvider;
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.getAnprSessionProvider = getAnprSessionProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public AnprViewModel get() {
    // Each get() resolves every Provider again and returns a new AnprViewModel, so any caching
    // across calls comes from the caller or the Providers' scopes. The argument order here must
    // match newInstance's parameter order.
    return newInstance(authenticationStateProvider.get(), getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), getAnprSessionProvider.get(), rxSchedulersProvider.get());
  }

  public static AnprViewModel_Factory create(
      Provider<AuthenticationStateChanges> authenticationStateProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AnprViewModel_Factory(authenticationStateProvider, getUserVehiclesProvider, getVehicleInformationProvider, getAnprSessionProvider, rxSchedulersProvider);
  }

  // Lets callers that already hold the five objects build the view model directly, without going
  // through Providers.
  public static AnprViewModel newInstance(com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges authenticationState, GetUserVehicles getUserVehicles, GetVehicleInformation getVehicleInformation, GetAnprSession getAnprSession, RxSchedulers rxSchedulers) {
    return new AnprViewModel(authenticationState, getUserVehicles, getVehicleInformation, getAnprSession, rxSchedulers);
  }
}
