/*
 * Supplies AppMapViewModel instances, which take no dependencies, so one shared factory object
 * serves every caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppMapViewModel_Factory implements Factory<AppMapViewModel> {
  @Override
  public AppMapViewModel get() {
    return newInstance();
  }

  public static AppMapViewModel_Factory create() {
    // Returns the single holder instance instead of a new factory; Java creates it when
    // InstanceHolder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static AppMapViewModel newInstance() {
    return new AppMapViewModel();
  }

  public static final class InstanceHolder {
    private static final AppMapViewModel_Factory INSTANCE = new AppMapViewModel_Factory();

    private InstanceHolder() {}
  }
}
