/*
 * Holds a text field's entered text and whether it is being edited, and writes both to an Android
 * Parcel so the state can be rebuilt later.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import android.os.Parcel
import android.os.Parcelable

data class EditTextOptionState(
  val enteredText: String = "",
  val isEditing: Boolean = false,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(enteredText)
    // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
    dest.writeInt(if (isEditing) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EditTextOptionState> {
    override fun createFromParcel(parcel: Parcel): EditTextOptionState {
      // Fields are read in the same order writeToParcel wrote them.
      return EditTextOptionState(
        parcel.readString()!!,
        parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<EditTextOptionState?> {
      return arrayOfNulls(size)
    }
  }
}
