package com.welrivex.yourparkingspace.data.zendesk.models

import android.net.Uri

/**
 * bookingId is the only optional field. images can hold any number of Uris.
 */
data class SpaceProblemReport(
   val category: Int,
   val synopsis: String,
   val contactConsent: Boolean,
   val userId: Int,
   val username: String,
   val email: String,
   val bookingId: Long?,
   val spaceId: Long,
   val spaceTitle: String,
   val images: List<Uri>
) {
   /**
    * These are const vals, so they are inlined where used. Code compiled against them needs a
    * rebuild after a change.
    */
   companion object {
      const val TAG_ANDROID: String = "android"
      const val TAG_REPORT_SPACE: String = "report_a_problem_with_a_space"
   }
}
