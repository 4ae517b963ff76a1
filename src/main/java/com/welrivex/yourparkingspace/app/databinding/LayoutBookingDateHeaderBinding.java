/*
 * Wraps the layout_booking_date_header layout and exposes its date text and divider. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up both children and throws
 * if either is missing.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class LayoutBookingDateHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Held as a plain View; bind only checks that it exists.
   */
  @NonNull
  public final View divider;

  private LayoutBookingDateHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull View divider) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_booking_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only inside each null branch, so the throw below sees the id of the
      // lookup that failed; dateTextView is checked first, so if both views are missing the
      // message names dateTextView.
      TextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.dateTextView);
      if (dateTextView == null) {
        id = R.id.dateTextView;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBookingDateHeaderBinding((ConstraintLayout) rootView, dateTextView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
