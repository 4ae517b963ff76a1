/*
 * Inflates select_option_dialog and holds typed references to its title, option list, divider and
 * add button, all under a LinearLayout root. inflate creates the view tree without attaching it,
 * adds it to a parent only on request, then hands it to bind. bind resolves the four child IDs in
 * order and throws a NullPointerException naming the first one that is missing.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;

public final class SelectOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final TextView titleTv;

  private SelectOptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addButton, @NonNull View divider, @NonNull RecyclerView optionsRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.divider = divider;
    this.optionsRv = optionsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets parent supply layout params. Attaching is done
    // separately below, so the value bound is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.select_option_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this addView throws. The
      // one-argument inflate passes null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.optionsRv;
      RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. bind on any other view type
      // throws ClassCastException even when all four children exist.
      return new SelectOptionDialogBinding((LinearLayout) rootView, addButton, divider, optionsRv,
          titleTv);
    }
    // id still holds the ID that failed, for example R.id.optionsRv when the list is missing, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
