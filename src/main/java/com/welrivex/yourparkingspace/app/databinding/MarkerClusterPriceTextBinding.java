/*
 * Binds the marker_cluster_price_text layout: a ConstraintLayout root with two text views, a
 * background image and a FrameLayout. bind looks up the four children in the order amu_text,
 * cluster_text, cluster_text_background, frame_layout and throws naming the first that is missing.
 * The inflate overloads feed bind their inflated root.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class MarkerClusterPriceTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same amu_text id as MapMarkerTextBinding; each binding searches only under its own
   * root, so the two never pick up each other's view.
   */
  @NonNull
  public final TextView amuText;

  @NonNull
  public final TextView clusterText;

  @NonNull
  public final ImageView clusterTextBackground;

  /**
   * Held as FrameLayout, so the layout must declare frame_layout with that type, or the assignment
   * from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private MarkerClusterPriceTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amuText, @NonNull TextView clusterText,
      @NonNull ImageView clusterTextBackground, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.clusterText = clusterText;
    this.clusterTextBackground = clusterTextBackground;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerClusterPriceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerClusterPriceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_cluster_price_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerClusterPriceTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if cluster_text is absent, amuText is found, the next check sets id to
      // R.id.cluster_text and breaks, and the message ends in id/cluster_text.
      TextView amuText = ViewBindings.findChildViewById(rootView, R.id.amu_text);
      if (amuText == null) {
        id = R.id.amu_text;
        break missingId;
      }

      TextView clusterText = ViewBindings.findChildViewById(rootView, R.id.cluster_text);
      if (clusterText == null) {
        id = R.id.cluster_text;
        break missingId;
      }

      ImageView clusterTextBackground = ViewBindings.findChildViewById(rootView, R.id.cluster_text_background);
      if (clusterTextBackground == null) {
        id = R.id.cluster_text_background;
        break missingId;
      }

      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
      if (frameLayout == null) {
        id = R.id.frame_layout;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MarkerClusterPriceTextBinding((ConstraintLayout) rootView, amuText, clusterText,
          clusterTextBackground, frameLayout);
    }
    // getResourceName turns the failing id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
