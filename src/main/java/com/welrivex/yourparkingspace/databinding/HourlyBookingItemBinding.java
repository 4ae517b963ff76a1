/*
 * Binds the hourly_booking_item layout, whose root view is itself a ParkingSessionView, so
 * rootView and bookingView always hold the same object. inflate builds the view tree and bind
 * wraps it; there are no child lookups, so binding fails only on a null or wrongly typed root.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.ParkingSessionView;

public final class HourlyBookingItemBinding implements ViewBinding {
  @NonNull
  private final ParkingSessionView rootView;

  @NonNull
  public final ParkingSessionView bookingView;

  private HourlyBookingItemBinding(@NonNull ParkingSessionView rootView,
      @NonNull ParkingSessionView bookingView) {
    this.rootView = rootView;
    this.bookingView = bookingView;
  }

  @Override
  @NonNull
  public ParkingSessionView getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the root's layout params be
    // resolved against parent while attaching is decided here; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hourly_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyBookingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ParkingSessionView throws ClassCastException here.
    ParkingSessionView bookingView = (ParkingSessionView) rootView;

    return new HourlyBookingItemBinding((ParkingSessionView) rootView, bookingView);
  }
}
