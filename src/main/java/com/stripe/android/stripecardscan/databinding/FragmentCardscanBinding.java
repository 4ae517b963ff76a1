/*
 * Binds the card-scan fragment layout to typed fields: inflate builds fragment_cardscan,
 * optionally adds it to a parent, and bind resolves six required children, including a title
 * TextView, by id in a fixed order. A returned binding always has every field set; a missing child
 * stops the lookup and raises a NullPointerException naming that view's resource.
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

public final class FragmentCardscanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CameraView cameraView;

  public final ImageView closeButton;

  public final TextView instructions;

  public final ImageView swapCameraButton;

  public final TextView title;

  public final ImageView torchButton;

  private FragmentCardscanBinding(ConstraintLayout rootView,
      CameraView cameraView, ImageView closeButton,
      TextView instructions, ImageView swapCameraButton, TextView title,
      ImageView torchButton) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.closeButton = closeButton;
    this.instructions = instructions;
    this.swapCameraButton = swapCameraButton;
    this.title = title;
    this.torchButton = torchButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCardscanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCardscanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to
    // ConstraintLayout; attaching is done afterwards with addView. The single-argument overload
    // passes a null parent and false, so the attach branch is skipped there.
    View root = inflater.inflate(R.layout.fragment_cardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCardscanBinding bind(View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both title and torch_button were
    // absent, id still holds R.id.title when the block breaks, since torch_button is never
    // searched.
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

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.torch_button;
      ImageView torchButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      // The view passed to bind becomes the binding's root, so getRoot returns that same view.
      return new FragmentCardscanBinding((ConstraintLayout) rootView, cameraView, closeButton,
          instructions, swapCameraButton, title, torchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
