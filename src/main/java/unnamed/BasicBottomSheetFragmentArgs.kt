/*
 * Rebuilds the fragment's navigation argument from a Bundle. fromBundle reads the required
 * "params" entry, checks that its class can be stored in a Bundle, throws when the entry is
 * missing or null, and otherwise wraps it.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import java.io.Serializable

data class BasicBottomSheetFragmentArgs(val params: BasicBottomSheetParams) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): BasicBottomSheetFragmentArgs {
			// The class loader is set before reading so the Bundle can restore the params class.
			bundle.classLoader = BasicBottomSheetFragmentArgs::class.java.classLoader
			val __params : BasicBottomSheetParams?
			if (bundle.containsKey("params")) {
				// This test looks at the declared class, not the stored value, so every call takes
				// the same branch.
				if (Parcelable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java) ||
						Serializable::class.java.isAssignableFrom(BasicBottomSheetParams::class.java)) {
					__params = bundle.get("params") as BasicBottomSheetParams?
				} else {
					throw UnsupportedOperationException(BasicBottomSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__params == null) {
					throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
			}
			return BasicBottomSheetFragmentArgs(__params)
		}
	}
}
