/*
 * Names the four contact fields that checkout code can reference.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

enum class ContactOption {
    FirstName, LastName, Email, Mobile
}
