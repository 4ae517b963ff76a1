/*
 * Binds the booking_list_fragment layout, which holds a list, an error text, a swipe-refresh
 * container and an included empty-state layout. bind finds each child in order. For the included
 * layout it then calls BookingListEmptyStateBinding.bind, so the empty state's own views are
 * checked as part of binding this screen. A missing view at either level ends in
 * NullPointerException, so a returned binding is complete.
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

public final class BookingListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a raw view. Its children are reached through it, for example
   * emptyStateLayout.bookParkingButton.
   */
  @NonNull
  public final BookingListEmptyStateBinding emptyStateLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshView;

  private BookingListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookingListEmptyStateBinding emptyStateLayout, @NonNull TextView errorText,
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
  public static BookingListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView runs only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.booking_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is first found as a plain View under this id, and only then bound by
      // the nested binding.
      id = R.id.emptyStateLayout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // A child missing inside the empty-state layout is not caught by this block. The nested bind
      // throws its own NullPointerException naming that child, and the lookups below are never
      // reached.
      BookingListEmptyStateBinding binding_emptyStateLayout = BookingListEmptyStateBinding.bind(emptyStateLayout);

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

      // This SwipeRefreshLayout is a child of this screen. It is a different view from the
      // empty-state binding's own swipeToRefreshView field, which is that layout's root
      // ConstraintLayout.
      id = R.id.swipeToRefreshView;
      SwipeRefreshLayout swipeToRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshView == null) {
        break missingId;
      }

      return new BookingListFragmentBinding((ConstraintLayout) rootView,
          binding_emptyStateLayout, errorText, recyclerView, swipeToRefreshView);
    }
    // Builds the message from the id of the first missing direct child, such as errorText if the
    // empty state bound but errorText was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
