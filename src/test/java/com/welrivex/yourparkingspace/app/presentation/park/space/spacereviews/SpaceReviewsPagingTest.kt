package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiMeta
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.models.ApiPagination
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import java.time.Duration
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The reviews list of the space sheet pages through the reviews of a space: pages are appended
 * until the API's pagination says the last page came, an empty page ends paging, and a failed
 * request is asked again.
 */
@RunWith(AndroidJUnit4::class)
class SpaceReviewsPagingTest {

    private fun review(id: Long) = SpaceReview(id, "Comment $id", "Reviewer $id", 4, "1st March 2023")

    private fun page(current: Int, total: Int, vararg ids: Long): Result<ApiPagedData<SpaceReview>> =
        Result.Success(
            ApiPagedData(
                ids.map { review(it) },
                ApiMeta(ApiPagination(currentPage = current, totalPages = total))
            )
        )

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pagesAreAppendedUntilTheFinalPage() {
        val requested = mutableListOf<Pair<Long, Int>>()
        val viewModel = SpaceReviewsViewModel(object : GetSpaceReviews {
            override suspend fun execute(id: Long, page: Int): Result<ApiPagedData<SpaceReview>> {
                requested += id to page
                // Like the real use case, the request suspends (it runs on the IO dispatcher).
                yield()
                return if (page == 1) page(1, 2, 1, 2) else page(2, 2, 3)
            }
        })

        viewModel.fetchSpaceReviews(7L, 1)
        idle()
        assertEquals(listOf(1L, 2L), viewModel.state.value.spaceReviews.map { it.id })
        assertTrue(viewModel.state.value.hasMorePages)

        viewModel.fetchSpaceReviews(7L, 2)
        idle()
        assertEquals(listOf(7L to 1, 7L to 2), requested)
        assertEquals(listOf(1L, 2L, 3L), viewModel.state.value.spaceReviews.map { it.id })
        assertEquals(2, viewModel.state.value.currentPage)
        assertFalse(viewModel.state.value.hasMorePages)
    }

    @Test
    fun aFailedRequestIsRetriedAndAnEmptyPageEndsPaging() {
        var calls = 0
        val viewModel = SpaceReviewsViewModel(object : GetSpaceReviews {
            override suspend fun execute(id: Long, page: Int): Result<ApiPagedData<SpaceReview>> {
                calls++
                yield()
                // The first answer fails; the next is an empty page that still claims more pages.
                return if (calls == 1) Result.Error(GenericError) else page(1, 5)
            }
        })

        viewModel.fetchSpaceReviews(7L, 1)
        idle()

        assertEquals(2, calls)
        assertTrue(viewModel.state.value.spaceReviews.isEmpty())
        assertFalse(viewModel.state.value.hasMorePages)
    }
}
