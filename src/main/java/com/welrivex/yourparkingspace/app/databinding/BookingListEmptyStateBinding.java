/*
 * Binds the booking_list_empty_state layout: a button, an image, two text views, and the root
 * itself exposed a second time as swipeToRefreshView. bind checks the children in order and throws
 * on the first one missing. BookingListFragmentBinding also calls bind on the included copy of
 * this layout, so an error raised here can come from binding that parent screen.
 */
package com.welrivex.yourparkingspace.app.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.R;

public final class BookingListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookParkingButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  /**
   * Refers to the same ConstraintLayout object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout swipeToRefreshView;

  @NonNull
  public final TextView title;

  private BookingListEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookParkingButton, @NonNull ImageView imageView,
      @NonNull TextView message, @NonNull ConstraintLayout swipeToRefreshView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bookParkingButton = bookParkingButton;
    this.imageView = imageView;
    this.message = message;
    this.swipeToRefreshView = swipeToRefreshView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching, when requested, is done by the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.booking_list_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListEmptyStateBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the thrown message names the first missing view in the
    // order bookParkingButton, imageView, message, title.
    int id;
    missingId: {
      id = R.id.bookParkingButton;
      MaterialButton bookParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookParkingButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, because findChildViewById searches only the
      // descendants of rootView and would not match the root view itself. Nothing here can break
      // out of the block.
      ConstraintLayout swipeToRefreshView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and swipeToRefreshView are passed the same cast object, so both fields and
      // getRoot return one view.
      return new BookingListEmptyStateBinding((ConstraintLayout) rootView, bookParkingButton,
          imageView, message, swipeToRefreshView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
