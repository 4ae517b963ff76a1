/*
 * Lists three post-pay kinds: AnprSession, AnprHonesty and NonAnpr.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

enum class PostPayType {
    AnprSession, AnprHonesty, NonAnpr
}
