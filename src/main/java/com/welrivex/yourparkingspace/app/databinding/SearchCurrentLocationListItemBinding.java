/*
 * Binds the search_current_location_list_item layout to typed fields. The inflate overloads build
 * the view tree and pass it to bind, which looks up the icon and the title by id and wraps them,
 * with the ConstraintLayout root, in one immutable instance. Because both paths end in bind, a
 * layout that lacks either id fails the same way: a NullPointerException that names the first
 * missing id.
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

import com.welrivex.yourparkingspace.app.R;

public final class SearchCurrentLocationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentLocationIcon;

  @NonNull
  public final TextView currentLocationTitle;

  private SearchCurrentLocationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentLocationIcon, @NonNull TextView currentLocationTitle) {
    this.rootView = rootView;
    this.currentLocationIcon = currentLocationIcon;
    this.currentLocationTitle = currentLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCurrentLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCurrentLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. When attachToParent is set, addView
    // attaches the root below, and the method still returns the binding for this row rather than
    // the parent.
    View root = inflater.inflate(R.layout.search_current_location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCurrentLocationListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.currentLocationIcon;
      ImageView currentLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIcon == null) {
        break missingId;
      }

      id = R.id.currentLocationTitle;
      TextView currentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTitle == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast throws ClassCastException if bind
      // gets a root that is not a ConstraintLayout.
      return new SearchCurrentLocationListItemBinding((ConstraintLayout) rootView,
          currentLocationIcon, currentLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
