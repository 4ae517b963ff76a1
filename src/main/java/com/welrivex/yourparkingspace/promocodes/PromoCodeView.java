/*
 * A list row that shows one promo code: its code, a description of the discount, and either an
 * expired label or its expiry date and usage counts. The constructors inflate item_promo_code into
 * the view itself, bind the fields, and set up a selectable foreground and a background.
 * setVoucher then fills the row from a Voucher. Every branch sets both the visibility and the
 * strike-through state explicitly, so a reused row never keeps the previous voucher's state.
 */
package com.welrivex.yourparkingspace.promocodes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.models.Voucher;

import java.text.SimpleDateFormat;

public class PromoCodeView extends FrameLayout {
    TextView itemPromoTitle;
    TextView itemPromoCode;
    TextView itemPromoExpiryTitle;
    TextView itemPromoExpiry;
    TextView itemPromoLimitTitle;
    TextView itemPromoLimit;
    TextView itemPromoCountTitle;
    TextView itemPromoCount;
    TextView itemPromoExpired;

    /**
     * Stored and returned by the getter; onClick passes clicks on to it only when one has been
     * set.
     */
    private View.OnClickListener dragClickListener;

    /**
     * Formats the expiry as a zero-padded day and month with a four-digit year, separated by
     * slashes.
     */
    private final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    public PromoCodeView(Context context) {
        super(context);
        initView(context);
    }

    public PromoCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void onClick(View v) {
        if (null != dragClickListener) {
            dragClickListener.onClick(v);
        }
    }

    private PromoCodeTitleHelper titleHelper;

    private void initView(final Context context) {
        // The layout is inflated with this view as its parent, so its views become children of
        // this FrameLayout and ButterKnife can find them right after.
        LayoutInflater.from(context).inflate(R.layout.item_promo_code, this);
        ButterKnife.bind(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int[] attrsArray = new int[]{R.attr.selectableItemBackground,};
        // selectableItemBackground is resolved through SelectableItemTheme instead of the activity
        // theme, so the ripple or highlight comes from that style.
        TypedArray ta = new ContextThemeWrapper(context, R.style.SelectableItemTheme).obtainStyledAttributes(attrsArray);
        Drawable drawable = ta.getDrawable(0);
        // The drawable is fetched before recycle, and the TypedArray must not be read after
        // recycle.
        ta.recycle();
        setForeground(drawable);

        setBackgroundResource(R.drawable.field_bg);

        setLongClickable(true);

        // The helper reads its format strings from the context once, here, instead of on every
        // bind.
        titleHelper = new PromoCodeTitleHelper(context);
    }

    public void setVoucher(Voucher voucher) {
        itemPromoCode.setText(voucher.getCode());

        // This is promoDescription, not promoTitle, so a voucher's label is never shown here. A
        // "percent" type fills the percent format with the value; any other type is formatted as
        // UK currency with at most two decimals, so a value of 5 shows as £5.00.
        String title = titleHelper.promoDescription(voucher);
        itemPromoTitle.setText(title);

        if (voucher.isExpired()) {
            // OR-ing in the flag adds strike-through; doing it again for an already struck row
            // leaves the flags unchanged.
            itemPromoTitle.setPaintFlags(itemPromoTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemPromoCode.setPaintFlags(itemPromoCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemPromoExpiryTitle.setVisibility(View.GONE);
            itemPromoExpiry.setVisibility(View.GONE);
            itemPromoLimitTitle.setVisibility(View.GONE);
            itemPromoLimit.setVisibility(View.GONE);
            itemPromoCountTitle.setVisibility(View.GONE);
            itemPromoCount.setVisibility(View.GONE);
            itemPromoExpired.setVisibility(View.VISIBLE);
        } else {
            // AND-ing with the inverted flag removes any strike-through left from an expired
            // voucher shown earlier in this row.
            itemPromoTitle.setPaintFlags(itemPromoTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemPromoCode.setPaintFlags(itemPromoCode.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            itemPromoExpired.setVisibility(View.GONE);
            // A null expiry date hides both the date and its heading instead of showing an empty
            // field.
            if (null != voucher.getExpiryDate()) {
                String exp = df.format(voucher.getExpiryDate());
                itemPromoExpiry.setText(exp);

                itemPromoExpiry.setVisibility(View.VISIBLE);
                itemPromoExpiryTitle.setVisibility(View.VISIBLE);
            } else {
                itemPromoExpiry.setVisibility(View.GONE);
                itemPromoExpiryTitle.setVisibility(View.GONE);
            }
            // The limit and current count are shown together, and only when usages is present.
            if (null != voucher.getUsages()) {
                itemPromoLimit.setVisibility(View.VISIBLE);
                itemPromoCount.setVisibility(View.VISIBLE);
                itemPromoLimitTitle.setVisibility(View.VISIBLE);
                itemPromoCountTitle.setVisibility(View.VISIBLE);

                itemPromoLimit.setText(String.valueOf(voucher.getUsages().getLimit()));
                itemPromoCount.setText(String.valueOf(voucher.getUsages().getCurrent()));
            } else {
                itemPromoLimit.setVisibility(View.GONE);
                itemPromoCount.setVisibility(View.GONE);
                itemPromoLimitTitle.setVisibility(View.GONE);
                itemPromoCountTitle.setVisibility(View.GONE);
            }
        }
    }

    public View.OnClickListener getDragClickListener() {
        return dragClickListener;
    }

    public void setDragClickListener(View.OnClickListener dragClickListener) {
        this.dragClickListener = dragClickListener;
    }
}
