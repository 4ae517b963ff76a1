/*
 * Builds MyVehiclesViewModel objects for Dagger from three providers: GetUserVehicles,
 * IsAuthenticated and RxSchedulers. The factory is made through create. Each get call resolves the
 * three providers in that order and passes the results to newInstance, which calls the view model
 * constructor. newInstance can also be called directly when the dependencies are already at hand.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles;

import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated;
import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyVehiclesViewModel_Factory implements Factory<MyVehiclesViewModel> {
  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<IsAuthenticated> isAuthenticatedProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public MyVehiclesViewModel_Factory(Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.isAuthenticatedProvider = isAuthenticatedProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MyVehiclesViewModel get() {
    // Every call builds a fresh view model with new, so keeping one instance per screen is up to
    // whoever calls get.
    return newInstance(getUserVehiclesProvider.get(), isAuthenticatedProvider.get(), schedulersProvider.get());
  }

  public static MyVehiclesViewModel_Factory create(
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new MyVehiclesViewModel_Factory(getUserVehiclesProvider, isAuthenticatedProvider, schedulersProvider);
  }

  public static MyVehiclesViewModel newInstance(GetUserVehicles getUserVehicles,
      IsAuthenticated isAuthenticated, RxSchedulers schedulers) {
    // Arguments are passed to the constructor in parameter order, so a change to the constructor
    // signature means changing this line and get together.
    return new MyVehiclesViewModel(getUserVehicles, isAuthenticated, schedulers);
  }
}
