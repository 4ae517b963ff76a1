/*
 * Produces MyReferralCodesViewModel instances from four dependencies: the GetUserVouchers,
 * AddReferralCode and OrderReferralCodes use cases plus AppState. Dagger holds one factory built
 * by create. Each get call resolves all four providers in constructor order and passes the results
 * to the static newInstance. No instance is kept here, so repeated get calls build separate view
 * models.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyReferralCodesViewModel_Factory implements Factory<MyReferralCodesViewModel> {
  /**
   * Each provider is kept unresolved so that nothing is fetched until a view model is requested.
   */
  private final Provider<GetUserVouchers> getUserVouchersProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<OrderReferralCodes> orderReferralCodesProvider;

  private final Provider<AppState> appStateProvider;

  public MyReferralCodesViewModel_Factory(Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<OrderReferralCodes> orderReferralCodesProvider,
      Provider<AppState> appStateProvider) {
    this.getUserVouchersProvider = getUserVouchersProvider;
    this.addReferralCodeProvider = addReferralCodeProvider;
    this.orderReferralCodesProvider = orderReferralCodesProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public MyReferralCodesViewModel get() {
    // Resolution runs vouchers, add, order, then AppState. An exception from any provider stops
    // construction, and the providers before it have already been resolved.
    return newInstance(getUserVouchersProvider.get(), addReferralCodeProvider.get(), orderReferralCodesProvider.get(), appStateProvider.get());
  }

  public static MyReferralCodesViewModel_Factory create(
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<OrderReferralCodes> orderReferralCodesProvider,
      Provider<AppState> appStateProvider) {
    return new MyReferralCodesViewModel_Factory(getUserVouchersProvider, addReferralCodeProvider, orderReferralCodesProvider, appStateProvider);
  }

  public static MyReferralCodesViewModel newInstance(GetUserVouchers getUserVouchers,
      AddReferralCode addReferralCode, OrderReferralCodes orderReferralCodes,
      AppState appState) {
    // The argument order must mirror the view model's constructor. A mismatch would not compile
    // here only because all four parameter types differ.
    return new MyReferralCodesViewModel(getUserVouchers, addReferralCode, orderReferralCodes, appState);
  }
}
