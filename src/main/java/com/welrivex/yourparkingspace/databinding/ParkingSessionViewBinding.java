/*
 * Binds the parking_session_view layout. It adds the layout's views into a caller-supplied parent,
 * which also becomes the binding's root, and then looks up seven required children under that
 * parent. The children include the project's HourlySelectorView and a ConstraintLayout Group named
 * staticTimeViews, all reached through public final fields. Only inflate creates views; bind alone
 * just finds existing ones, so it can wrap a container filled elsewhere.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.HourlySelectorView;

public final class ParkingSessionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final HourlySelectorView hourlySelector;

  @NonNull
  public final TextView startTv;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is found by id like the other
   * children. It refers to other views rather than containing them.
   */
  @NonNull
  public final Group staticTimeViews;

  @NonNull
  public final ImageView timeSeparator;

  private ParkingSessionViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView durationTv, @NonNull TextView endTv,
      @NonNull HourlySelectorView hourlySelector, @NonNull TextView startTv,
      @NonNull Group staticTimeViews, @NonNull ImageView timeSeparator) {
    this.rootView = rootView;
    this.divider = divider;
    this.durationTv = durationTv;
    this.endTv = endTv;
    this.hourlySelector = hourlySelector;
    this.startTv = startTv;
    this.staticTimeViews = staticTimeViews;
    this.timeSeparator = timeSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at runtime. This check fails before inflation, with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.parking_session_view, parent);
    // parent is bound, not a separate root, because the inflated views now sit directly inside
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ParkingSessionViewBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run alphabetically by id name, and id is set before each one. A missing
    // view therefore ends the block with its own id: for example, hourlySelector when the three
    // views before it were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.hourlySelector;
      // The generic lookup assigns the result to HourlySelectorView unchecked. A view of another
      // class under this id throws ClassCastException at this line.
      HourlySelectorView hourlySelector = ViewBindings.findChildViewById(rootView, id);
      if (hourlySelector == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.staticTimeViews;
      // The lookup assigns the result straight to Group, so a view of another type under
      // R.id.staticTimeViews fails with ClassCastException here.
      Group staticTimeViews = ViewBindings.findChildViewById(rootView, id);
      if (staticTimeViews == null) {
        break missingId;
      }

      id = R.id.timeSeparator;
      ImageView timeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeSeparator == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. rootView is kept as given and is
      // what getRoot returns.
      return new ParkingSessionViewBinding(rootView, divider, durationTv, endTv, hourlySelector,
          startTv, staticTimeViews, timeSeparator);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/name
    // string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
