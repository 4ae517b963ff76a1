/*
 * Binds the bookings_list_empty_state layout: an image, a title, a message, a MaterialButton, a
 * second TextView and the root ConstraintLayout. inflate builds the tree and hands it to bind,
 * which looks up five child views by id and reuses the root itself as swipeToRefreshView, so the
 * root appears in two fields. A missing child throws with its resource name; the root never fails
 * a lookup because it is taken directly.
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

public final class BookingsListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookParkingButton;

  @NonNull
  public final TextView bookingNotShowingButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout swipeToRefreshView;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies the root twice, once as rootView and once as swipeToRefreshView.
   */
  private BookingsListEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookParkingButton, @NonNull TextView bookingNotShowingButton,
      @NonNull ImageView imageView, @NonNull TextView message,
      @NonNull ConstraintLayout swipeToRefreshView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookParkingButton = bookParkingButton;
    this.bookingNotShowingButton = bookingNotShowingButton;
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
  public static BookingsListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is done by addView below, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.bookings_list_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsListEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each child lookup so the exception can name the one that came back null.
    missingId: {
      id = R.id.bookParkingButton;
      MaterialButton bookParkingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookParkingButton == null) {
        break missingId;
      }

      id = R.id.bookingNotShowingButton;
      TextView bookingNotShowingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookingNotShowingButton == null) {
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

      // The root layout itself serves as the swipe-to-refresh view.
      ConstraintLayout swipeToRefreshView = (ConstraintLayout) rootView;

      // The root cast above needs no id, so id moves straight from message to title; a missing
      // title reports R.id.title, not message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast twice to the same object, and both casts require the layout root to be a
      // ConstraintLayout.
      return new BookingsListEmptyStateBinding((ConstraintLayout) rootView, bookParkingButton,
          bookingNotShowingButton, imageView, message, swipeToRefreshView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
