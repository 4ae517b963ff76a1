/*
 * Gives typed access to the help and support option dialog layout: a ConstraintLayout root with
 * ten child views, namely four MaterialButtons, four TextViews, a cancel ImageView and a plain
 * drag view. The inflate overloads create the view tree and delegate to bind. bind resolves each
 * child by id in a fixed order and fails fast on the first one missing. Only a fully resolved set
 * of views reaches the private constructor, so none of the fields is null.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.app.R;

public final class HelpSupportOptionDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton adaChatButton;

  @NonNull
  public final TextView apiBranchTv;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final MaterialButton callSpaceOwnerButton;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final MaterialButton customerServiceButton;

  @NonNull
  public final View drag;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final MaterialButton whatsAppButton;

  /**
   * Private, so instances come only from bind, after all ten lookups return non-null.
   */
  private HelpSupportOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton adaChatButton, @NonNull TextView apiBranchTv,
      @NonNull TextView appVersionTextView, @NonNull MaterialButton callSpaceOwnerButton,
      @NonNull ImageView cancel, @NonNull MaterialButton customerServiceButton,
      @NonNull View drag, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull MaterialButton whatsAppButton) {
    this.rootView = rootView;
    this.adaChatButton = adaChatButton;
    this.apiBranchTv = apiBranchTv;
    this.appVersionTextView = appVersionTextView;
    this.callSpaceOwnerButton = callSpaceOwnerButton;
    this.cancel = cancel;
    this.customerServiceButton = customerServiceButton;
    this.drag = drag;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.whatsAppButton = whatsAppButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSupportOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSupportOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned itself. When attachToParent is true it
    // is added with addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.help_support_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSupportOptionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block turns any null lookup into a jump to the error path below, with id set to
    // the failing view. For example, if the first six views exist but drag does not, id holds
    // R.id.drag and nothing after it is searched.
    missingId: {
      id = R.id.adaChatButton;
      MaterialButton adaChatButton = ViewBindings.findChildViewById(rootView, id);
      if (adaChatButton == null) {
        break missingId;
      }

      id = R.id.apiBranchTv;
      TextView apiBranchTv = ViewBindings.findChildViewById(rootView, id);
      if (apiBranchTv == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.callSpaceOwnerButton;
      MaterialButton callSpaceOwnerButton = ViewBindings.findChildViewById(rootView, id);
      if (callSpaceOwnerButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.customerServiceButton;
      MaterialButton customerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.drag;
      // Looked up as a plain View, so this step only checks that some view with the id exists,
      // whatever its class.
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.whatsAppButton;
      MaterialButton whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; a different root type fails here, after
      // every child was found.
      return new HelpSupportOptionDialogBinding((ConstraintLayout) rootView, adaChatButton,
          apiBranchTv, appVersionTextView, callSpaceOwnerButton, cancel, customerServiceButton,
          drag, subTitleTv, titleTv, whatsAppButton);
    }
    // getResourceName maps the numeric id to its resource name so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
