/*
 * Wraps an inflated access_hours_items layout and exposes its divider and two text views as typed
 * fields. Callers get an instance from inflate, which builds the view tree and then calls bind, or
 * from bind on a tree that already exists. bind checks each required child in turn and throws if
 * any is absent, so a returned object always holds all three views.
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

import com.welrivex.yourparkingspace.app.R;

public final class AccessHoursItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView dayOfTheWeek;

  @NonNull
  public final TextView hours;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * found.
   */
  private AccessHoursItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView dayOfTheWeek, @NonNull TextView hours) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dayOfTheWeek = dayOfTheWeek;
    this.hours = hours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessHoursItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessHoursItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false delays
    // attaching so it happens only once, just below. When attachToParent is true, parent must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.access_hours_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessHoursItemsBinding bind(@NonNull View rootView) {
    // id holds whichever resource is being looked up, so after a break it names the first missing
    // view. For example, if bottom_divider is found but dayOfTheWeek is not, the message ends with
    // the dayOfTheWeek resource name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dayOfTheWeek;
      TextView dayOfTheWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfTheWeek == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      return new AccessHoursItemsBinding((ConstraintLayout) rootView, bottomDivider, dayOfTheWeek,
          hours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
