/*
 * Binds charge_marker_layout, which names no child views, so the binding holds only its root.
 * inflate attaches the layout's children to parent and returns a binding whose root is that
 * parent. bind only rejects a null root, with a NullPointerException naming "rootView".
 */
package com.welrivex.yourparkingspace.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.welrivex.yourparkingspace.uicomponents.R;

/**
 * Binds charge_marker_layout, a <merge> layout inflated into its parent.
 */
public final class ChargeMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChargeMarkerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is ignored, because after the merge the parent itself is the
    // root.
    inflater.inflate(R.layout.charge_marker_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChargeMarkerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChargeMarkerLayoutBinding(rootView);
  }
}
