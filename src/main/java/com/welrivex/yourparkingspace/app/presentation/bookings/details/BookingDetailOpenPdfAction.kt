/*
 * Opens a file as a PDF through the fragment's context.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.common.extensions.openPdf

import java.io.File

/**
 * Opens PDF file
 */
class BookingDetailOpenPdfAction(private val fragment: BookingDetailFragment) : (File) -> Unit {
    
    override fun invoke(file: File) {
        // requireContext throws if the fragment is not attached.
        fragment.requireContext().openPdf(file)
    }
}
