/*
 * Hands Dagger a BookingHelper that needs no dependencies: one shared factory object builds a new
 * helper on each get call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.helper;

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

  // The JVM initializes this holder class on the first read of INSTANCE, so the shared factory is
  // made once and only when create is first called.
  public static final class InstanceHolder {
    private static final BookingHelper_Factory INSTANCE = new BookingHelper_Factory();

    private InstanceHolder() {
    }
  }
}
