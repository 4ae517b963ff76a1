/*
 * Dagger factory that builds a LocationSearchViewModel around the main CoroutineDispatcher taken
 * from its provider. Dagger calls create once to wrap the provider, then get for each instance;
 * newInstance is the bare constructor call for when a dispatcher is already at hand.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LocationSearchViewModel from its providers (the order of its constructor).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public LocationSearchViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public LocationSearchViewModel get() {
    // Reads the provider anew and builds a new view model on every call; nothing is cached here.
    return newInstance(mainDispatcherProvider.get());
  }

  public static LocationSearchViewModel_Factory create(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new LocationSearchViewModel_Factory(mainDispatcherProvider);
  }

  public static LocationSearchViewModel newInstance(CoroutineDispatcher mainDispatcher) {
    return new LocationSearchViewModel(mainDispatcher);
  }
}
