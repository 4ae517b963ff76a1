/*
 * Binds the bookings_fragment layout, exposing a ComposeView, a TabLayout, a toolbar and a
 * ViewPager2 along with the ConstraintLayout root. inflate creates the views and calls bind, which
 * checks the four ids in field order and either returns a fully populated binding or throws naming
 * the absent view. Nothing here connects the TabLayout to the ViewPager2.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.welrivex.yourparkingspace.app.R;

public final class BookingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView loggedOutComposeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only once all four views are non-null.
   */
  private BookingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView loggedOutComposeView, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loggedOutComposeView = loggedOutComposeView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params but is never given attach rights here; attaching is the
    // explicit addView that follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bookings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction; id still holds the failing lookup's id, such
    // as R.id.viewPager when only the pager is missing.
    missingId: {
      id = R.id.loggedOutComposeView;
      ComposeView loggedOutComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutComposeView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BookingsFragmentBinding((ConstraintLayout) rootView, loggedOutComposeView,
          tabLayout, toolbar, viewPager);
    }
    // The missing view is reported as a NullPointerException whose message carries the full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
