/*
 * Binds the card-scan activity layout to typed fields: inflate builds the view tree from
 * activity_cardscan, optionally attaches it to a parent, and then bind looks up the five required
 * children by id. Binding either returns an object with every field set or throws, so holders of
 * an instance can use the public fields without null checks.
 */
package com.stripe.android.stripecardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.stripe.android.camera.scanui.CameraView;
import com.stripe.android.stripecardscan.R;

import unnamed.ViewFinder;

public final class ActivityCardscanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CameraView cameraView;

  public final ImageView closeButton;

  public final TextView instructions;

  public final ImageView swapCameraButton;

  public final ImageView torchButton;

  private ActivityCardscanBinding(ConstraintLayout rootView, CameraView cameraView,
      ImageView closeButton, TextView instructions,
      ImageView swapCameraButton, ImageView torchButton) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.instructions = instructions;
    this.swapCameraButton = swapCameraButton;
    this.torchButton = torchButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCardscanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCardscanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when attaching, keeps the returned view as the
    // layout's own root rather than the parent, so bind gets the right view and the attach is done
    // by hand below. The one-argument overload passes a null parent, so it must keep
    // attachToParent false; true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCardscanBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup comes back null the break
    // leaves id naming that view, and the exception below reports the first missing one in lookup
    // order.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = (CameraView) ViewFinder.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.swap_camera_button;
      ImageView swapCameraButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (swapCameraButton == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageView torchButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      return new ActivityCardscanBinding((ConstraintLayout) rootView, cameraView, closeButton,
          instructions, swapCameraButton, torchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
