/*
 * Holds the arguments for a photos screen, an array of media items and a starting position, and
 * rebuilds them from a Bundle. A missing or null entry is rejected with IllegalArgumentException.
 * Equality and hashing compare the array's contents, because the generated data class versions
 * would compare the array by reference.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

data class PhotosFragmentArgs(
  val photos:Array<SpaceDetails.Media>,
  val position:Int
):NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle:Bundle):PhotosFragmentArgs {
      // Sets the class loader so the bundle can unmarshal the parcelable media entries using this
      // app's classes.
      bundle.classLoader = PhotosFragmentArgs::class.java.classLoader
      val __photos : Array<SpaceDetails.Media>?
      if (bundle.containsKey("photos")) {
        val photos = bundle.getParcelableArray("photos")
        if (photos != null) {
          // Casts element by element because getParcelableArray returns Array<Parcelable>, which
          // cannot be cast to Array<SpaceDetails.Media> as a whole.
          __photos = Array(photos.size) { index -> photos[index] as SpaceDetails.Media }
        } else {
          throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return PhotosFragmentArgs(__photos, __position)
    }
  }

  override fun equals(other:Any?):Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PhotosFragmentArgs

    if (!photos.contentEquals(other.photos)) return false
    if (position != other.position) return false

    return true
  }

  override fun hashCode():Int {
    var result = photos.contentHashCode()
    result = 31 * result + position
    return result
  }
}
