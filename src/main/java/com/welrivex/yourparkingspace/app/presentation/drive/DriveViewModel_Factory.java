/*
 * Holds nine providers and turns them into DriveViewModel instances. The constructor or create
 * only stores them, get resolves them and passes the results to newInstance, and newInstance calls
 * the view model's nine-argument constructor. No state is shared between calls beyond the
 * providers themselves. The arguments always arrive in the same order: user vehicles, vehicle
 * information, make thumbnail, default update, delete, refresh, then AppState, ConfigManager and
 * AnalyticsManager.
 */
package com.welrivex.yourparkingspace.app.presentation.drive;

import com.welrivex.yourparkingspace.app.presentation.AppState;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DriveViewModel from six vehicle use cases plus AppState, ConfigManager and AnalyticsManager.
 */
@DaggerGenerated
public final class DriveViewModel_Factory implements Factory<DriveViewModel> {
  /**
   * Each use-case provider is stored as given and queried only inside get, never in the
   * constructor.
   */
  private final Provider<GetUserVehicles> getUserVehiclesProvider;

  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<UpdateVehicleDefault> updateVehicleDefaultProvider;

  private final Provider<DeleteVehicle> deleteVehicleProvider;

  private final Provider<RefreshVehicleData> refreshVehicleDataProvider;

  /**
   * The AppState, ConfigManager and AnalyticsManager providers come after the six use-case
   * providers in every parameter list here, matching the view model's constructor.
   */
  private final Provider<AppState> appStateProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The constructor performs no null checks or resolution, so a null provider only surfaces as an
   * exception when get is called.
   */
  public DriveViewModel_Factory(Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<UpdateVehicleDefault> updateVehicleDefaultProvider,
      Provider<DeleteVehicle> deleteVehicleProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider, Provider<AppState> appStateProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Fields are assigned one-to-one and are final, so the set of providers cannot change after
    // construction.
    this.getUserVehiclesProvider = getUserVehiclesProvider;
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.updateVehicleDefaultProvider = updateVehicleDefaultProvider;
    this.deleteVehicleProvider = deleteVehicleProvider;
    this.refreshVehicleDataProvider = refreshVehicleDataProvider;
    this.appStateProvider = appStateProvider;
    this.configManagerProvider = configManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Resolution follows the argument list, so if a provider throws, the ones after it are never
   * queried and no view model is built.
   */
  @Override
  public DriveViewModel get() {
    // Every call resolves all nine providers and returns a new DriveViewModel. Whether AppState is
    // shared between view models depends on how it is bound, not on this class.
    return newInstance(getUserVehiclesProvider.get(), getVehicleInformationProvider.get(), getVehicleMakeThumbnailProvider.get(), updateVehicleDefaultProvider.get(), deleteVehicleProvider.get(), refreshVehicleDataProvider.get(), appStateProvider.get(), configManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * create is a static alternative to the constructor, with the same nine parameters in the same
   * order, and it adds nothing else.
   */
  public static DriveViewModel_Factory create(
      Provider<GetUserVehicles> getUserVehiclesProvider,
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<UpdateVehicleDefault> updateVehicleDefaultProvider,
      Provider<DeleteVehicle> deleteVehicleProvider,
      Provider<RefreshVehicleData> refreshVehicleDataProvider, Provider<AppState> appStateProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DriveViewModel_Factory(getUserVehiclesProvider, getVehicleInformationProvider, getVehicleMakeThumbnailProvider, updateVehicleDefaultProvider, deleteVehicleProvider, refreshVehicleDataProvider, appStateProvider, configManagerProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model directly from instances, without providers. All nine parameter types
   * differ, so an order that does not match the constructor fails to compile instead of swapping
   * values.
   */
  public static DriveViewModel newInstance(GetUserVehicles getUserVehicles,
      GetVehicleInformation getVehicleInformation,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, UpdateVehicleDefault updateVehicleDefault,
      DeleteVehicle deleteVehicle, RefreshVehicleData refreshVehicleData, AppState appState,
      ConfigManager configManager, AnalyticsManager analyticsManager) {
    // The arguments pass straight through in declaration order. Adding a dependency means changing
    // this call, the parameter list, the field list, the constructor and get together.
    return new DriveViewModel(getUserVehicles, getVehicleInformation, getVehicleMakeThumbnail, updateVehicleDefault, deleteVehicle, refreshVehicleData, appState, configManager, analyticsManager);
  }
}
