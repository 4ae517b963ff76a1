/*
 * Binds two TextViews for R.layout.search_bar_view, but the root is the caller's parent: the
 * layout is inflated into parent, and parent itself is bound and returned by getRoot. bind needs a
 * view whose descendants include bookingTypeTv and locationTv, and it throws NullPointerException
 * naming the first one missing.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class SearchBarViewBinding implements ViewBinding {
  /**
   * A plain View, not a ConstraintLayout, because it is whatever view was passed to bind, which
   * from inflate is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bookingTypeTv;

  @NonNull
  public final TextView locationTv;

  private SearchBarViewBinding(@NonNull View rootView, @NonNull TextView bookingTypeTv,
      @NonNull TextView locationTv) {
    this.rootView = rootView;
    this.bookingTypeTv = bookingTypeTv;
    this.locationTv = locationTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected explicitly before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.search_bar_view, parent);
    // Binding parent rather than the inflated view means the lookups search all of parent's
    // descendants, including any views it held before.
    return bind(parent);
  }

  @NonNull
  public static SearchBarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bookingTypeTv;
      TextView bookingTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingTypeTv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      return new SearchBarViewBinding(rootView, bookingTypeTv, locationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
