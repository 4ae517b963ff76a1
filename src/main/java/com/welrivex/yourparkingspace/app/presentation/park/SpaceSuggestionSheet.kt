/*
 * Shows one space search result in a bottom sheet and reports back when the user chooses to park
 * there. newInstance stores the space as a Parcelable argument, and onViewCreated reads it back to
 * fill the title and site ID and to wire the three buttons. Park now publishes the space's id as a
 * fragment result and then dismisses. Close and cancel only dismiss. If the argument is missing,
 * the sheet dismisses itself straight away.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.SpaceSuggestionBottomSheetBinding
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import unnamed.DialogUtils
import unnamed.FragmentResults
import unnamed.FragmentViewBindingDelegate

class SpaceSuggestionSheet : BottomSheetDialogFragment() {
    /**
     * Builds the binding from the already inflated view through the generated bind function, so
     * binding is only read once the view exists, in onViewCreated.
     */
    private val bindingDelegate = FragmentViewBindingDelegate<SpaceSuggestionBottomSheetBinding>(
        SpaceSuggestionBottomSheetBinding::bind
    )
    private val binding: SpaceSuggestionBottomSheetBinding by this.bindingDelegate
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass creates the dialog, and DialogUtils.setupBottomSheet adjusts it before it
        // is returned.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        DialogUtils.setupBottomSheet(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.space_suggestion_bottom_sheet, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindSpace(this.binding)
    }

    private fun bindSpace(binding: SpaceSuggestionBottomSheetBinding) {
        // The key must match the one written in newInstance, or parcelable is null and the sheet
        // closes.
        val parcelable: SpaceSearchResult? =
            this.arguments?.getParcelable<SpaceSearchResult>("space_suggestion_sheet_space")
        if (parcelable != null) {
            binding.spaceTitleTv.text = parcelable.title
            // Underline the title
            binding.spaceTitleTv.paintFlags = 8
            // siteId may be null; the TextView then shows empty text instead of the string "null".
            binding.siteIdTv.text = parcelable.siteId?.toString()
            binding.parkNowBtn.setOnClickListener { view: View -> onParkNowClicked(parcelable, view) }
            binding.closeBtn.setOnClickListener { view: View -> onCloseClicked(view) }
            binding.cancelBtn.setOnClickListener { view: View -> onCancelClicked(view) }
        } else {
            // With no space argument there is nothing to show, so no listeners are set and the
            // sheet closes.
            dismiss()
        }
    }

    private fun onParkNowClicked(
        space: SpaceSearchResult,
        view: View?
    ) {
        // Only the space id is returned, not the whole object; the listener must use this request
        // key and the park-now bundle key to read it.
        FragmentResults.setResult(
            fragment = this,
            requestKey = "space_suggestion_sheet_request_key",
            result = bundleOf("space_suggestion_sheet_park_now" to space.id)
        )
        dismiss()
    }

    private fun onCloseClicked(
        view: View
    ) {
        dismiss()
    }

    private fun onCancelClicked(
        view: View
    ) {
        dismiss()
    }

    companion object {
        /**
         * Stores the space in the fragment arguments, which the framework restores when the
         * fragment is recreated.
         */
        fun newInstance(space: SpaceSearchResult): SpaceSuggestionSheet {
            val suggestionSheet: SpaceSuggestionSheet = SpaceSuggestionSheet()
            val bundle: Bundle = Bundle()
            bundle.putParcelable("space_suggestion_sheet_space", space)
            suggestionSheet.arguments = bundle
            return suggestionSheet
        }
    }
}
