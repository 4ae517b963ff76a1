/*
 * Produces the app's ViewModelProvider.Factory. get() reads the map from view-model class to
 * provider out of viewModelCreatorsProvider, passes it to the module's viewModelFactory method and
 * returns what the module builds. The static viewModelFactory does the same for callers that
 * already hold both the module and the map.
 */
package com.welrivex.yourparkingspace.app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class ViewModelFactoryModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider;

  public ViewModelFactoryModule_ViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider) {
    this.module = module;
    this.viewModelCreatorsProvider = viewModelCreatorsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is fetched again on every call, and nothing here caches the resulting factory.
    return viewModelFactory(module, viewModelCreatorsProvider.get());
  }

  public static ViewModelFactoryModule_ViewModelFactoryFactory create(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider) {
    return new ViewModelFactoryModule_ViewModelFactoryFactory(module, viewModelCreatorsProvider);
  }

  public static ViewModelProvider.Factory viewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out a null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(viewModelCreators));
  }
}
