/*
 * Binds the message_view layout, a merge layout whose children go straight into the parent
 * ViewGroup. inflate() therefore requires a parent, inflates into it, and binds against the parent
 * itself, so getRoot() returns that parent rather than an inflated root. bind() finds the icon and
 * message children and throws, naming whichever one is missing first.
 */
package com.welrivex.yourparkingspace.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welrivex.yourparkingspace.auth.R;

/**
 * Binding of MessageView's merged layout: an icon and a message.
 */
public final class MessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private MessageViewBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named
    // "parent", since there is nothing to put the views into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the merged children end up directly under
    // parent.
    inflater.inflate(R.layout.message_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View because it is the caller's parent.
      return new MessageViewBinding(rootView, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
