/*
 * Declares a suspending purchase that sends an MppPurchaseRequest along with the calling Fragment.
 * The response comes back inside a Result, with Failed as the nested error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPurchaseRequest
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse

interface PurchaseMppSpace {

    object Failed : ErrorType()

    suspend fun execute(
        fragment: Fragment,
        mppPurchaseRequest: MppPurchaseRequest
    ): Result<MppPurchaseResponse>
}
