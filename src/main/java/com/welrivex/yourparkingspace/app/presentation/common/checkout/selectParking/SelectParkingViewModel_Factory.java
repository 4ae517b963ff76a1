/*
 * Holds unresolved providers for the select-parking view model's dependencies and turns them into
 * a view model on demand. The constructor or create() captures the providers, get() resolves them,
 * and newInstance() does the construction, so all three entry points share one argument list. That
 * list covers app state, user, vehicle, voucher, space, quote and referral use cases, product
 * search, analytics, vehicle refresh, config, tooltips and a coroutine dispatcher. Nothing is
 * shared between get() calls except the providers themselves.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import unnamed.TooltipController;

/**
 * Builds SelectParkingViewModel from nineteen dependencies. The parameter order in the
 * constructor, create() and newInstance() must match SelectParkingViewModel's constructor. All
 * nineteen types differ, so a swap fails to compile rather than passing the wrong object.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectParkingViewModel_Factory implements Factory<SelectParkingViewModel> {
  // Each field keeps a provider unresolved until get() runs, so creating the factory does not
  // build any use case or manager; the fields are final and never reassigned.
  private final Provider<AppState> appStateProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetUserVouchers> getUserVouchersProvider;

  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetReferralQuote> getReferralQuoteProvider;

  private final Provider<GetAnprSession> getAnprSessionProvider;

  private final Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private final Provider<GetAllDayUpsellQuote> getAllDayUpsellQuoteProvider;

  private final Provider<GetMultiQuote> getMultiQuoteProvider;

  private final Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private final Provider<AddReferralCode> addReferralCodeProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<SearchForProducts> searchForProductsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RefreshVehicleData> refreshVehicleDataProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // The field name says manager, but the type is Provider<TooltipController>, and it feeds the
  // tooltipManager parameter of newInstance().
  private final Provider<TooltipController> tooltipManagerProvider;

  // Which dispatcher arrives here is decided by the binding that supplies this provider, not by
  // this class.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  // Only stores the nineteen providers and calls none of them, so any failure in building a
  // dependency surfaces later, at get(), not at construction.
  public SelectParkingViewModel_Factory(Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetAllDayUpsellQuote> getAllDayUpsellQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // No null checks are made: a null provider is accepted here and only fails with a
    // NullPointerException when get() calls it.
    this.appStateProvider = appStateProvider;
    this.getUserProvider = getUserProvider;
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getUserVouchersProvider = getUserVouchersProvider;
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getReferralQuoteProvider = getReferralQuoteProvider;
    this.getAnprSessionProvider = getAnprSessionProvider;
    this.getShortTermQuoteProvider = getShortTermQuoteProvider;
    this.getAllDayUpsellQuoteProvider = getAllDayUpsellQuoteProvider;
    this.getMultiQuoteProvider = getMultiQuoteProvider;
    this.getLongTermQuoteProvider = getLongTermQuoteProvider;
    this.addReferralCodeProvider = addReferralCodeProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.searchForProductsProvider = searchForProductsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.refreshVehicleDataProvider = refreshVehicleDataProvider;
    this.configManagerProvider = configManagerProvider;
    this.tooltipManagerProvider = tooltipManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Factory extends Provider, so this is the method the dependency graph calls whenever it needs a
  // SelectParkingViewModel.
  @Override
  public SelectParkingViewModel get() {
    // Every call resolves all nineteen providers, left to right, and returns a new view model. If
    // a provider throws, the ones after it are not called and nothing is built. Repeated calls get
    // shared or fresh dependencies depending on each provider's own scoping.
    return newInstance(appStateProvider.get(), getUserProvider.get(), getUserVehiclesProvider.get(), getUserVouchersProvider.get(), getSpaceDetailsProvider.get(), getReferralQuoteProvider.get(), getAnprSessionProvider.get(), getShortTermQuoteProvider.get(), getAllDayUpsellQuoteProvider.get(), getMultiQuoteProvider.get(), getLongTermQuoteProvider.get(), addReferralCodeProvider.get(), getVehicleInformationProvider.get(), searchForProductsProvider.get(), analyticsManagerProvider.get(), refreshVehicleDataProvider.get(), configManagerProvider.get(), tooltipManagerProvider.get(), dispatcherProvider.get());
  }

  // Static counterpart of the constructor with the same argument order; unlike
  // BookingHelper_Factory.create(), it returns a new factory on each call because the providers
  // differ per caller.
  public static SelectParkingViewModel_Factory create(Provider<AppState> appStateProvider,
      Provider<GetUser> getUserProvider, Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetUserVouchers> getUserVouchersProvider,
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetReferralQuote> getReferralQuoteProvider,
      Provider<GetAnprSession> getAnprSessionProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<GetAllDayUpsellQuote> getAllDayUpsellQuoteProvider,
      Provider<GetMultiQuote> getMultiQuoteProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<AddReferralCode> addReferralCodeProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<SearchForProducts> searchForProductsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<TooltipController> tooltipManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SelectParkingViewModel_Factory(appStateProvider, getUserProvider, getUserVehiclesProvider, getUserVouchersProvider, getSpaceDetailsProvider, getReferralQuoteProvider, getAnprSessionProvider, getShortTermQuoteProvider, getAllDayUpsellQuoteProvider, getMultiQuoteProvider, getLongTermQuoteProvider, addReferralCodeProvider, getVehicleInformationProvider, searchForProductsProvider, analyticsManagerProvider, refreshVehicleDataProvider, configManagerProvider, tooltipManagerProvider, dispatcherProvider);
  }

  // Lets a caller that already holds the nineteen resolved objects build the view model without
  // wrapping them in providers; get() also goes through this method, so construction happens in
  // one place.
  public static SelectParkingViewModel newInstance(AppState appState, GetUser getUser,
      GetUserVehicles getUserVehicles, GetUserVouchers getUserVouchers,
      GetSpaceDetails getSpaceDetails, GetReferralQuote getReferralQuote,
      GetAnprSession getAnprSession, GetShortTermQuote getShortTermQuote,
      GetAllDayUpsellQuote getAllDayUpsellQuote, GetMultiQuote getMultiQuote, GetLongTermQuote getLongTermQuote,
      AddReferralCode addReferralCode, GetVehicleInformation getVehicleInformation,
      SearchForProducts searchForProducts, AnalyticsManager analyticsManager,
      RefreshVehicleData refreshVehicleData, ConfigManager configManager,
      TooltipController tooltipManager, CoroutineDispatcher dispatcher) {
    // Arguments pass straight through in the same position they arrive, with no conversion or
    // defaulting, so whatever nulls or shared objects the caller supplies reach the view model
    // unchanged.
    return new SelectParkingViewModel(appState, getUser, getUserVehicles, getUserVouchers, getSpaceDetails, getReferralQuote, getAnprSession, getShortTermQuote, getAllDayUpsellQuote, getMultiQuote, getLongTermQuote, addReferralCode, getVehicleInformation, searchForProducts, analyticsManager, refreshVehicleData, configManager, tooltipManager, dispatcher);
  }
}
