/*
 * Binds the loading row layout, a ConstraintLayout holding one ProgressBar exposed as spinny. Both
 * inflate overloads hand off to bind, which finds spinny among the root's descendants. If spinny
 * is absent, bind fails with a NullPointerException that names its id.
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

public final class BookingsListLoadingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar spinny;

  private BookingsListLoadingRowBinding(@NonNull ConstraintLayout rootView,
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
  public static BookingsListLoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the view is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsListLoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookings_list_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsListLoadingRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.spinny;
      ProgressBar spinny = ViewBindings.findChildViewById(rootView, id);
      if (spinny == null) {
        break missingId;
      }

      // Reached only once spinny was found; the root itself must be a ConstraintLayout for this
      // cast.
      return new BookingsListLoadingRowBinding((ConstraintLayout) rootView, spinny);
    }
    // Reached only through the break, with id still holding the last id looked up, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
