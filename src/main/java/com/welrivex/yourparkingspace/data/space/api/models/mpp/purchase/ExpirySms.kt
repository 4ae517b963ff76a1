/*
 * Singleton product that passes its identifier string to MppProduct.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

object ExpirySms : MppProduct("mpp-parking-session-expiry-sms")
