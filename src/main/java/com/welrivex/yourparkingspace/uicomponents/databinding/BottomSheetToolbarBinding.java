/*
 * Gives typed access to the title, action button and divider of the bottom_sheet_toolbar layout.
 * inflate adds the layout's children into parent and binds that parent, so the parent is the root.
 * bind finds the three views under the root in order and throws for the first one that is missing.
 */
package com.welrivex.yourparkingspace.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.uicomponents.R;

/**
 * Binds bottom_sheet_toolbar, a <merge> layout inflated into its parent.
 */
public final class BottomSheetToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View divider;

  private BottomSheetToolbarBinding(@NonNull View rootView, @NonNull TextView titleView, @NonNull MaterialButton actionButton, @NonNull View divider) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form attaches the inflated children to it, as a <merge> layout
    // needs. The view it returns is not kept, because bind works from parent.
    inflater.inflate(R.layout.bottom_sheet_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomSheetToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. For example,
    // it holds R.id.actionButton when only the title exists, and that id's resource name goes into
    // the exception message.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BottomSheetToolbarBinding(rootView, titleView, actionButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
