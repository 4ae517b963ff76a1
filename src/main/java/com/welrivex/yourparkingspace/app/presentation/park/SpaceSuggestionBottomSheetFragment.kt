/*
 * Shows a bottom sheet suggesting one parking space and reports the user's choice through the
 * fragment result API. createInstance stores the space under a private key, and setupUI reads it
 * back once the view exists. Only park-now sets a result, carrying the space id under
 * PARK_NOW_TAPPED; cancel and another-location just dismiss without a result.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.SpaceSuggestionBottomSheetBinding
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class SpaceSuggestionBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by ViewBinding { SpaceSuggestionBottomSheetBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.space_suggestion_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
    }

    private fun setupUI(binding: SpaceSuggestionBottomSheetBinding) {
        // Without a space argument there is nothing to show, so the sheet dismisses and setup
        // stops here.
        val space = arguments?.getParcelable<SpaceSearchResult>(SPACE) ?: return dismiss()

        binding.locationName.apply {
            text = space.title
            // Assignment replaces all paint flags with underline alone, clearing any other flags
            // on this text view.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        binding.siteId.apply {
            // A null siteId sets the text to null, which a TextView shows as empty.
            text = space.siteId?.toString()
        }

        binding.parkNow.setOnClickListener {
            // The parent receives the space id only if it listens for REQUEST_KEY on the same
            // fragment manager.
            setFragmentResult(REQUEST_KEY, bundleOf(PARK_NOW_TAPPED to space.id))
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.anotherLocation.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val SPACE = "space_suggestion_sheet_space"

        fun createInstance(space: SpaceSearchResult): SpaceSuggestionBottomSheetFragment {
            return SpaceSuggestionBottomSheetFragment().apply {
                arguments = bundleOf(
                    SPACE to space
                )
            }
        }

        const val TAG = "SpaceSuggestionBottomSheet"
        const val REQUEST_KEY = "space_suggestion_sheet_request_key"
        const val PARK_NOW_TAPPED = "space_suggestion_sheet_park_now"
    }

    /**
     * The style comes from the com.welrivex.yourparkingspace R class, not the app module's R
     * imported above.
     */
    override fun getTheme() = com.welrivex.yourparkingspace.R.style.BottomSheetDialog
}
