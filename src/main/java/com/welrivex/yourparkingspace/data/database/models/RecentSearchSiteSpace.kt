/*
 * Turns a recent search's site space into an Android parcel and back, writing fields in a fixed
 * order that createFromParcel reads back in the same sequence.
 */
package com.welrivex.yourparkingspace.data.database.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 *  Parcelable site space of a recent search.
 */
data class RecentSearchSiteSpace(
    val id: Long,
    val title : String,
    val address : String,
    val siteId : Long?,
    val latLng: LatLng?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentSearchSiteSpace> = object : Parcelable.Creator<RecentSearchSiteSpace> {
            // Reads in the same order as writeToParcel: id, title and address, then an int flag,
            // then the optional LatLng. A flag of 0 gives a null site id, and any other value
            // means a long follows. For example, siteId 42 is written as 1 then 42 and read back
            // as 42.
            override fun createFromParcel(source: Parcel): RecentSearchSiteSpace = RecentSearchSiteSpace(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readLong(),
                source.readParcelable(RecentSearchSiteSpace::class.java.classLoader))

            override fun newArray(size: Int): Array<RecentSearchSiteSpace?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(address)
        // A leading int flags whether the nullable site id follows
        if(siteId == null) { dest.writeInt(0) }
        else {
            dest.writeInt(1)
            dest.writeLong(siteId)
        }
        dest.writeParcelable(latLng, flags)
    }
}
