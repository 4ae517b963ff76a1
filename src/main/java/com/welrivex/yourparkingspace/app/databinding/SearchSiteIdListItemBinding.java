/*
 * Binds one row of the site id search list: a ConstraintLayout root holding the address text, the
 * site id text, a thumbnail image and a ConstraintLayout Barrier. The Barrier is looked up like
 * the other views, so the layout must declare it under its id, or bind throws even though the
 * Barrier shows no content of its own. The constructor is private, so instances come only from the
 * inflate overloads, which end in bind, or from bind itself.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class SearchSiteIdListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView siteId;

  @NonNull
  public final Barrier siteIdBarrier;

  @NonNull
  public final ImageView thumbnail;

  private SearchSiteIdListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView siteId, @NonNull Barrier siteIdBarrier,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.address = address;
    this.siteId = siteId;
    this.siteIdBarrier = siteIdBarrier;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSiteIdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSiteIdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this row's root. The addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.search_site_id_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSiteIdListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Views are looked up in the order address, siteId, siteIdBarrier, thumbnail. If siteId and
    // thumbnail are both absent, the break leaves R.id.siteId in id, so siteId is the one
    // reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.siteId;
      TextView siteId = ViewBindings.findChildViewById(rootView, id);
      if (siteId == null) {
        break missingId;
      }

      id = R.id.siteIdBarrier;
      Barrier siteIdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (siteIdBarrier == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Runs only after all four views were found. A root of any type other than ConstraintLayout
      // ends in ClassCastException here.
      return new SearchSiteIdListItemBinding((ConstraintLayout) rootView, address, siteId,
          siteIdBarrier, thumbnail);
    }
    // The id's resource name, not its number, goes into the message, so the failure points
    // straight at the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
