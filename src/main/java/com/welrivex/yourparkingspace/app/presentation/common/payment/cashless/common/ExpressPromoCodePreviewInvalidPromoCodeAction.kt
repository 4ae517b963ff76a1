/*
 * Holds a private lambda that takes no arguments and has an empty body.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val ExpressPromoCodePreviewInvalidPromoCodeAction = {}
