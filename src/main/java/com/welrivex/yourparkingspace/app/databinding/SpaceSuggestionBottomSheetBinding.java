/*
 * Holds direct references to the eight child views of the space suggestion bottom sheet layout,
 * found by id under a ConstraintLayout root. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and then hands the root to bind. bind looks up each child
 * in turn and builds the holder only when every one of them is found. Otherwise it throws with the
 * name of the first missing id.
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

public final class SpaceSuggestionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anotherLocation;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView parkNow;

  @NonNull
  public final TextView siteId;

  private SpaceSuggestionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anotherLocation, @NonNull ImageView cancel, @NonNull TextView description,
      @NonNull TextView greenText, @NonNull ImageView locationIcon, @NonNull TextView locationName,
      @NonNull TextView parkNow, @NonNull TextView siteId) {
    this.rootView = rootView;
    this.anotherLocation = anotherLocation;
    this.cancel = cancel;
    this.description = description;
    this.greenText = greenText;
    this.locationIcon = locationIcon;
    this.locationName = locationName;
    this.parkNow = parkNow;
    this.siteId = siteId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand afterwards, so the parent
    // only supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.space_suggestion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceSuggestionBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the error below can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. Reaching the return means
    // all eight views were found.
    missingId: {
      id = R.id.anotherLocation;
      TextView anotherLocation = ViewBindings.findChildViewById(rootView, id);
      if (anotherLocation == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.greenText;
      TextView greenText = ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.parkNow;
      TextView parkNow = ViewBindings.findChildViewById(rootView, id);
      if (parkNow == null) {
        break missingId;
      }

      id = R.id.siteId;
      TextView siteId = ViewBindings.findChildViewById(rootView, id);
      if (siteId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SpaceSuggestionBottomSheetBinding((ConstraintLayout) rootView, anotherLocation,
          cancel, description, greenText, locationIcon, locationName, parkNow, siteId);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
