/*
 * Supplies MemoryCache objects for Dagger injection; get delegates to newInstance, and create
 * returns one shared factory because the factory keeps no state.
 */
package com.welrivex.yourparkingspace.common.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemoryCache_Factory implements Factory<MemoryCache> {
  @Override
  public MemoryCache get() {
    return newInstance();
  }

  public static MemoryCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemoryCache newInstance() {
    return new MemoryCache();
  }

  // Java initialises this holder only on create's first read of INSTANCE, so the shared factory is
  // built lazily, once.
  public static final class InstanceHolder {
    private static final MemoryCache_Factory INSTANCE = new MemoryCache_Factory();

    private InstanceHolder() {
    }
  }
}
