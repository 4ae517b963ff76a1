/*
 * Dagger factory for SelectOptionViewModel, which needs no dependencies. Every get() builds a
 * fresh view model through newInstance, while create always returns one shared factory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SelectOptionViewModel_Factory implements Factory<SelectOptionViewModel> {
  @Override
  public SelectOptionViewModel get() {
    return newInstance();
  }

  public static SelectOptionViewModel_Factory create() {
    // The JVM creates the holder's instance only when InstanceHolder is first touched, so there is
    // one factory per class loader.
    return InstanceHolder.INSTANCE;
  }

  public static SelectOptionViewModel newInstance() {
    return new SelectOptionViewModel();
  }

  public static final class InstanceHolder {
    private static final SelectOptionViewModel_Factory INSTANCE = new SelectOptionViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
