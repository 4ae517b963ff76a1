/*
 * Wraps a Boolean flow. Each true value is replaced by the result of viewModel.getShortTermQuote,
 * and each false value passes through as false.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginStatusFlow(private val flow: Flow<Boolean>, private val viewModel: AccountViewModel) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(if (it) viewModel.getShortTermQuote() else false)
        }
    }

}
