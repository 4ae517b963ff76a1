/*
 * Supplies SelectParkingViewModel by collecting its thirteen dependencies from Dagger providers:
 * use cases for authentication, vehicles, vouchers, space details, several kinds of quote,
 * referral codes, vehicle information and product search, plus an AnalyticsManager. The
 * constructor and create only store the providers. get resolves every provider once and forwards
 * the values to newInstance, which calls the view model constructor. Each get builds a new view
 * model, and any sharing of dependencies between view models comes from how each provider is
 * scoped.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless;

import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectParkingViewModel_Factory implements Factory<SelectParkingViewModel> {
  /**
   * One provider per view model constructor parameter, declared in the order the constructor takes
   * them; values are drawn only in get, never when the factory is built.
   */
  private final Provider<IsAuthenticated> isAuthenticatedProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetUserVouchers> getUserVouchersProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  /**
   * GetReferralQuote is a quote use case separate from the short-term, multi and long-term ones
   * below, and get always passes all four together.
   */
  private final Provider<GetReferralQuote> getReferralQuoteProvider;

  private final Provider<GetAnprSession> getAnprSessionProvider;

  private final Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private final Provider<GetMultiQuote> getMultiQuoteProvider;

  private final Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<SearchForProducts> searchForProductsProvider;

  /**
   * AnalyticsManager is the only dependency outside the use case packages and is the last
   * constructor argument.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so creating the factory does not build
   * any use case.
   */
  public SelectParkingViewModel_Factory(Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.isAuthenticatedProvider = isAuthenticatedProvider;
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getUserVouchersProvider = getUserVouchersProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getReferralQuoteProvider = getReferralQuoteProvider;
    this.getAnprSessionProvider = getAnprSessionProvider;
    this.getShortTermQuoteProvider = getShortTermQuoteProvider;
    this.getMultiQuoteProvider = getMultiQuoteProvider;
    this.getLongTermQuoteProvider = getLongTermQuoteProvider;
    this.addReferralCodeProvider = addReferralCodeProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.searchForProductsProvider = searchForProductsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SelectParkingViewModel get() {
    // Calls get on all thirteen providers, in parameter order, every time, so each call produces a
    // new view model. All thirteen parameter types differ, so a misplaced argument would fail to
    // compile rather than wire the wrong use case.
    return newInstance(isAuthenticatedProvider.get(), getUserVehiclesProvider.get(), getUserVouchersProvider.get(), getSpaceDetailsProvider.get(), getReferralQuoteProvider.get(), getAnprSessionProvider.get(), getShortTermQuoteProvider.get(), getMultiQuoteProvider.get(), getLongTermQuoteProvider.get(), addReferralCodeProvider.get(), getVehicleInformationProvider.get(), searchForProductsProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory on each call, unlike the
   * shared instance in SelectOptionViewModel_Factory.
   */
  public static SelectParkingViewModel_Factory create(
      Provider<IsAuthenticated> isAuthenticatedProvider,
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SelectParkingViewModel_Factory(isAuthenticatedProvider, getUserVehiclesProvider, getUserVouchersProvider, getSpaceDetailsProvider, getReferralQuoteProvider, getAnprSessionProvider, getShortTermQuoteProvider, getMultiQuoteProvider, getLongTermQuoteProvider, addReferralCodeProvider, getVehicleInformationProvider, searchForProductsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model straight from ready values without providers; get delegates here, so
   * both paths run the same constructor call.
   */
  public static SelectParkingViewModel newInstance(IsAuthenticated isAuthenticated,
      GetUserVehicles getUserVehicles, GetUserVouchers getUserVouchers,
      GetSpaceDetails getSpaceDetails, GetReferralQuote getReferralQuote,
      GetAnprSession getAnprSession, GetShortTermQuote getShortTermQuote,
      GetMultiQuote getMultiQuote, GetLongTermQuote getLongTermQuote,
      AddReferralCode addReferralCode, GetVehicleInformation getVehicleInformation,
      SearchForProducts searchForProducts, AnalyticsManager analyticsManager) {
    // Arguments pass through unchanged and in order; no null check happens here, so a null value
    // reaches the view model constructor as is.
    return new SelectParkingViewModel(isAuthenticated, getUserVehicles, getUserVouchers, getSpaceDetails, getReferralQuote, getAnprSession, getShortTermQuote, getMultiQuote, getLongTermQuote, addReferralCode, getVehicleInformation, searchForProducts, analyticsManager);
  }
}
