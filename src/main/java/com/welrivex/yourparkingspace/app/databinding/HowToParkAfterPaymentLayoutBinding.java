/*
 * Binds the how_to_park_after_payment_layout resource, exposing its ConstraintLayout root and
 * seven children: a nested ConstraintLayout, title, description and position texts, an icon, a
 * Guideline and a plain view. inflate creates the tree and defers to bind. bind resolves each
 * child by id in order and throws on the first missing one, before the private constructor runs.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class HowToParkAfterPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id beneath the root, held separately from rootView, which is the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  /**
   * Guidelines are views too, so this one is found and held like the others.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private HowToParkAfterPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView description,
      @NonNull Guideline guideline2, @NonNull ImageView icon, @NonNull TextView itemPosition,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.itemPosition = itemPosition;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToParkAfterPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToParkAfterPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent afterwards only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.how_to_park_after_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToParkAfterPaymentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a null result jumps past the return with id naming that view.
    // If icon is missing, the first three lookups have succeeded, and itemPosition, title and view
    // are not searched.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemPosition;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // Requested as a plain View, so any view carrying this id satisfies the check.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new HowToParkAfterPaymentLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          description, guideline2, icon, itemPosition, title, view);
    }
    // Converts the numeric id into its resource name so the exception reports which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
