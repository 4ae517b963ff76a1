/*
 * Injects three fields into DriveFragment: its viewModelFactory, an AppReviewRequester and an
 * AnalyticsManager. The three providers are captured at construction, and each injectMembers call
 * resolves them and writes the results through one static setter per field. The setters are public
 * and static, so code can assign any single field without a provider.
 */
package com.welrivex.yourparkingspace.app.presentation.drive;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.utils.AppReviewRequester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DriveFragment_MembersInjector implements MembersInjector<DriveFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppReviewRequester> reviewRequesterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DriveFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewRequesterProvider = reviewRequesterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<DriveFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppReviewRequester> reviewRequesterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DriveFragment_MembersInjector(viewModelFactoryProvider, reviewRequesterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(DriveFragment instance) {
    // Fields are filled in a fixed order: view-model factory, then review requester, then
    // analytics manager. Each provider is queried once per call, and if one get throws, the fields
    // after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewRequester(instance, reviewRequesterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Each setter's annotation records the qualified name of the field it writes, and the assignment
   * needs that field to be non-private.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment.viewModelFactory")
  public static void injectViewModelFactory(DriveFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment.reviewRequester")
  public static void injectReviewRequester(DriveFragment instance,
      AppReviewRequester reviewRequester) {
    instance.reviewRequester = reviewRequester;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment.analyticsManager")
  public static void injectAnalyticsManager(DriveFragment instance,
      AnalyticsManager analyticsManager) {
    // No null check is made, so a null argument leaves the field null.
    instance.analyticsManager = analyticsManager;
  }
}
