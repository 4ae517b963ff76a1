/*
 * Data holder for a cancellation reason, with its own id and a parent id.
 */
package com.welrivex.yourparkingspace.domain.models

data class CancellationReason(
    val id: Int,
    val value: String,
    val includeAdditionalText: Boolean,
    val parentId: Int
)
