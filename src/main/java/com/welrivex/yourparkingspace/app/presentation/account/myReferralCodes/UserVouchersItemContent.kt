/*
 * Draws one row of a reorderable voucher list, with drag callbacks, a Top/Middle/Bottom position
 * and a divider after every row but the last.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class UserVouchersItemContent(
    private val items: List<Voucher>,
    private val lastIndex: Int,
    private val currencySymbol: String,
    private val onMoveVoucherFinished: () -> Unit,
    private val onMoveVoucher: (currentIndex: Int, newIndex: Int) -> Unit,
    private val vouchers: List<Voucher>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // The drop lambda is rebuilt only when onMoveVoucher or index changes; drag shows only
        // with two or more vouchers.
        ActiveVoucherRow(
            voucher = item,
            index = index,
            currencySymbol = currencySymbol,
            onMove = onMoveVoucherFinished,
            onDrop = remember(onMoveVoucher, index) { { newIndex: Int -> onMoveVoucher(index, newIndex) } },
            showDrag = vouchers.size > 1,
            position = when (index) {
                // Index 0 matches first, so a one-item list with lastIndex 0 gets Top.
                0 -> DraggableListPosition.Top
                lastIndex -> DraggableListPosition.Bottom
                else -> DraggableListPosition.Middle
            }
        )

        // Add divider if this isn't the last row
        if (index < vouchers.lastIndex) {
            // With three vouchers, rows 0 and 1 get a divider and row 2 does not.
            Divider(modifier = Modifier.padding(horizontal = 24.dp))
        }
    }
}
