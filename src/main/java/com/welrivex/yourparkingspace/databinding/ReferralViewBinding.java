/*
 * Binds the views of the referral_view layout into typed public fields, so callers can reach them
 * without repeated lookups. inflate adds the layout's views directly into a required parent and
 * then calls bind on that parent, so the root held here is the parent itself, not a new view. bind
 * looks up eleven IDs in a fixed order and stops at the first one that is absent, naming its
 * resource in a NullPointerException. All fields are final and are set once in the private
 * constructor.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;

public final class ReferralViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addSelectAction;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View codeEntryBackground;

  @NonNull
  public final Space codeEntrySpacer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final EditText referralCodeEt;

  @NonNull
  public final TextView referralCodeTv;

  @NonNull
  public final View referralDivider;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references, so
   * the entry controls can be shown or hidden together.
   */
  @NonNull
  public final Group referralEntryGroup;

  @NonNull
  public final TextView referralLabel;

  private ReferralViewBinding(@NonNull View rootView, @NonNull TextView addSelectAction,
      @NonNull MaterialButton applyButton, @NonNull View codeEntryBackground,
      @NonNull Space codeEntrySpacer, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull EditText referralCodeEt,
      @NonNull TextView referralCodeTv, @NonNull View referralDivider,
      @NonNull Group referralEntryGroup, @NonNull TextView referralLabel) {
    this.rootView = rootView;
    this.addSelectAction = addSelectAction;
    this.applyButton = applyButton;
    this.codeEntryBackground = codeEntryBackground;
    this.codeEntrySpacer = codeEntrySpacer;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.referralCodeEt = referralCodeEt;
    this.referralCodeTv = referralCodeTv;
    this.referralDivider = referralDivider;
    this.referralEntryGroup = referralEntryGroup;
    this.referralLabel = referralLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views go straight into it and it becomes the
    // binding root. A null fails here with the message "parent" instead of later, inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the children now sit under
    // parent and bind can find them there.
    inflater.inflate(R.layout.referral_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReferralViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. After a break it therefore names exactly
    // the view that is missing, for the error message below.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it. The return inside
    // runs only if every lookup succeeds.
    missingId: {
      id = R.id.addSelectAction;
      // findChildViewById searches the descendants of rootView. A null result means no descendant
      // carries this ID.
      TextView addSelectAction = ViewBindings.findChildViewById(rootView, id);
      if (addSelectAction == null) {
        break missingId;
      }

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.codeEntryBackground;
      View codeEntryBackground = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryBackground == null) {
        break missingId;
      }

      id = R.id.codeEntrySpacer;
      Space codeEntrySpacer = ViewBindings.findChildViewById(rootView, id);
      if (codeEntrySpacer == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.referralCodeEt;
      EditText referralCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEt == null) {
        break missingId;
      }

      id = R.id.referralCodeTv;
      TextView referralCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTv == null) {
        break missingId;
      }

      id = R.id.referralDivider;
      View referralDivider = ViewBindings.findChildViewById(rootView, id);
      if (referralDivider == null) {
        break missingId;
      }

      id = R.id.referralEntryGroup;
      Group referralEntryGroup = ViewBindings.findChildViewById(rootView, id);
      if (referralEntryGroup == null) {
        break missingId;
      }

      id = R.id.referralLabel;
      TextView referralLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralLabel == null) {
        break missingId;
      }

      return new ReferralViewBinding(rootView, addSelectAction, applyButton, codeEntryBackground,
          codeEntrySpacer, errorIcon, errorMessage, referralCodeEt, referralCodeTv,
          referralDivider, referralEntryGroup, referralLabel);
    }
    // Example: if referralCodeEt is absent, id still equals R.id.referralCodeEt. The message then
    // ends with that view's full resource name, in the form package:id/referralCodeEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
