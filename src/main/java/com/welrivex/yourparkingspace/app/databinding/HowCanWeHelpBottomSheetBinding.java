/*
 * Binds the how-can-we-help bottom sheet layout: a ConstraintLayout root holding a ComposeView, a
 * cancel image, a drag view and a title. The inflate overloads create the tree and pass it to
 * bind. bind finds the four children by id, throws naming the first absent one, and otherwise
 * builds the binding.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.app.R;

public final class HowCanWeHelpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; any Compose content it shows has to be set on it by the caller.
   */
  @NonNull
  public final ComposeView buttonsComposeView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final View drag;

  @NonNull
  public final TextView title;

  private HowCanWeHelpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView buttonsComposeView, @NonNull ImageView cancel, @NonNull View drag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsComposeView = buttonsComposeView;
    this.cancel = cancel;
    this.drag = drag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowCanWeHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowCanWeHelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the sheet's own layout. With attachToParent
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.how_can_we_help_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowCanWeHelpBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If buttonsComposeView is missing, id still holds its id and the other three lookups are
    // skipped.
    missingId: {
      id = R.id.buttonsComposeView;
      ComposeView buttonsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsComposeView == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.drag;
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new HowCanWeHelpBottomSheetBinding((ConstraintLayout) rootView, buttonsComposeView,
          cancel, drag, title);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
