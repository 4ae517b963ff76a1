/*
 * Groups two kinds of lounge detail under one Parcelable sealed parent, so either kind can go
 * through a Parcel: Info carries text and amenity objects, and Gallery carries image strings. Each
 * subclass writes its fields in a fixed order, and its CREATOR reads them back in exactly that
 * order. Adding, removing or reordering a field means changing both sides together, or every later
 * value is read from the wrong position.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeAccessibility
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeIncluded
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeMenu
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportNeedToKnow

sealed class ExtraLoungeInformation() : Parcelable {
  data class Info(
    val headline: String?,
    val description: String?,
    val directions: String?,
    val closingTime: String?,
    val openingTime: String?,
    val menus: AirportLoungeMenu?,
    val included: AirportLoungeIncluded?,
    val accessibility: AirportLoungeAccessibility?,
    val needToKnow: AirportNeedToKnow?
  ) : ExtraLoungeInformation() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The five strings go first, and a null string is written and read back as null.
      dest.writeString(headline)
      dest.writeString(description)
      dest.writeString(directions)
      dest.writeString(closingTime)
      dest.writeString(openingTime)
      // Each nullable nested object is preceded by a presence int: 0 alone means null, while 1 is
      // followed by the object's own parcel data.
      if (menus == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        menus.writeToParcel(dest, flags)
      }
      if (included == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        included.writeToParcel(dest, flags)
      }
      if (accessibility == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        accessibility.writeToParcel(dest, flags)
      }
      if (needToKnow == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        needToKnow.writeToParcel(dest, flags)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
      override fun createFromParcel(parcel: Parcel): Info {
        // For example, with menus null the writer emits 0, so the first readInt after the strings
        // is 0 and menus becomes null without reading any more data. The next flag then belongs to
        // included.
        return Info(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcelableCreator<AirportLoungeMenu>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<AirportLoungeIncluded>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<AirportLoungeAccessibility>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<AirportNeedToKnow>().createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<Info?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class Gallery(val images: List<String>) : ExtraLoungeInformation() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The reader rebuilds this with createStringArrayList, and its !! holds because images is
      // non-null and so a list is always written.
      dest.writeStringList(images)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Gallery> {
      override fun createFromParcel(parcel: Parcel): Gallery {
        return Gallery(
          parcel.createStringArrayList()!!
        )
      }

      override fun newArray(size: Int): Array<Gallery?> {
        return arrayOfNulls(size)
      }
    }
  }
}
