/*
 * Holds the arguments for a space sheet screen and rebuilds them from a Bundle. fromBundle reads
 * each key in turn and fails on a missing required key or a null non-null value, then passes the
 * five values to the constructor. spaceInfo, startTime and endTime must be present, and endTime
 * alone may be null. isBookAgain defaults to false and selectedMonthlyPlan to MON_SUN when their
 * keys are absent.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.io.Serializable
import java.util.Date

/**
 * As a data class, equality, hashing and copy cover all five fields.
 */
data class SpaceSheetFragmentArgs(
    val spaceInfo: SpaceSheetInfo,
    val startTime: Date,
    val endTime: Date?,
    val isBookAgain: Boolean,
    val selectedMonthlyPlan: LtPlanType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = bundle.run {
            // The class loader is set before any get so the Bundle can unmarshal Parcelable values
            // of app classes such as SpaceSheetInfo.
            classLoader = SpaceSheetFragmentArgs::class.java.classLoader

            // A missing key and a key holding null fail with different IllegalArgumentException
            // messages. A value of another type throws ClassCastException from the cast.
            val spaceInfo = when {
                !containsKey("spaceInfo") -> {
                    throw IllegalArgumentException("Required argument \"spaceInfo\" is missing and does not have an android:defaultValue");
                }
                // Checks that the type can be stored in a Bundle at all, before the value is read.
                !Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java) && !Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java) -> {
                    throw UnsupportedOperationException(SpaceSheetInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                }
                else -> get("spaceInfo") as SpaceSheetInfo?
                    ?: throw IllegalArgumentException("Argument \"spaceInfo\" is marked as non-null but was passed a null value.")
            }

            // startTime follows the same three checks. A bundle holding startTime = null therefore
            // throws instead of producing a null date.
            val startTime = when {
                !containsKey("startTime") -> {
                    throw IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue");
                }
                !Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(Date::class.java) -> {
                    throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                }
                else -> get("startTime") as Date?
                    ?: throw IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.")
            }

            // The key must exist but its value may be null. Putting null under endTime yields
            // endTime = null, while omitting the key throws.
            val endTime = when {
                !containsKey("endTime") -> {
                    throw IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue");
                }
                !Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(Date::class.java) -> {
                    throw UnsupportedOperationException(Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                }
                else -> get("endTime") as Date?
            }

            // An absent key gives false. Bundle.getBoolean also returns false when the stored
            // value is not a boolean.
            val isBookAgain = when {
                containsKey("isBookAgain") -> {
                    getBoolean("isBookAgain")
                }
                else -> false
            }

            // The type check and null rejection run only when the key exists. For example, a
            // bundle with just the three required keys gives isBookAgain = false and
            // selectedMonthlyPlan = MON_SUN.
            val selectedMonthlyPlan = when {
                containsKey("selectedMonthlyPlan") -> {
                    if (!Parcelable::class.java.isAssignableFrom(LtPlanType::class.java) && !Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
                        throw UnsupportedOperationException(LtPlanType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    get("selectedMonthlyPlan") as LtPlanType?
                        ?: throw IllegalArgumentException("Argument \"selectedMonthlyPlan\" is marked as non-null but was passed a null value.")
                }
                else -> LtPlanType.MON_SUN
            }

            // Arguments go to the constructor in declared order, and endTime is the only nullable
            // one.
            SpaceSheetFragmentArgs(spaceInfo, startTime, endTime, isBookAgain, selectedMonthlyPlan)
        }
    }
}
