/*
 * Sets the viewModelFactory field of a ReportSpaceProblemFragment from one provider. injectMembers
 * pulls a value from the provider on each call and passes it to the static injectViewModelFactory,
 * which can also be called alone.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportSpaceProblemFragment_MembersInjector implements MembersInjector<ReportSpaceProblemFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportSpaceProblemFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReportSpaceProblemFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReportSpaceProblemFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReportSpaceProblemFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.ReportSpaceProblemFragment.viewModelFactory")
  public static void injectViewModelFactory(ReportSpaceProblemFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Because the field is assigned directly from this package, the fragment's viewModelFactory
    // field cannot be private. The value is stored as given, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
