package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 20dp spacer item used in the extras list
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
