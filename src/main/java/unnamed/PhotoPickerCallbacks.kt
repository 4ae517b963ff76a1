package unnamed

import android.net.Uri

/**
 * Of the three picker choices, only taking a photo passes a Uri.
 */
interface PhotoPickerCallbacks {
    /**
     * Called when the user has selected to take a photo.
     */
    fun onTakePhotoClicked(input: Uri)

    /**
     * Called when the user has selected media.
     */
    fun onSelectMediaClicked()

    /**
     * Called when the user has selected a document.
     */
    fun onSelectDocumentClicked()
}
