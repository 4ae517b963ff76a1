/*
 * Holds direct references to the twelve child views of the payment section, resolved once by id.
 * inflate adds the payment_view layout to a given parent and binds against that parent. bind looks
 * each view up under any root and builds the instance only if all twelve are found; otherwise it
 * throws with the name of the first id it could not find. The fields are final, so the references
 * never change after construction.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.app.presentation.common.views.SkeletonLoadingView;

import java.util.Objects;

public final class PaymentViewBinding implements ViewBinding {
    /**
     * The view passed to bind; when created through inflate this is the parent, not a view from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final MaterialButton cardButton;

    @NonNull
    public final MaterialButton noPaymentButton;

    @NonNull
    public final ConstraintLayout payPalButton;

    @NonNull
    public final Group paymentGroup;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final TextView paymentMethod;

    @NonNull
    public final ImageView paypalLogo;

    @NonNull
    public final TextView paypalText;

    @NonNull
    public final TextView totalPayment;

    @NonNull
    public final SkeletonLoadingView totalPaymentSkeletonLoading;

    @NonNull
    public final ImageView walletButton;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned non-null.
     */
    private PaymentViewBinding(@NonNull View rootView, @NonNull Barrier bottomBarrier,
            @NonNull MaterialButton cardButton, @NonNull MaterialButton noPaymentButton,
            @NonNull ConstraintLayout payPalButton, @NonNull Group paymentGroup,
            @NonNull ImageView paymentIcon, @NonNull TextView paymentMethod,
            @NonNull ImageView paypalLogo, @NonNull TextView paypalText,
            @NonNull TextView totalPayment,
            @NonNull SkeletonLoadingView totalPaymentSkeletonLoading,
            @NonNull ImageView walletButton) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.cardButton = cardButton;
        this.noPaymentButton = noPaymentButton;
        this.payPalButton = payPalButton;
        this.paymentGroup = paymentGroup;
        this.paymentIcon = paymentIcon;
        this.paymentMethod = paymentMethod;
        this.paypalLogo = paypalLogo;
        this.paypalText = paypalText;
        this.totalPayment = totalPayment;
        this.totalPaymentSkeletonLoading = totalPaymentSkeletonLoading;
        this.walletButton = walletButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the layout's views to parent, and binding
     * then runs against parent itself, so getRoot returns parent. A null parent throws
     * NullPointerException with the message parent before anything is inflated.
     */
    @NonNull
    public static PaymentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.payment_view, parent);
        return bind(parent);
    }

    /**
     * Each findChildViewById result is cast to the declared field type on assignment, so a view of
     * another type under an expected id fails with ClassCastException instead of returning null.
     */
    @NonNull
    public static PaymentViewBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so breaking out of the labelled block
        // leaves id naming the missing view. The lookup order decides which one is reported when
        // several are absent.
        missingId: {
            id = R.id.bottomBarrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.cardButton;
            MaterialButton cardButton = ViewBindings.findChildViewById(rootView, id);
            if (cardButton == null) {
                break missingId;
            }

            id = R.id.noPaymentButton;
            MaterialButton noPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (noPaymentButton == null) {
                break missingId;
            }

            id = R.id.payPalButton;
            ConstraintLayout payPalButton = ViewBindings.findChildViewById(rootView, id);
            if (payPalButton == null) {
                break missingId;
            }

            id = R.id.paymentGroup;
            Group paymentGroup = ViewBindings.findChildViewById(rootView, id);
            if (paymentGroup == null) {
                break missingId;
            }

            id = R.id.paymentIcon;
            ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentIcon == null) {
                break missingId;
            }

            id = R.id.paymentMethod;
            TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethod == null) {
                break missingId;
            }

            id = R.id.paypalLogo;
            ImageView paypalLogo = ViewBindings.findChildViewById(rootView, id);
            if (paypalLogo == null) {
                break missingId;
            }

            id = R.id.paypalText;
            TextView paypalText = ViewBindings.findChildViewById(rootView, id);
            if (paypalText == null) {
                break missingId;
            }

            id = R.id.totalPayment;
            TextView totalPayment = ViewBindings.findChildViewById(rootView, id);
            if (totalPayment == null) {
                break missingId;
            }

            id = R.id.totalPaymentSkeletonLoading;
            SkeletonLoadingView totalPaymentSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
            if (totalPaymentSkeletonLoading == null) {
                break missingId;
            }

            id = R.id.walletButton;
            ImageView walletButton = ViewBindings.findChildViewById(rootView, id);
            if (walletButton == null) {
                break missingId;
            }

            return new PaymentViewBinding(rootView, bottomBarrier, cardButton, noPaymentButton,
                    payPalButton, paymentGroup, paymentIcon, paymentMethod, paypalLogo, paypalText,
                    totalPayment, totalPaymentSkeletonLoading, walletButton);
        }
        // getResourceName gives the fully qualified name, so a missing walletButton is reported as
        // com.welrivex.yourparkingspace:id/walletButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
