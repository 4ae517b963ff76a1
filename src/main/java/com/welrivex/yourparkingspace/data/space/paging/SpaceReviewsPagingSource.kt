/*
 * Loads a parking space's reviews page by page for the Paging library on RxJava, fetching each
 * page from SpaceApi on the io scheduler. loadSingle picks the page number, calls the API and maps
 * the response to a Page or an Error, and getNextKey decides whether another page follows. Paging
 * only moves forward, because prevKey is always null.
 */
package com.welrivex.yourparkingspace.data.space.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import io.reactivex.rxjava3.core.Single

class SpaceReviewsPagingSource(
    private val schedulers: RxSchedulers,
    private val spaceApi: SpaceApi,
    private val spaceId: Long
) : RxPagingSource<Int, SpaceReview>() {

    companion object {
        const val NETWORK_PAGE_SIZE = 20

        private const val STARTING_PAGE_INDEX = 1
    }

    private fun getNextKey(pageIndex: Int, apiPagedData: ApiPagedData<SpaceReview>): Int? {
        // set `nextKey` as null when the end of the list is reached
        return when {
            // Paging ends when the current index equals the server's totalPages or the page holds
            // no data; for example, page 3 with totalPages 3 gives null, while page 2 gives 3. If
            // meta or pagination is null, the comparison is false, so only an empty page stops
            // paging.
            pageIndex == apiPagedData.meta?.pagination?.totalPages ||
                    apiPagedData.data.isNullOrEmpty() -> null

            else -> pageIndex + 1
        }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SpaceReview>> {
        return Single.fromCallable {
            runCatching {
                // The first load has no key, so it starts at page 1.
                val currentPageIndex = params.key ?: STARTING_PAGE_INDEX

                when (val response = spaceApi.getSpaceReviews(spaceId, currentPageIndex)) {
                    is ApiResponse.Success -> {
                        LoadResult.Page(
                            data = response.response.data ?: emptyList(),
                            prevKey = null,
                            nextKey = getNextKey(currentPageIndex, response.response)
                        )
                    }
                    is ApiResponse.Error -> LoadResult.Error(response.cause)
                    else -> LoadResult.Error(Throwable("error loading reviews"))
                }
            }.getOrElse {
                // Any exception thrown by the call or the mapping becomes a generic error result
                // instead of failing the Single.
                LoadResult.Error(Throwable("error loading reviews"))
            }
        }.subscribeOn(schedulers.io)
    }

    /**
     * A refresh always restarts from the first page, whatever the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, SpaceReview>) = 1
}
