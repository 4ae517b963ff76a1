/*
 * Binds one review card in a list of space reviews. The root is a MaterialCardView, with fields
 * for the creation date, a RatingBar, the comment, the reviewer icon and the reviewer name. The
 * reviewer icon is a TextView, so it shows text rather than an image. inflate builds the card from
 * space_reviews_list_item, and bind looks up the five child views in order. bind either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.welrivex.yourparkingspace.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrivex.yourparkingspace.app.R;

public final class SpaceReviewsListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewComment;

  @NonNull
  public final TextView reviewerIcon;

  @NonNull
  public final TextView reviewerName;

  private SpaceReviewsListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dateCreated, @NonNull RatingBar ratingBar,
      @NonNull TextView reviewComment, @NonNull TextView reviewerIcon,
      @NonNull TextView reviewerName) {
    this.rootView = rootView;
    this.dateCreated = dateCreated;
    this.ratingBar = ratingBar;
    this.reviewComment = reviewComment;
    this.reviewerIcon = reviewerIcon;
    this.reviewerName = reviewerName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceReviewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceReviewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself. When attachToParent is true, the
    // card is attached by addView afterward.
    View root = inflater.inflate(R.layout.space_reviews_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceReviewsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Checks run dateCreated, ratingBar, reviewComment, reviewerIcon, reviewerName. If only
    // reviewerName is missing, four lookups succeed, and the fifth leaves R.id.reviewerName in id
    // for the message.
    missingId: {
      id = R.id.dateCreated;
      TextView dateCreated = ViewBindings.findChildViewById(rootView, id);
      if (dateCreated == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewComment;
      TextView reviewComment = ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.reviewerIcon;
      TextView reviewerIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewerIcon == null) {
        break missingId;
      }

      id = R.id.reviewerName;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      // Built only when all five views exist. The cast throws ClassCastException if bind is given
      // a root that is not a MaterialCardView.
      return new SpaceReviewsListItemBinding((MaterialCardView) rootView, dateCreated, ratingBar,
          reviewComment, reviewerIcon, reviewerName);
    }
    // Converts the numeric id to its resource name, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
