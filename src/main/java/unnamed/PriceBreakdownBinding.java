/*
 * Binds the views of the price_breakdown layout to typed fields. inflate adds the layout's views
 * to a given parent and then calls bind on that parent; bind looks each of the 17 views up by id
 * under the root and builds the binding only when all are found. Several amounts have a
 * SkeletonLoadingView beside their text view for the loading state. A binding made by inflate has
 * the parent as its root, because bind is handed the parent rather than a view from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SkeletonLoadingView;

/**
 * View binding of price_breakdown (PriceBreakdownView), inflated into a caller-supplied parent.
 */
public final class PriceBreakdownBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the caller's parent, so getRoot returns the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView intervalLabel;

  @NonNull
  public final TextView pricePaidTv;

  @NonNull
  public final SkeletonLoadingView pricePaidLoading;

  @NonNull
  public final TextView rentalTypeTv;

  @NonNull
  public final TextView strikeThroughLabel;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView serviceFeeInfo;

  @NonNull
  public final TextView serviceFeeTv;

  @NonNull
  public final SkeletonLoadingView serviceFeeLoading;

  @NonNull
  public final TextView updatedTotalLabel;

  /**
   * Named updateTotalTv, unlike its label updatedTotalLabel and skeleton updatedTotalLoading; use
   * the names as written.
   */
  @NonNull
  public final TextView updateTotalTv;

  @NonNull
  public final SkeletonLoadingView updatedTotalLoading;

  @NonNull
  public final TextView differenceLabel;

  @NonNull
  public final TextView differenceTv;

  @NonNull
  public final SkeletonLoadingView totalPriceLoading;

  @NonNull
  public final TextView redeemCodeTv;

  /**
   * Private: instances come only from bind, after all 17 views have been found, so no field holds
   * null.
   */
  private PriceBreakdownBinding(@NonNull View rootView, @NonNull TextView intervalLabel,
      @NonNull TextView pricePaidTv,
      @NonNull SkeletonLoadingView pricePaidLoading,
      @NonNull TextView rentalTypeTv,
      @NonNull TextView strikeThroughLabel,
      @NonNull TextView discountLabel,
      @NonNull TextView discountTv,
      @NonNull ImageView serviceFeeInfo,
      @NonNull TextView serviceFeeTv,
      @NonNull SkeletonLoadingView serviceFeeLoading,
      @NonNull TextView updatedTotalLabel,
      @NonNull TextView updateTotalTv,
      @NonNull SkeletonLoadingView updatedTotalLoading,
      @NonNull TextView differenceLabel,
      @NonNull TextView differenceTv,
      @NonNull SkeletonLoadingView totalPriceLoading,
      @NonNull TextView redeemCodeTv) {
    this.rootView = rootView;
    this.intervalLabel = intervalLabel;
    this.pricePaidTv = pricePaidTv;
    this.pricePaidLoading = pricePaidLoading;
    this.rentalTypeTv = rentalTypeTv;
    this.strikeThroughLabel = strikeThroughLabel;
    this.discountLabel = discountLabel;
    this.discountTv = discountTv;
    this.serviceFeeInfo = serviceFeeInfo;
    this.serviceFeeTv = serviceFeeTv;
    this.serviceFeeLoading = serviceFeeLoading;
    this.updatedTotalLabel = updatedTotalLabel;
    this.updateTotalTv = updateTotalTv;
    this.updatedTotalLoading = updatedTotalLoading;
    this.differenceLabel = differenceLabel;
    this.differenceTv = differenceTv;
    this.totalPriceLoading = totalPriceLoading;
    this.redeemCodeTv = redeemCodeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent from Java is caught here, with the
    // message "parent", before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // run on parent itself.
    inflater.inflate(R.layout.price_breakdown, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceBreakdownBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Every lookup sets id before searching and breaks out on the first null. Later views are not
    // searched, so the error names only the first missing one, in field order.
    missingId: {
      id = R.id.intervalLabel;
      // findChildViewById searches the views under rootView. A view that has the right id but the
      // wrong type fails the cast on assignment with ClassCastException and never reaches the
      // missing-id error.
      TextView intervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (intervalLabel == null) {
        break missingId;
      }

      id = R.id.pricePaidTv;
      TextView pricePaidTv = ViewBindings.findChildViewById(rootView, id);
      if (pricePaidTv == null) {
        break missingId;
      }

      id = R.id.pricePaidLoading;
      SkeletonLoadingView pricePaidLoading = ViewBindings.findChildViewById(rootView, id);
      if (pricePaidLoading == null) {
        break missingId;
      }

      id = R.id.rentalTypeTv;
      TextView rentalTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (rentalTypeTv == null) {
        break missingId;
      }

      id = R.id.strikeThroughLabel;
      TextView strikeThroughLabel = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughLabel == null) {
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

      id = R.id.serviceFeeInfo;
      ImageView serviceFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeInfo == null) {
        break missingId;
      }

      id = R.id.serviceFeeTv;
      TextView serviceFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeTv == null) {
        break missingId;
      }

      id = R.id.serviceFeeLoading;
      SkeletonLoadingView serviceFeeLoading = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLoading == null) {
        break missingId;
      }

      id = R.id.updatedTotalLabel;
      TextView updatedTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatedTotalLabel == null) {
        break missingId;
      }

      id = R.id.updateTotalTv;
      TextView updateTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTotalTv == null) {
        break missingId;
      }

      id = R.id.updatedTotalLoading;
      SkeletonLoadingView updatedTotalLoading = ViewBindings.findChildViewById(rootView, id);
      if (updatedTotalLoading == null) {
        break missingId;
      }

      id = R.id.differenceLabel;
      TextView differenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (differenceLabel == null) {
        break missingId;
      }

      id = R.id.differenceTv;
      TextView differenceTv = ViewBindings.findChildViewById(rootView, id);
      if (differenceTv == null) {
        break missingId;
      }

      id = R.id.totalPriceLoading;
      SkeletonLoadingView totalPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLoading == null) {
        break missingId;
      }

      id = R.id.redeemCodeTv;
      TextView redeemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeTv == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded.
      return new PriceBreakdownBinding(rootView, intervalLabel, pricePaidTv, pricePaidLoading, rentalTypeTv, strikeThroughLabel, discountLabel, discountTv, serviceFeeInfo, serviceFeeTv, serviceFeeLoading, updatedTotalLabel, updateTotalTv, updatedTotalLoading, differenceLabel, differenceTv, totalPriceLoading, redeemCodeTv);
    }
    // getResourceName turns the id into its full name, package:id/name; for example, a missing
    // redeemCodeTv gives "Missing required view with ID: <package>:id/redeemCodeTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
