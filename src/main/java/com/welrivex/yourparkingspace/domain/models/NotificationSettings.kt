/*
 * Bundles the email, SMS and push settings for reminder, general and confirmation notifications,
 * and can parcel them or turn them into an API request. Parcelling hands off to NotificationValues
 * in the fixed order reminder, general, confirmation. The Parcel constructor reads them back in
 * that same order, so the two must change together. toRequest turns each group into its array of
 * enabled channel names.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.account.api.model.NotificationSettingsRequest

data class NotificationSettings (
        val reminder: NotificationValues,
        val general: NotificationValues,
        val confirmation: NotificationValues
): Parcelable {

    constructor(parcel: Parcel) : this(
            NotificationValues.CREATOR.createFromParcel(parcel),
            NotificationValues.CREATOR.createFromParcel(parcel),
            NotificationValues.CREATOR.createFromParcel(parcel))

    fun toRequest(): NotificationSettingsRequest = NotificationSettingsRequest(
        reminder.toRequestParams(), general.toRequestParams(), confirmation.toRequestParams()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reminder.writeToParcel(parcel, flags)
        general.writeToParcel(parcel, flags)
        confirmation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationSettings> {
        override fun createFromParcel(parcel: Parcel): NotificationSettings = NotificationSettings(parcel)
        override fun newArray(size: Int): Array<NotificationSettings?> = arrayOfNulls(size)
    }
}
