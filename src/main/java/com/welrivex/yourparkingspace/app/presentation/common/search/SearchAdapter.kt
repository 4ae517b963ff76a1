/*
 * Shows search results in a RecyclerView as three kinds of row: place results, spaces with a site
 * id, and a current-location row. Each SearchItem subclass carries a view-type constant.
 * getItemViewType returns it, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item to the holder's type. Taps on any row go back through the single
 * clickAction lambda. The search type passed to the constructor picks one background colour,
 * shared by the place and current-location icons.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.SearchCurrentLocationListItemBinding
import com.welrivex.yourparkingspace.app.databinding.SearchPlacesListItemBinding
import com.welrivex.yourparkingspace.app.databinding.SearchSiteIdListItemBinding
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.Space
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.util.UUID

class SearchAdapter(
    searchType: SearchEntryFragment.SearchType,
    private val clickAction: (SearchItem) -> Unit,
) : ListAdapter<SearchAdapter.SearchItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(
        DIFF_CALLBACK
    ).build()
) {

    /**
     * Resolved once at construction. Because this is a when expression on an enum with no else
     * branch, any new SearchType value must be added here before the code compiles.
     */
    private val backgroundIconResource = when (searchType) {
        SearchEntryFragment.SearchType.PARK -> R.color.primary49D69D
        SearchEntryFragment.SearchType.CHARGE -> R.color.secondary9644B8F3
    }

    companion object {

        const val PLACE_VIEW_TYPE = 1
        const val SITE_ID_LOCATION_VIEW_TYPE = 2
        const val CURRENT_LOCATION_VIEW_TYPE = 3

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchItem>() {
            // Identity is the random uuid made for each instance. Two PlaceResult objects built
            // from the same data therefore count as different items, so a freshly rebuilt list
            // diffs as removals plus insertions. CurrentLocation is a single object, so its uuid
            // stays the same.
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
                oldItem.uuid == newItem.uuid

            // uuid is declared in the sealed parent, not in the data-class constructors, so the
            // generated equals compares only the listed fields. For CurrentLocation this falls
            // back to object identity.
            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
                oldItem == newItem
        }
    }


    /**
     * The holder was created from getItemViewType for this position, so each cast holds only while
     * every subclass keeps passing its matching type constant.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaceViewHolder -> holder.bind(getItem(position) as SearchItem.PlaceResult)
            is SiteIdViewHolder -> holder.bind(getItem(position) as SearchItem.SiteIdSpace)
            is CurrentLocationViewHolder -> holder.bind()
        }
    }

    /**
     * Any viewType other than the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PLACE_VIEW_TYPE -> PlaceViewHolder(
                SearchPlacesListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            SITE_ID_LOCATION_VIEW_TYPE -> SiteIdViewHolder(
                SearchSiteIdListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            CURRENT_LOCATION_VIEW_TYPE -> CurrentLocationViewHolder(
                SearchCurrentLocationListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> throw Exception("Unknown view type")
        }

    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * The uuid default is evaluated per instance, and no subclass passes its own value.
     */
    sealed class SearchItem(
        val type: Int,
        val uuid: String = UUID.randomUUID().toString(),
    ) {
        data class PlaceResult(
            val id: String,
            val title: String,
            val address: String,
        ) : SearchItem(PLACE_VIEW_TYPE)

        data class SiteIdSpace(
            val id: Long,
            val title: String,
            val address: String,
            val siteId: Long?,
            val thumbnail: String?,
            val latLng: LatLng?,
            val reviews: Reviews,
            val currency: Currency,
            val imageUrl: String?,
        ) : SearchItem(SITE_ID_LOCATION_VIEW_TYPE) {

            // The result's title is used for both the title and the address.
            constructor(result: SpaceSearchResult) : this(
                result.id,
                result.title,
                result.title,
                result.siteId,
                result.thumbnailUrl,
                result.location,
                result.reviews,
                result.currency,
                result.imageUrl,
            )

            /**
             * The Space's thumbnailUrl comes from imageUrl, not from thumbnail. Address and
             * reviews are not carried over.
             */
            fun toSpace(): Space = Space(
                id = id,
                title = title,
                location = latLng,
                currency = currency,
                siteId = siteId,
                thumbnailUrl = imageUrl,
            )
        }

        object CurrentLocation : SearchItem(CURRENT_LOCATION_VIEW_TYPE)
    }

    inner class CurrentLocationViewHolder(
        private val binding: SearchCurrentLocationListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The current-location row has no per-item data, so the listener always reports the
         * singleton.
         */
        fun bind() {
            binding.currentLocationIcon.setBackgroundResource(backgroundIconResource)
            binding.root.setOnClickListener {
                clickAction(SearchItem.CurrentLocation)
            }
        }
    }

    inner class PlaceViewHolder(
        private val binding: SearchPlacesListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchItem.PlaceResult) {
            binding.locationTitle.text = item.title
            binding.locationAddress.text = item.address
            binding.locationIcon.setBackgroundResource(backgroundIconResource)
            // The listener is set again on every bind so that a recycled row reports the item it
            // now shows, not the one it showed before.
            binding.root.setOnClickListener { clickAction(item) }
        }
    }

    inner class SiteIdViewHolder(
        private val binding: SearchSiteIdListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchItem.SiteIdSpace) {
            // Only siteId and address are shown. Through the secondary constructor, address holds
            // the result's title.
            binding.siteId.text = item.siteId.toString()
            binding.address.text = item.address

            // Coil loads the thumbnail URL into the view with a RoundedCornersTransformation of
            // radius 4.dpToPx().
            binding.thumbnail.load(item.thumbnail) {
                transformations(RoundedCornersTransformation(4.dpToPx()))
            }

            binding.root.setOnClickListener { clickAction(item) }
        }
    }
}
