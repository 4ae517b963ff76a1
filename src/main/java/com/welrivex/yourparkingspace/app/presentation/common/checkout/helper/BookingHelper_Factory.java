/*
 * Supplies BookingHelper objects to the dependency graph: create() returns one shared factory, and
 * each get() or newInstance() call builds a new BookingHelper that needs no dependencies.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingHelper_Factory implements Factory<BookingHelper> {
  @Override
  public BookingHelper get() {
    return newInstance();
  }

  public static BookingHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookingHelper newInstance() {
    return new BookingHelper();
  }

  public static final class InstanceHolder {
    /**
     * The holder is only initialized when create() first reads INSTANCE, and JVM class
     * initialization runs once, so every caller gets the same factory.
     */
    private static final BookingHelper_Factory INSTANCE = new BookingHelper_Factory();

    private InstanceHolder() {
    }
  }
}
