/*
 * Shows one space's title, address and description from the spaceDetails navigation argument, and
 * hides a notice group when the caller asks. Everything is set once in onViewCreated, and the
 * toolbar's back button navigates up.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.info

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.SpaceInformationFragmentBinding
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets

/**
 * The space's title, address and full description.
 */
class SpaceInformationFragment : Fragment(R.layout.space_information_fragment) {

    private val binding by ViewBinding(SpaceInformationFragmentBinding::bind)

    private val args: SpaceInformationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val space = args.spaceDetails
        with(binding) {
            infoSheetToolbar.applyInsets()
            infoSheetToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            spaceTitle.text = space.title
            // The address is optional: when space.address is null, the subtitle is given null text
            // and shows empty.
            spaceSubTitle.text = space.address?.address
            description.text = space.description
            // The group is only ever hidden here, never shown, so when hideNoticeBanner is false
            // it keeps the visibility set in the layout.
            if (args.hideNoticeBanner) noticeGroup.isVisible = false
        }
    }
}
