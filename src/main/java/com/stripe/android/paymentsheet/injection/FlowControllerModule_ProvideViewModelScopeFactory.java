/*
 * Supplies the CoroutineScope tied to a FlowControllerViewModel: get pulls the view model from its
 * provider and hands it to FlowControllerModule.provideViewModelScope. The static create builds
 * the factory from a provider, while the static provideViewModelScope lets a caller that already
 * holds a view model skip the factory.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.paymentsheet.flowcontroller.FlowControllerViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import com.stripe.android.paymentsheet.flowcontroller.FlowControllerModule;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class FlowControllerModule_ProvideViewModelScopeFactory implements Factory<CoroutineScope> {
  private final Provider<FlowControllerViewModel> viewModelProvider;

  public FlowControllerModule_ProvideViewModelScopeFactory(
      Provider<FlowControllerViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideViewModelScope(viewModelProvider.get());
  }

  public static FlowControllerModule_ProvideViewModelScopeFactory create(
      Provider<FlowControllerViewModel> viewModelProvider) {
    return new FlowControllerModule_ProvideViewModelScopeFactory(viewModelProvider);
  }

  public static CoroutineScope provideViewModelScope(FlowControllerViewModel viewModel) {
    // A null scope from the module fails here with the Preconditions null check instead of
    // reaching whatever receives the injected scope.
    return Preconditions.checkNotNullFromProvides(FlowControllerModule.INSTANCE.provideViewModelScope(viewModel));
  }
}
