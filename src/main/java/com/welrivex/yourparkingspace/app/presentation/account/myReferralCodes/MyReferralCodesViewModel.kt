/*
 * Holds the state for a screen of the user's voucher codes. It loads the user's vouchers into a
 * loading flag and a list state, and lets the user type and submit a new referral code. A
 * submitted code is first checked locally against the loaded codes, ignoring case, before the add
 * use case is called. The list can be reordered in memory with moveVoucher, and updateVoucherOrder
 * then sends the resulting code order to the server.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.equalsIgnoreCase
import com.welrivex.yourparkingspace.data.account.api.AccountApi.VoucherTerm
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MyReferralCodesViewModel(
    private val getUserVouchers: GetUserVouchers,
    private val addReferralCode: AddReferralCode,
    private val orderReferralCodes: OrderReferralCodes,
    override val appState: AppState,
) : AuthViewModel(appState) {

    /**
     * Starts as true, so observers see loading before the first fetch finishes.
     */
    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableVouchers = MutableLiveData<VouchersState?>()
    val vouchers: LiveData<VouchersState?> = mutableVouchers

    private val mutableEntry = MutableLiveData(
        ReferralCodeEntryState()
    )
    val entry: LiveData<ReferralCodeEntryState> = mutableEntry
    private val mutableReordering = MutableStateFlow(false)
    val reordering: Flow<Boolean> = mutableReordering

    fun fetchUserVouchers() = viewModelScope.launch {
        mutableLoading.value = true
        // Cleared to null so that no stale list is shown while the request runs.
        mutableVouchers.value = null

        // A successful response with a null list becomes an empty Loaded list, and any error
        // becomes Failed.
        mutableVouchers.value = when (val response = getUserVouchers.execute(
            voucherTerm = VoucherTerm.BOTH,
            includeExpired = true,
        )) {
            is Result.Success -> VouchersState.Loaded(
                vouchers = response.value.orEmpty(),
            )
            is Result.Error -> VouchersState.Failed
        }

        mutableLoading.value = false
    }

    /**
     * Only acts on a Loaded list, and both indices must be valid for it. The item is removed and
     * then inserted at newIndex, so moving 0 to 2 in [A, B, C] gives [B, C, A].
     */
    fun moveVoucher(currentIndex: Int, newIndex: Int) {
        val voucherState = mutableVouchers.value
        if (voucherState is VouchersState.Loaded) {
            val vouchers = voucherState.vouchers.toMutableList()
            val item = vouchers.removeAt(currentIndex)

            vouchers.add(newIndex, item)

            // Assigns a new Loaded instance so that LiveData emits the change.
            mutableVouchers.value = VouchersState.Loaded(vouchers)
        }
    }

    fun submitReferralCode() = viewModelScope.launch {
        val entryState = mutableEntry.value ?: return@launch
        val code = entryState.code

        val loadedVouchers = (mutableVouchers.value as? VouchersState.Loaded)?.vouchers
        // Skipped when no list is loaded. For example, "abc" counts as a duplicate of "ABC", and
        // no network call is made.
        if (loadedVouchers != null && loadedVouchers.any { it.code.equalsIgnoreCase(code) }) {
            mutableEntry.value = mutableEntry.value?.copy(
                state = EntryStatus.Duplicate
            )
            return@launch
        }

        // Set only after the local duplicate check passes.
        mutableLoading.value = true

        when (val result = addReferralCode.execute(code)) {
            is Result.Success -> {
                // On success the entry is reset with an empty code, and the list is replaced with
                // the list the use case returns.
                mutableEntry.value = ReferralCodeEntryState(
                    code = "",
                    state = EntryStatus.Valid,
                )
                mutableVouchers.value = VouchersState.Loaded(result.value.orEmpty())
            }
            is Result.Error -> when (result.type) {
                // An invalid code keeps the typed text and marks it Invalid. Other errors are only
                // logged and leave the entry unchanged.
                AddReferralCode.InvalidCode -> mutableEntry.value = mutableEntry.value?.copy(
                    state = EntryStatus.Invalid
                )
                else -> {
                    Timber.e("Error adding promo code: ${result.type}")
                }
            }
        }

        // Reached on both success and error, so loading always ends after the call.
        mutableLoading.value = false
    }

    fun onCodeChanged(newText: String) {
        // Each edit sets the status back to null, clearing any earlier Valid, Invalid or Duplicate
        // result.
        mutableEntry.value = ReferralCodeEntryState(code = newText)
    }

    fun updateVoucherOrder() = viewModelScope.launch {
        // Does nothing unless a list is loaded. The codes are sent in their current on-screen
        // order.
        val voucherState = mutableVouchers.value as? VouchersState.Loaded ?: return@launch
        mutableReordering.value = false

        val codes = voucherState.vouchers.map {
            it.code
        }

        // On failure the reordering flag is set back to true.
        if (orderReferralCodes.execute(codes) is Result.Error) {
            mutableReordering.value = true
        }
    }

    /**
     * A null state means the current code has not been checked yet.
     */
    data class ReferralCodeEntryState(
        val code: String = "",
        val state: EntryStatus? = null,
    )

    sealed class EntryStatus {
        object Valid : EntryStatus()
        object Invalid : EntryStatus()
        object Duplicate : EntryStatus()
    }

    sealed class VouchersState {
        object Failed : VouchersState()
        class Loaded(
            val vouchers: List<Voucher>,
        ) : VouchersState()
    }
}
