/*
 * Declares a suspending update of an Mpp purchase keyed by a String id, plus a second path that
 * completes it from a request code and result Intent.
 */
package com.welrivex.yourparkingspace.domain.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse

interface UpdateMppPurchase {

    object Failed : ErrorType()

    suspend fun execute(
        fragment: Fragment,
        purchaseId: String,
        updateMppPurchaseRequest: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse>

    /**
     * This path takes no Fragment and requires a non-null Intent, while reusing the same id and
     * request.
     */
    suspend fun extendMppSessionOnStripeConfirmation(
        requestCode: Int,
        data: Intent,
        purchaseId: String,
        updateMppPurchaseRequest: UpdateMppPurchaseRequest
    ): Result<MppPurchaseResponse>
}
