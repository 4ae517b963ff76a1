/*
 * Binds the booking_list_loading_row layout, a ConstraintLayout root holding one ProgressBar
 * exposed as spinny. inflate builds the view and calls bind, which throws if spinny is missing and
 * otherwise wraps the root and the bar.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class BookingListLoadingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar spinny;

  private BookingListLoadingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinny) {
    this.rootView = rootView;
    this.spinny = spinny;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListLoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListLoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, and is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.booking_list_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListLoadingRowBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only mean spinny is missing, so the message always names
    // that id.
    int id;
    missingId: {
      id = R.id.spinny;
      ProgressBar spinny = ViewBindings.findChildViewById(rootView, id);
      if (spinny == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and getRoot returns it with that type.
      return new BookingListLoadingRowBinding((ConstraintLayout) rootView, spinny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
