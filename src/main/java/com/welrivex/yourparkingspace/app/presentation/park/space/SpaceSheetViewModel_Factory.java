/*
 * Supplies SpaceSheetViewModel instances from seven providers: space details, long- and short-term
 * quotes, app state, product search, user lookup and analytics. get() asks each provider once and
 * passes the results to newInstance. newInstance calls the constructor with new, so every get()
 * yields a separate view model. create wraps the constructor for callers that build the factory
 * statically. newInstance also lets a caller construct the view model from values it already
 * holds, without providers.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote;
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpaceSheetViewModel_Factory implements Factory<SpaceSheetViewModel> {
  // Providers are held rather than their values, so nothing is resolved until get() runs.
  private final Provider<GetSpaceDetails> getSpaceDetailsProvider;

  private final Provider<GetLongTermQuote> getLongTermQuoteProvider;

  private final Provider<GetShortTermQuote> getShortTermQuoteProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SearchForProducts> searchForProductsProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SpaceSheetViewModel_Factory(Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider,
      Provider<AppState> appStateProvider, Provider<SearchForProducts> searchForProductsProvider,
      Provider<GetUser> getUserProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getSpaceDetailsProvider = getSpaceDetailsProvider;
    this.getLongTermQuoteProvider = getLongTermQuoteProvider;
    this.getShortTermQuoteProvider = getShortTermQuoteProvider;
    this.appStateProvider = appStateProvider;
    this.searchForProductsProvider = searchForProductsProvider;
    this.getUserProvider = getUserProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SpaceSheetViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order listed.
    // If one throws, the later ones are never asked and no view model is built. GetLongTermQuote
    // and GetShortTermQuote are distinct types, so swapping them fails to compile.
    return newInstance(getSpaceDetailsProvider.get(), getLongTermQuoteProvider.get(), getShortTermQuoteProvider.get(), appStateProvider.get(), searchForProductsProvider.get(), getUserProvider.get(), analyticsManagerProvider.get());
  }

  public static SpaceSheetViewModel_Factory create(
      Provider<GetSpaceDetails> getSpaceDetailsProvider,
      Provider<GetLongTermQuote> getLongTermQuoteProvider,
      Provider<GetShortTermQuote> getShortTermQuoteProvider, Provider<AppState> appStateProvider,
      Provider<SearchForProducts> searchForProductsProvider, Provider<GetUser> getUserProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SpaceSheetViewModel_Factory(getSpaceDetailsProvider, getLongTermQuoteProvider, getShortTermQuoteProvider, appStateProvider, searchForProductsProvider, getUserProvider, analyticsManagerProvider);
  }

  // There are no null checks here: the values reach the SpaceSheetViewModel constructor unchanged,
  // in the same order as its parameters.
  public static SpaceSheetViewModel newInstance(GetSpaceDetails getSpaceDetails,
      GetLongTermQuote getLongTermQuote, GetShortTermQuote getShortTermQuote, AppState appState,
      SearchForProducts searchForProducts, GetUser getUser, AnalyticsManager analyticsManager) {
    return new SpaceSheetViewModel(getSpaceDetails, getLongTermQuote, getShortTermQuote, appState, searchForProducts, getUser, analyticsManager);
  }
}
