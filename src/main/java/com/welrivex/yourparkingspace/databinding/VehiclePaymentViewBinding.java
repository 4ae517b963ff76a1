/*
 * Holds typed references to the header, logo and title views of a vehicle payment row. bind
 * resolves the three by id under a root and throws with the name of the first one missing, and
 * inflate attaches vehicle_payment_view to a parent and binds against that parent.
 */
package com.welrivex.yourparkingspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivex.yourparkingspace.R;

import java.util.Objects;

public final class VehiclePaymentViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    private VehiclePaymentViewBinding(@NonNull View rootView, @NonNull TextView header,
            @NonNull ImageView logo, @NonNull TextView title) {
        this.rootView = rootView;
        this.header = header;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent fails in requireNonNull before inflating; otherwise the returned binding's
     * root is parent itself, not a view from the layout.
     */
    @NonNull
    public static VehiclePaymentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.vehicle_payment_view, parent);
        return bind(parent);
    }

    @NonNull
    public static VehiclePaymentViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order header, logo, title. id always holds the last id tried, so the
        // thrown message names the first view that was absent.
        missingId: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new VehiclePaymentViewBinding(rootView, header, logo, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
