/*
 * View binding for booking_guarantee_item. inflate creates the layout and bind resolves its icon,
 * title, message and divider. The fields are filled only after all four are found, and a missing
 * one ends in an exception naming it.
 */
package com.welrivex.yourparkingspace.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welrivex.yourparkingspace.uicomponents.R;

/**
 * Binds booking_guarantee_item.
 */
public final class BookingGuaranteeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Typed as a plain View, so any widget with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  private BookingGuaranteeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleTextView, @NonNull TextView messageTextView, @NonNull View divider) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingGuaranteeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingGuaranteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here, and attaching happens in the
    // next step. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booking_guarantee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingGuaranteeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the view that failed. Lookups run
    // icon, title, message, divider, and only the first missing one is reported.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new BookingGuaranteeItemBinding((ConstraintLayout) rootView, iconView, titleTextView, messageTextView, divider);
    }
    // Example: without messageTextView, id ends as R.id.messageTextView and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
