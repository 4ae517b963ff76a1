/*
 * Creates an AddPaymentMethodViewModel on demand for Dagger. get() draws one value from each
 * stored provider and forwards both to newInstance, which calls the view model's constructor.
 * create() only wraps the providers, so no dependency is resolved until get() runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard;

import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds AddPaymentMethodViewModel from its two dependencies, the AddPaymentMethod use case and
 * the dispatcher it runs on.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPaymentMethodViewModel_Factory implements Factory<AddPaymentMethodViewModel> {
  private final Provider<AddPaymentMethod> addPaymentMethodProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AddPaymentMethodViewModel_Factory(
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.addPaymentMethodProvider = addPaymentMethodProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AddPaymentMethodViewModel get() {
    // Arguments are evaluated left to right, so if addPaymentMethodProvider throws, the dispatcher
    // provider is never asked and no view model is built. Because newInstance calls the
    // constructor, each get() yields a distinct object.
    return newInstance(addPaymentMethodProvider.get(), mainDispatcherProvider.get());
  }

  public static AddPaymentMethodViewModel_Factory create(
      Provider<AddPaymentMethod> addPaymentMethodProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddPaymentMethodViewModel_Factory(addPaymentMethodProvider, mainDispatcherProvider);
  }

  public static AddPaymentMethodViewModel newInstance(AddPaymentMethod addPaymentMethod,
      CoroutineDispatcher mainDispatcher) {
    return new AddPaymentMethodViewModel(addPaymentMethod, mainDispatcher);
  }
}
