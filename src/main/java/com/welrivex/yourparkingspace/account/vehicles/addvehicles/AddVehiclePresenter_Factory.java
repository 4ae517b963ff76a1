/*
 * Builds AddVehiclePresenter instances for Dagger from four providers. get() creates a new
 * presenter on every call, taking a value from each provider. Each of those presenters registers
 * itself on the event bus in its constructor. newInstance builds one directly from values already
 * at hand.
 */
package com.welrivex.yourparkingspace.account.vehicles.addvehicles;

import com.welrivex.yourparkingspace.UserDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddVehiclePresenter_Factory implements Factory<AddVehiclePresenter> {
  private final Provider<AddVehicleView> viewProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserDataManager> dataManagerProvider;

  /**
   * Boxed because providers yield objects; get() unboxes it for the constructor's boolean
   * parameter.
   */
  private final Provider<Boolean> createProvider;

  public AddVehiclePresenter_Factory(
      Provider<AddVehicleView> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDataManager> dataManagerProvider,
      Provider<Boolean> createProvider) {
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.createProvider = createProvider;
  }

  @Override
  public AddVehiclePresenter get() {
    return new AddVehiclePresenter(
        viewProvider.get(), eventBusProvider.get(), dataManagerProvider.get(), createProvider.get());
  }

  /**
   * Only wraps the providers; no presenter is built until get() is called.
   */
  public static AddVehiclePresenter_Factory create(
      Provider<AddVehicleView> viewProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserDataManager> dataManagerProvider,
      Provider<Boolean> createProvider) {
    return new AddVehiclePresenter_Factory(
        viewProvider, eventBusProvider, dataManagerProvider, createProvider);
  }

  public static AddVehiclePresenter newInstance(
      AddVehicleView view, EventBus eventBus, UserDataManager dataManager, boolean create) {
    return new AddVehiclePresenter(view, eventBus, dataManager, create);
  }
}
