/*
 * Holds the search screen's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key on its own. An absent key takes the same default as the constructor. A present key is
 * read, and for searchType, rental and ltPlan a null value throws IllegalArgumentException. rental
 * and ltPlan are read with Bundle.get and cast to their types.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalType
import java.io.Serializable

/**
 * These defaults must match the fallbacks in fromBundle, so change both together.
 */
data class SearchFragmentArgs(val searchType: String = "Park", val searchText: String? = null, val showNearbyIdResults: Boolean = false, val rental: RentalType = RentalType.HOURLY, val ltPlan: LtPlanType = LtPlanType.MON_SUN, val fromHowCanWeHelp: Boolean = false) : NavArgs
{

    companion object {

        /**
         * Example: a bundle holding only searchText = "x" gives SearchFragmentArgs("Park", "x",
         * false, HOURLY, MON_SUN, false).
         */
        @JvmStatic  fun fromBundle(bundle: Bundle): SearchFragmentArgs
        {
            val searchTypeValue: String
            val searchTextValue: String?
            val showNearbyIdResultsValue: Boolean
            val rentalValue: RentalType
            val ltPlanValue: LtPlanType
            val fromHowCanWeHelpValue: Boolean
            // The class loader is set before any read so that Parcelable values are unmarshalled
            // with this class's loader.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            if (bundle.containsKey("searchType"))
            {
                val searchType: String? = bundle.getString("searchType")
                // A present key with a null value fails here; only an absent key falls back to
                // "Park".
                if (searchType == null) throw IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.")
                searchTypeValue = searchType
            }
            else
            {
                searchTypeValue = "Park"
            }
            if (bundle.containsKey("searchText"))
            {
                // There is no null check here because searchText is nullable, so a stored null
                // stays null.
                searchTextValue = bundle.getString("searchText")
            }
            else
            {
                searchTextValue = null
            }
            if (bundle.containsKey("showNearbyIdResults"))
            {
                showNearbyIdResultsValue = bundle.getBoolean("showNearbyIdResults")
            }
            else
            {
                showNearbyIdResultsValue = false
            }
            if (bundle.containsKey("rental"))
            {
                // This tests the class, not the value, so it gives the same answer on every call;
                // if it is false, any bundle that holds rental throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(RentalType::class.java) || Serializable::class.java.isAssignableFrom(RentalType::class.java))
                {
                    // A non-null value of another type makes this cast throw ClassCastException.
                    val rental: RentalType? = bundle.get("rental") as RentalType?
                    if (rental == null) throw IllegalArgumentException("Argument \"rental\" is marked as non-null but was passed a null value.")
                    rentalValue = rental
                }
                else
                {
                    throw UnsupportedOperationException("" + RentalType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else
            {
                rentalValue = RentalType.HOURLY
            }
            if (bundle.containsKey("ltPlan"))
            {
                if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java) || Serializable::class.java.isAssignableFrom(LtPlanType::class.java))
                {
                    // This gets the same handling as rental: the value is cast, a null is
                    // rejected, and MON_SUN is used when the key is absent.
                    val ltPlan: LtPlanType? = bundle.get("ltPlan") as LtPlanType?
                    if (ltPlan == null) throw IllegalArgumentException("Argument \"ltPlan\" is marked as non-null but was passed a null value.")
                    ltPlanValue = ltPlan
                }
                else
                {
                    throw UnsupportedOperationException("" + LtPlanType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else
            {
                ltPlanValue = LtPlanType.MON_SUN
            }
            if (bundle.containsKey("fromHowCanWeHelp"))
            {
                fromHowCanWeHelpValue = bundle.getBoolean("fromHowCanWeHelp")
            }
            else
            {
                fromHowCanWeHelpValue = false
            }
            // The arguments are passed by position, so their order must match the constructor's
            // parameters.
            return SearchFragmentArgs(searchTypeValue, searchTextValue, showNearbyIdResultsValue, rentalValue, ltPlanValue, fromHowCanWeHelpValue)

        }
    }

}
