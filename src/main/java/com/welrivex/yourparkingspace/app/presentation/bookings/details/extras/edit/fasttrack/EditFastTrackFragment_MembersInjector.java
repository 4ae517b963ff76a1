/*
 * Dagger members injector for EditFastTrackFragment. The constructor and create only store the
 * provider, so no factory is made until injection. injectMembers then asks the provider for a
 * ViewModelProvider.Factory and passes it to the static injectViewModelFactory. The component can
 * also call that static method directly with a factory it already holds.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EditFastTrackFragment.viewModelFactory by direct assignment, which requires the
 * field to be visible within this package rather than private.
 */
@DaggerGenerated
public final class EditFastTrackFragment_MembersInjector implements MembersInjector<EditFastTrackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditFastTrackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditFastTrackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditFastTrackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditFastTrackFragment instance) {
    // The provider is asked again on each injectMembers call, not once when the injector is
    // created.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes, so it must follow any
   * rename or move of that field.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack.EditFastTrackFragment.viewModelFactory")
  public static void injectViewModelFactory(EditFastTrackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
