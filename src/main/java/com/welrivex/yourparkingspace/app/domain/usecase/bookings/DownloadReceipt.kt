/*
 * Declares a suspend contract that fetches a booking's receipt as a named stream or a bare error.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import java.io.InputStream

interface DownloadReceipt {
    suspend fun execute(id: Long): Result

    sealed class Result {
        class Success(val fileName: String, val inputStream: InputStream) : Result()
        object Error : Result()
    }
}
