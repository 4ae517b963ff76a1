/*
 * Sets the two injectable fields of a ChargePointSheet: injectMembers asks each provider for a
 * value at the moment of the call, hands the analytics manager to the base bottom-sheet injector,
 * then assigns the view-model factory itself.
 */
package com.welrivex.yourparkingspace.spaceev;

import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.common.BaseBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargePointSheet_MembersInjector implements MembersInjector<ChargePointSheet> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ChargePointViewModelFactory> viewModelFactoryProvider;

  public ChargePointSheet_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ChargePointViewModelFactory> viewModelFactoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChargePointSheet> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ChargePointViewModelFactory> viewModelFactoryProvider) {
    return new ChargePointSheet_MembersInjector(analyticsManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChargePointSheet instance) {
    // The base-class field is filled before this class's own field, following a superclass-first
    // order.
    BaseBottomSheetDialogFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so a component can set the field with a value it already holds; the direct write
   * requires the field to be visible from this package.
   */
  public static void injectViewModelFactory(ChargePointSheet instance,
      ChargePointViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
