package com.welrivex.yourparkingspace.promocodes;

import android.content.Context;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.models.Voucher;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Builds voucher text from three format strings. They come either from resources or are passed in
 * directly.
 */
public class PromoCodeTitleHelper {

    private final String percentFormat;
    private final String staticFormat;
    private final String fullTitleFormat;

    /**
     * Intended for use in Android, requires a valid context to extract string resources
     */
    public PromoCodeTitleHelper(Context context) {
        this.percentFormat = context.getString(R.string.promo_title_format_percent);
        this.staticFormat = context.getString(R.string.promo_title_format_static);
        this.fullTitleFormat = context.getString(R.string.promo_title_format_full);
    }

    /**
     * The percent format receives the value as a float, the static format receives the
     * formatted currency string, and the full title format receives the code and the description.
     */
    public PromoCodeTitleHelper(String percentFormat, String staticFormat, String fullTitleFormat) {
        this.percentFormat = percentFormat;
        this.staticFormat = staticFormat;
        this.fullTitleFormat = fullTitleFormat;
    }

    /**
     * Any type other than "percent" is treated as a fixed amount in pounds, using Locale.UK
     * whatever the device locale is. For example, 2.5 becomes £2.50 and 1.234 becomes £1.23.
     */
    public String promoDescription(Voucher voucher) {
        if (voucher.getType().equals("percent")) {
            // The value is passed unchanged to the percent format.
            return String.format(percentFormat, voucher.getValue());
        } else {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
            format.setMaximumFractionDigits(2);
            String formatted = format.format(voucher.getValue());
            return String.format(staticFormat, formatted);
        }
    }

    /**
     * A non-empty label takes priority. Otherwise the title combines the code with the
     * description.
     */
    public String promoTitle(Voucher voucher) {
        if (voucher.getLabel() != null && !voucher.getLabel().isEmpty()) return voucher.getLabel();
        return String.format(fullTitleFormat, voucher.getCode(), promoDescription(voucher));
    }

}
