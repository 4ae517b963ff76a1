/*
 * Dagger factory for EditAirportLoungeViewModel. It stores four providers in constructor order:
 * main dispatcher, analytics manager, the date-change check use case and the booking update use
 * case. get resolves each provider and passes the values to newInstance, which calls the
 * constructor. create builds the factory from the providers, and newInstance also lets code build
 * the view model from ready values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChange;
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeBooking;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EditAirportLoungeViewModel from its providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAirportLoungeViewModel_Factory implements Factory<EditAirportLoungeViewModel> {
  // The fields mirror the constructor's parameter order, which get and newInstance both rely on.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CheckLoungeDateChange> checkLoungeDateChangeProvider;

  private final Provider<UpdateAirportLoungeBooking> updateAirportLoungeBookingProvider;

  public EditAirportLoungeViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CheckLoungeDateChange> checkLoungeDateChangeProvider,
      Provider<UpdateAirportLoungeBooking> updateAirportLoungeBookingProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.checkLoungeDateChangeProvider = checkLoungeDateChangeProvider;
    this.updateAirportLoungeBookingProvider = updateAirportLoungeBookingProvider;
  }

  @Override
  public EditAirportLoungeViewModel get() {
    // Each call resolves all four providers and returns a new view model. This factory keeps no
    // instance between calls.
    return newInstance(mainDispatcherProvider.get(), analyticsManagerProvider.get(), checkLoungeDateChangeProvider.get(), updateAirportLoungeBookingProvider.get());
  }

  public static EditAirportLoungeViewModel_Factory create(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CheckLoungeDateChange> checkLoungeDateChangeProvider,
      Provider<UpdateAirportLoungeBooking> updateAirportLoungeBookingProvider) {
    // Stores the providers only; nothing is resolved until get.
    return new EditAirportLoungeViewModel_Factory(mainDispatcherProvider, analyticsManagerProvider, checkLoungeDateChangeProvider, updateAirportLoungeBookingProvider);
  }

  public static EditAirportLoungeViewModel newInstance(CoroutineDispatcher mainDispatcher,
      AnalyticsManager analyticsManager,
      CheckLoungeDateChange checkLoungeDateChange,
      UpdateAirportLoungeBooking updateAirportLoungeBooking) {
    // The argument order must match the constructor. All four types differ, so a swapped pair
    // fails to compile rather than wiring the wrong dependency.
    return new EditAirportLoungeViewModel(mainDispatcher, analyticsManager, checkLoungeDateChange, updateAirportLoungeBooking);
  }
}
