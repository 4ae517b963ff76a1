/*
 * Shows a cancelable bottom sheet with three choices (take a photo, pick media, pick a document);
 * each tap forwards to the matching callback and then closes the sheet. The init block must
 * inflate the layout before looking up the three views, and only then set titles and click
 * handlers on the views it found.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welrivex.yourparkingspace.R

class PhotoSourceBottomSheet(
    context: Context,
    inputPhotoTaken: Uri,
    titles: List<String>,
    action: PhotoPickerCallbacks
) : BottomSheetDialog(context) {

    /**
     * These are nullable because findViewById returns null when the layout lacks the id, and every
     * later use goes through ?. so a missing item is skipped.
     */
    private val takePhotoItem: TextView?
    private val selectMediaItem: TextView?
    private val selectDocumentItem: TextView?

    init {
        setContentView(R.layout.bottom_sheet_photo_source)
        takePhotoItem = this.findViewById(R.id.take_photo_item)
        selectMediaItem = this.findViewById(R.id.select_media_item)
        selectDocumentItem = this.findViewById(R.id.select_document_item)
        bindTitles(titles)
        bindClickListeners(inputPhotoTaken, action)
        setCancelable(true)
    }

    private fun bindClickListeners(inputPhotoTaken: Uri, action: PhotoPickerCallbacks) {
        takePhotoItem?.setOnClickListener { view ->
            action.onTakePhotoClicked(inputPhotoTaken)
            dismiss()
        }

        selectMediaItem?.setOnClickListener { view ->
            action.onSelectMediaClicked()
            dismiss()
        }

        selectDocumentItem?.setOnClickListener { view ->
            action.onSelectDocumentClicked()
            dismiss()
        }
    }

    /**
     * Titles match items by position, 0 to 2; for example, with two titles the document item keeps
     * the text from its layout.
     */
    private fun bindTitles(menuTitles: List<String>) {
        menuTitles.getOrNull(0)?.let { takePhotoTitle ->
            takePhotoItem?.text = takePhotoTitle
        }
        menuTitles.getOrNull(1)?.let { selectMediaTitle ->
            selectMediaItem?.text = selectMediaTitle
        }
        menuTitles.getOrNull(2)?.let { selectDocumentTitle ->
            selectDocumentItem?.text = selectDocumentTitle
        }
    }

    /**
     * Calls show() only when the sheet is not already visible, so a repeated call does nothing.
     */
    fun showIfNotShowing() {
        if (!isShowing) {
            show()
        }
    }

    companion object
}
