/*
 * Feeds paged reviews into a RecyclerView. Each view holder inflates its row binding once, and
 * bind fills that binding from one review. The diff callback matches rows by review id and redraws
 * a row only when the old and new review objects are unequal, so paging refreshes leave unchanged
 * rows alone.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrivex.yourparkingspace.app.databinding.SpaceReviewsListItemBinding
import com.welrivex.yourparkingspace.app.util.formatDateToDMMMMYYYY
import com.welrivex.yourparkingspace.domain.models.SpaceReview

class SpaceReviewsAdapter : PagingDataAdapter<SpaceReview, SpaceReviewsAdapter.SpaceReviewViewHolder>(DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: SpaceReviewViewHolder, position: Int) {
    // getItem returns null for placeholder rows that are not loaded yet, and those rows are left
    // unbound.
    getItem(position)?.let { holder.bind(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpaceReviewViewHolder {
    val binding = SpaceReviewsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SpaceReviewViewHolder(binding)
  }

  class SpaceReviewViewHolder(val binding: SpaceReviewsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun getIconText(text: String): String {
      // Takes the name's first character and its last character once all dots are removed, so
      // "Jane D." gives "J" and "D", which makes "JD".
      return "${text.first()}${text.replace(".", "").last()}"
    }

    fun bind(item: SpaceReview) {
      with(binding) {
        reviewerIcon.text = getIconText(item.reviewerName)
        reviewerName.text = item.reviewerName
        reviewComment.text = item.comment
        ratingBar.rating = item.rating.toFloat()
        // When the review has no date, the date text is set to null, which clears any text left
        // from a recycled row.
        dateCreated.text = item.dateOfReview?.run { formatDateToDMMMMYYYY(this) }
      }
    }
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpaceReview>() {
      override fun areItemsTheSame(oldItem: SpaceReview, newItem: SpaceReview): Boolean =
          oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: SpaceReview, newItem: SpaceReview): Boolean =
          oldItem == newItem
    }
  }
}
