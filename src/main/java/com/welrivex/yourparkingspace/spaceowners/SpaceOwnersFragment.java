/*
 * Shows an information screen whose intro text has one phrase set in a bold font, plus a contact
 * button that opens a web page in another app. onCreateView inflates the layout, binds its views
 * through ButterKnife and builds the styled text. onDestroyView releases that binding, so binding
 * and unbinding happen once per view lifecycle.
 */
package com.welrivex.yourparkingspace.spaceowners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.utils.TypefaceSpanCompat;

public class SpaceOwnersFragment extends BaseFragment {
    private static final String URL = "https://www.car-bay.example/list-a-bay";

    @BindView(R.id.space_owners_intro)
    TextView spaceOwnersText;

    private Unbinder unbinder;

    @OnClick(R.id.space_owners_contact_BTN)
    public void onViewClicked(){
        // The click is logged before the intent is built, so it is counted even when no app can
        // open the page.
        analyticsManager.logSpaceOwnersWebLinkClicked();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        // startActivity throws when no activity handles the intent, so the launch happens only
        // when the package manager finds a handler; otherwise the tap does nothing visible.
        if(browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(browserIntent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_space_owners, container, false);
        unbinder = ButterKnife.bind(this, view);

        String spaceOwnersHighlight = getString(R.string.space_owners_text_highlight);
        String spaceOwnersText = getString(R.string.space_owners_text);
        // Only the first occurrence is styled: with text "List your space today" and highlight
        // "your space", startIndex is 5 and the span ends at 15.
        int startIndex = spaceOwnersText.indexOf(spaceOwnersHighlight);

        SpannableStringBuilder result = new SpannableStringBuilder( spaceOwnersText );

        int typefaceId = R.font.soleil_bold;
        result.setSpan(new TypefaceSpanCompat(ResourcesCompat.getFont(requireContext(), typefaceId)),
                startIndex, startIndex + spaceOwnersHighlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.spaceOwnersText.setText(result);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Clears the views bound in onCreateView so the fragment holds none of them once its view
        // is gone.
        unbinder.unbind();
    }

    @Override
    public String screenName()
    {
        return "Space Owners";
    }
}
