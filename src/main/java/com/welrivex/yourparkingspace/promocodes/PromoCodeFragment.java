/*
 * Shows the user's promo codes, either as a list or as an empty state with an add button. onCreate
 * builds a DaggerPromoCodeComponent and injects the presenter. Because the fragment passes itself
 * into PromoCodeModule as the PromoCodeListView, it also receives the showList, showEmpty and
 * showPromoCodes calls. onCreateView binds the views and starts the presenter. Adding a code, from
 * the menu or from the empty-state button, opens SignupActivity for a result. An OK result shows a
 * notification banner and asks the presenter to refresh.
 */
package com.welrivex.yourparkingspace.promocodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.VerticalSpaceItemDecoration;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.models.Voucher;
import com.welrivex.yourparkingspace.modules.UserDataModule;
import com.welrivex.yourparkingspace.signup.SignupActivity;
import com.welrivex.yourparkingspace.signup.SignupStep;

import java.util.ArrayList;

import javax.inject.Inject;

public class PromoCodeFragment extends BaseFragment implements PromoCodeListView {
    /**
     * These view fields are set by ButterKnife during onCreateView and are null before it runs.
     */
    TextView vouchersInfo;
    RecyclerView rview;
    TextView emptyText;
    TextView emptyAddNew;
    LinearLayout emptyLayout;
    View voucherNotification;

    @Inject
    PromoCodePresenter presenter;

    private PromoCodeAdapter adapter;

    /**
     * The request code passed to startActivityForResult in addVoucher and matched again in
     * onActivityResult.
     */
    private final static int CREATE_VOUCHER = 540;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_codes, container, false);
        // Binding has to come first, because every view field used below is null until it runs.
        ButterKnife.bind(this, view);

        emptyText.setText(R.string.promo_empty_text);
        emptyAddNew.setText(R.string.promo_empty_btn);

        setHasOptionsMenu(true);

        // With clipping to padding turned off, list items can scroll through the list's padding
        // instead of being cut off at its edge.
        rview.setClipToPadding(false);
        rview.setLayoutManager(new LinearLayoutManager(getContext()));

        rview.addItemDecoration(new VerticalSpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.promo_item_gap)
        ));

        // The presenter is safe to use here because the fragment lifecycle runs onCreate, where
        // injection happens, before onCreateView.
        presenter.start();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new component is built every time the fragment is created, so each fragment instance
        // gets its own presenter and its own memoized list view.
        DaggerPromoCodeComponent.builder()
                .appComponent(((YpsApp) getActivity().getApplication()).getAppComponent())
                .promoCodeModule(new PromoCodeModule(this))
                .userDataModule(new UserDataModule())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the first destroy the field is null, so the guard keeps a repeated call from
        // throwing.
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /**
     * Showing the banner pushes vouchersInfo down by the theme's action bar height. If that
     * attribute does not resolve, the top margin keeps its previous value. Hiding the banner
     * resets the margin to 0. The params are applied again at the end so the changed margin takes
     * effect.
     */
    private void toggleNotification(boolean visible) {
        ViewGroup.MarginLayoutParams vouchersInfoParams = (ViewGroup.MarginLayoutParams) vouchersInfo.getLayoutParams();

        if (visible) {
            voucherNotification.setVisibility(View.VISIBLE);

            TypedValue tv = new TypedValue();
            if (getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                vouchersInfoParams.topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } else {
            voucherNotification.setVisibility(View.GONE);
            vouchersInfoParams.topMargin = 0;
        }

        vouchersInfo.setLayoutParams(vouchersInfoParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for CREATE_VOUCHER is handled here; a cancelled result, or any
        // other request, goes to the superclass and the list stays as it is.
        if (requestCode == CREATE_VOUCHER && resultCode == Activity.RESULT_OK) {
            toggleNotification(true);
            presenter.refreshCodes();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String screenName() {
        return "Referral Codes";
    }

    @Override
    public void showList() {
        emptyLayout.setVisibility(View.GONE);
        rview.setVisibility(View.VISIBLE);
        vouchersInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        rview.setVisibility(View.GONE);
        vouchersInfo.setVisibility(View.GONE);
    }

    @Override
    public void showPromoCodes(ArrayList<Voucher> codes) {
        // The adapter is created only once. Later calls just replace the items. The touch helper
        // is attached once for each list view, so it is never attached twice to the same one.
        // Edits made in the adapter are reported back through presenter.updatePromoCodes.
        if (null == adapter) {
            adapter = new PromoCodeAdapter(codes, null, codesNew -> presenter.updatePromoCodes(codesNew));
        } else {
            adapter.setItems(codes);
        }
        if (rview.getAdapter() != adapter) {
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
            new ItemTouchHelper(callback).attachToRecyclerView(rview);
        }

        rview.setAdapter(adapter);
    }

    /**
     * Bound by PromoCodeFragment_ViewBinding to the empty-state add button.
     */
    public void onViewClicked() {
        addVoucher();
    }

    /**
     * Bound by PromoCodeFragment_ViewBinding to the banner's close button.
     */
    public void removeNotification() {
        toggleNotification(false);
    }

    public void addVoucher() {
        // The step is sent as the enum ordinal, an int, so reordering SignupStep's constants
        // changes which step this number selects.
        Intent intent = new Intent(getContext(), SignupActivity.class);
        intent.putExtra("fragmentType", SignupStep.Voucher.ordinal());
        intent.putExtra("showClose", true);
        startActivityForResult(intent, CREATE_VOUCHER);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Replaces the title of menu_add's item every time the menu is prepared, so this screen
        // shows its own add label.
        menu.findItem(R.id.menu_add).setTitle(R.string.promo_add_btn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            addVoucher();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
