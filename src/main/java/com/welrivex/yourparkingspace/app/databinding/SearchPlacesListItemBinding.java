/*
 * Binds one row of the places search list: a ConstraintLayout root plus the address text, the
 * title text and the icon. inflate builds the row from search_places_list_item, adds it to a
 * parent if asked, then calls bind. bind can also be called directly on a row that is already
 * inflated. Each call to bind makes a new instance that holds only references to these views.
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

public final class SearchPlacesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTitle;

  private SearchPlacesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationAddress, @NonNull ImageView locationIcon,
      @NonNull TextView locationTitle) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationIcon = locationIcon;
    this.locationTitle = locationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPlacesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPlacesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The row is added by hand afterward, so the
    // inflater returns the row's root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.search_places_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPlacesListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // The three ids are checked in the order address, icon, title. The first lookup that yields
    // null leaves its id in id, and that name is reported after the block.
    missingId: {
      id = R.id.locationAddress;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchPlacesListItemBinding((ConstraintLayout) rootView, locationAddress,
          locationIcon, locationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
