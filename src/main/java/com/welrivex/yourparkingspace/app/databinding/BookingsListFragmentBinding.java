/*
 * Wraps the bookings list screen layout, whose root is a ConstraintLayout, in an object with typed
 * references to its empty-state section, error text, list and pull-to-refresh container. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * view to bind. Both routes end in bind, which looks up each required child by id. It builds the
 * object only when all four children are found, and otherwise throws with the missing id's
 * resource name.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class BookingsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding: bind finds the emptyStateLayout view and binds it with
   * BookingsListEmptyStateBinding.bind, so that layout's own children are also checked at this
   * point.
   */
  @NonNull
  public final BookingsListEmptyStateBinding emptyStateLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshView;

  private BookingsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookingsListEmptyStateBinding emptyStateLayout, @NonNull TextView errorText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefreshView) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.swipeToRefreshView = swipeToRefreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root; parent still supplies layout params. When attachToParent is true the
    // view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bookings_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.emptyStateLayout;
      View emptyStateLayout;
      emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      BookingsListEmptyStateBinding binding_emptyStateLayout = BookingsListEmptyStateBinding.bind(emptyStateLayout);

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshView;
      SwipeRefreshLayout swipeToRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BookingsListFragmentBinding((ConstraintLayout) rootView, binding_emptyStateLayout,
          errorText, recyclerView, swipeToRefreshView);
    }
    // Lookups stop at the first null, so only one id is reported; for example, a missing errorText
    // gives a message ending in a name of the form package:id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
