/*
 * Private no-argument lambda; invoking it does nothing and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val ExpressPromoCodePreviewValidPromoCodeAction = {}
