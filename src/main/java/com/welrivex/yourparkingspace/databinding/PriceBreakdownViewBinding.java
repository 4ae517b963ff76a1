/*
 * Binds the price_breakdown_view layout, which has 25 required children. It inflates the layout
 * into a caller's parent and looks up each child under that parent, which also becomes the root.
 * The fields are labels, value TextViews, and six SkeletonLoadingView fields named after a value
 * TextView with a Loading suffix. A ConstraintLayout Group, the project's ReferralView, an
 * ImageView and two divider views complete the set. bind throws on the first missing id, and once
 * built every field is final and non-null.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.ReferralView;
import com.welrivex.yourparkingspace.app.presentation.common.views.SkeletonLoadingView;

public final class PriceBreakdownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView discountAppliedLabel;

  /**
   * A ConstraintLayout Group, found by id like any other child. It refers to views elsewhere in
   * the layout rather than holding them, so it is not their parent.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountTv;

  /**
   * The first of six SkeletonLoadingView fields. Each has its own id and lookup, separate from the
   * TextView whose name it extends.
   */
  @NonNull
  public final SkeletonLoadingView discountTvLoading;

  @NonNull
  public final TextView preDiscountTotalTv;

  @NonNull
  public final SkeletonLoadingView preDiscountTotalTvLoading;

  @NonNull
  public final TextView priceBreakdownLabel;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final SkeletonLoadingView priceTvLoading;

  @NonNull
  public final TextView redeemCodeLabel;

  /**
   * ReferralView is a project view type that is looked up under R.id.referralView like the
   * framework views here.
   */
  @NonNull
  public final ReferralView referralView;

  @NonNull
  public final ImageView serviceFeeInfoView;

  @NonNull
  public final TextView serviceFeeLabel;

  @NonNull
  public final TextView serviceFeeTv;

  @NonNull
  public final SkeletonLoadingView serviceFeeTvLoading;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final SkeletonLoadingView totalTvLoading;

  /**
   * updateTotalTv and updatedTotalLabel use different stems. Each matches its own id constant
   * exactly, as bind looks them up under R.id.updateTotalTv and R.id.updatedTotalLabel.
   */
  @NonNull
  public final TextView updateTotalTv;

  @NonNull
  public final SkeletonLoadingView updateTotalTvLoading;

  @NonNull
  public final TextView updatedTotalLabel;

  /**
   * Private, so bind is the only caller. bind passes all 25 views in field order, after every one
   * was found.
   */
  private PriceBreakdownViewBinding(@NonNull View rootView, @NonNull TextView discountAppliedLabel,
      @NonNull Group discountGroup, @NonNull TextView discountLabel, @NonNull TextView discountTv,
      @NonNull SkeletonLoadingView discountTvLoading, @NonNull TextView preDiscountTotalTv,
      @NonNull SkeletonLoadingView preDiscountTotalTvLoading,
      @NonNull TextView priceBreakdownLabel, @NonNull View priceDivider,
      @NonNull TextView priceLabel, @NonNull TextView priceTv,
      @NonNull SkeletonLoadingView priceTvLoading, @NonNull TextView redeemCodeLabel,
      @NonNull ReferralView referralView, @NonNull ImageView serviceFeeInfoView,
      @NonNull TextView serviceFeeLabel, @NonNull TextView serviceFeeTv,
      @NonNull SkeletonLoadingView serviceFeeTvLoading, @NonNull View titleDivider,
      @NonNull TextView totalLabel, @NonNull TextView totalTv,
      @NonNull SkeletonLoadingView totalTvLoading, @NonNull TextView updateTotalTv,
      @NonNull SkeletonLoadingView updateTotalTvLoading, @NonNull TextView updatedTotalLabel) {
    this.rootView = rootView;
    this.discountAppliedLabel = discountAppliedLabel;
    this.discountGroup = discountGroup;
    this.discountLabel = discountLabel;
    this.discountTv = discountTv;
    this.discountTvLoading = discountTvLoading;
    this.preDiscountTotalTv = preDiscountTotalTv;
    this.preDiscountTotalTvLoading = preDiscountTotalTvLoading;
    this.priceBreakdownLabel = priceBreakdownLabel;
    this.priceDivider = priceDivider;
    this.priceLabel = priceLabel;
    this.priceTv = priceTv;
    this.priceTvLoading = priceTvLoading;
    this.redeemCodeLabel = redeemCodeLabel;
    this.referralView = referralView;
    this.serviceFeeInfoView = serviceFeeInfoView;
    this.serviceFeeLabel = serviceFeeLabel;
    this.serviceFeeTv = serviceFeeTv;
    this.serviceFeeTvLoading = serviceFeeTvLoading;
    this.titleDivider = titleDivider;
    this.totalLabel = totalLabel;
    this.totalTv = totalTv;
    this.totalTvLoading = totalTvLoading;
    this.updateTotalTv = updateTotalTv;
    this.updateTotalTvLoading = updateTotalTvLoading;
    this.updatedTotalLabel = updatedTotalLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBreakdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime. This check throws with the argument's name before
    // the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. The binding then treats
    // parent as its root, and no attach flag is offered.
    inflater.inflate(R.layout.price_breakdown_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceBreakdownViewBinding bind(@NonNull View rootView) {
    int id;
    // The 25 lookups follow alphabetical id order, and id is set before each. For example, with
    // discountAppliedLabel and discountGroup present but discountLabel missing, the exception
    // names discountLabel.
    missingId: {
      id = R.id.discountAppliedLabel;
      TextView discountAppliedLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountAppliedLabel == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      // The loading view is looked up separately from discountTv. A layout that has the text but
      // not its skeleton still fails here.
      id = R.id.discountTvLoading;
      SkeletonLoadingView discountTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (discountTvLoading == null) {
        break missingId;
      }

      id = R.id.preDiscountTotalTv;
      TextView preDiscountTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (preDiscountTotalTv == null) {
        break missingId;
      }

      id = R.id.preDiscountTotalTvLoading;
      // The same pairing rule holds for preDiscountTotalTv: both views must exist under their own
      // ids.
      SkeletonLoadingView preDiscountTotalTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (preDiscountTotalTvLoading == null) {
        break missingId;
      }

      id = R.id.priceBreakdownLabel;
      TextView priceBreakdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownLabel == null) {
        break missingId;
      }

      id = R.id.priceDivider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.priceTvLoading;
      SkeletonLoadingView priceTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (priceTvLoading == null) {
        break missingId;
      }

      id = R.id.redeemCodeLabel;
      TextView redeemCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeLabel == null) {
        break missingId;
      }

      id = R.id.referralView;
      // The generic lookup assigns the result to ReferralView without a check. A view of another
      // class under this id throws ClassCastException here.
      ReferralView referralView = ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      id = R.id.serviceFeeInfoView;
      ImageView serviceFeeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInfoView == null) {
        break missingId;
      }

      id = R.id.serviceFeeLabel;
      TextView serviceFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLabel == null) {
        break missingId;
      }

      id = R.id.serviceFeeTv;
      TextView serviceFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTv == null) {
        break missingId;
      }

      id = R.id.serviceFeeTvLoading;
      SkeletonLoadingView serviceFeeTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTvLoading == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTv;
      // Once any lookup returns null, the block ends and later ids are not searched. A layout
      // missing totalTv is reported as missing totalTv, even if updateTotalTv is absent too.
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.totalTvLoading;
      SkeletonLoadingView totalTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (totalTvLoading == null) {
        break missingId;
      }

      id = R.id.updateTotalTv;
      TextView updateTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTotalTv == null) {
        break missingId;
      }

      id = R.id.updateTotalTvLoading;
      SkeletonLoadingView updateTotalTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (updateTotalTvLoading == null) {
        break missingId;
      }

      id = R.id.updatedTotalLabel;
      // This is the last lookup in the order. Reaching the constructor below means all 25 ids
      // resolved under rootView.
      TextView updatedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatedTotalLabel == null) {
        break missingId;
      }

      // rootView is stored as passed. A binding made through inflate therefore returns the
      // caller's parent from getRoot, and its fields point into that container.
      return new PriceBreakdownViewBinding(rootView, discountAppliedLabel, discountGroup,
          discountLabel, discountTv, discountTvLoading, preDiscountTotalTv,
          preDiscountTotalTvLoading, priceBreakdownLabel, priceDivider, priceLabel, priceTv,
          priceTvLoading, redeemCodeLabel, referralView, serviceFeeInfoView, serviceFeeLabel,
          serviceFeeTv, serviceFeeTvLoading, titleDivider, totalLabel, totalTv, totalTvLoading,
          updateTotalTv, updateTotalTvLoading, updatedTotalLabel);
    }
    // Reached only by a break, with id still naming the failed lookup. getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
