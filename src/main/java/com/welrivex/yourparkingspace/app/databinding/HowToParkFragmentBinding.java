/*
 * Holds typed references to the views of the how_to_park_fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds every required child, wraps the three included sections in their own binding
 * classes, and throws if any id is absent. Every reference is fixed at construction, and getRoot
 * returns the ConstraintLayout that bind received.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrivex.yourparkingspace.app.R;

public final class HowToParkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HowToParkAfterPaymentLayoutBinding afterPayment;

  @NonNull
  public final HowToParkArriveAndParkLayoutBinding arriveAndPark;

  @NonNull
  public final MaterialToolbar howToParkToolbar;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final TextView labelNoteTitle;

  @NonNull
  public final HowToParkSpaceOwnerNotifiedLayoutBinding spaceOwnerNotified;

  @NonNull
  public final TextView spaceTitle;

  private HowToParkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HowToParkAfterPaymentLayoutBinding afterPayment,
      @NonNull HowToParkArriveAndParkLayoutBinding arriveAndPark,
      @NonNull MaterialToolbar howToParkToolbar, @NonNull TextView labelNote,
      @NonNull TextView labelNoteTitle,
      @NonNull HowToParkSpaceOwnerNotifiedLayoutBinding spaceOwnerNotified,
      @NonNull TextView spaceTitle) {
    this.rootView = rootView;
    this.afterPayment = afterPayment;
    this.arriveAndPark = arriveAndPark;
    this.howToParkToolbar = howToParkToolbar;
    this.labelNote = labelNote;
    this.labelNoteTitle = labelNoteTitle;
    this.spaceOwnerNotified = spaceOwnerNotified;
    this.spaceTitle = spaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToParkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToParkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.how_to_park_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToParkFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the resource id of the first
      // missing view in this order.
      id = R.id.afterPayment;
      View afterPayment = ViewBindings.findChildViewById(rootView, id);
      if (afterPayment == null) {
        break missingId;
      }
      // Delegating to the nested bind means a view missing inside the included section throws from
      // there, naming that inner id rather than afterPayment.
      HowToParkAfterPaymentLayoutBinding binding_afterPayment = HowToParkAfterPaymentLayoutBinding.bind(afterPayment);

      id = R.id.arriveAndPark;
      View arriveAndPark = ViewBindings.findChildViewById(rootView, id);
      if (arriveAndPark == null) {
        break missingId;
      }
      HowToParkArriveAndParkLayoutBinding binding_arriveAndPark = HowToParkArriveAndParkLayoutBinding.bind(arriveAndPark);

      id = R.id.howToParkToolbar;
      MaterialToolbar howToParkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (howToParkToolbar == null) {
        break missingId;
      }

      id = R.id.labelNote;
      TextView labelNote = ViewBindings.findChildViewById(rootView, id);
      if (labelNote == null) {
        break missingId;
      }

      id = R.id.labelNoteTitle;
      TextView labelNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelNoteTitle == null) {
        break missingId;
      }

      id = R.id.spaceOwnerNotified;
      View spaceOwnerNotified = ViewBindings.findChildViewById(rootView, id);
      if (spaceOwnerNotified == null) {
        break missingId;
      }
      HowToParkSpaceOwnerNotifiedLayoutBinding binding_spaceOwnerNotified = HowToParkSpaceOwnerNotifiedLayoutBinding.bind(spaceOwnerNotified);

      id = R.id.spaceTitle;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new HowToParkFragmentBinding((ConstraintLayout) rootView, binding_afterPayment,
          binding_arriveAndPark, howToParkToolbar, labelNote, labelNoteTitle,
          binding_spaceOwnerNotified, spaceTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, e.g. ending in id/spaceTitle when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
