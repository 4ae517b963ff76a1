/*
 * Carries the dialog's four arguments (an option array, a dialog type, a login flag and a
 * destination id to pop to) between a navigation Bundle or SavedStateHandle and a typed object.
 * toBundle and toSavedStateHandle write each field under the keys "options", "type", "isLoggedIn"
 * and "popToDestinationId", and fromBundle and fromSavedStateHandle read the same keys back, so
 * renaming a key on one side means renaming it on all. On reading, options and type are required
 * and throw IllegalArgumentException when absent or null, while isLoggedIn falls back to true and
 * popToDestinationId to 0.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import java.io.Serializable

/**
 * Because this data class holds an Array, equals and hashCode compare options by array reference,
 * not by element contents.
 */
data class SelectOptionDialogArgs(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
    val isLoggedIn: Boolean = true,
    val popToDestinationId: Int = 0
) : NavArgs {
    /**
     * Writes every field, defaults included, so a round trip through fromBundle keeps all four
     * values as they were.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("options", this.options)
        // Picks the put method from the class of Type, not the instance: Parcelable is tested
        // first, and an enum reaches the Serializable branch because every Kotlin enum implements
        // Serializable. A Type implementing neither throws on every call.
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        result.putInt("popToDestinationId", this.popToDestinationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // fromSavedStateHandle reads this entry back as Array<Parcelable> and casts each element
        // to SelectionOption.
        result.set("options", this.options)
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("isLoggedIn", this.isLoggedIn)
        result.set("popToDestinationId", this.popToDestinationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectOptionDialogArgs {
            // Setting the class loader lets the Bundle unparcel SelectionOption and the type with
            // this app's classes rather than the framework's default loader.
            bundle.classLoader = SelectOptionDialogArgs::class.java.classLoader
            val __options : Array<SelectionOption>?
            if (bundle.containsKey("options")) {
                // Each element is cast, so an array holding anything but SelectionOption fails
                // with ClassCastException instead of the IllegalArgumentException used for missing
                // values.
                __options = bundle.getParcelableArray("options")?.map { it as SelectionOption }?.toTypedArray()
                if (__options == null) {
                    throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val __type : SelectOptionDialog.Type?
            if (bundle.containsKey("type")) {
                // Same class test as toBundle; bundle.get returns whatever object was stored, and
                // the cast to Type? lets a stored null through to the explicit check below.
                if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    __type = bundle.get("type") as SelectOptionDialog.Type?
                } else {
                    throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __isLoggedIn : Boolean
            // The containsKey guard matters because getBoolean returns false for a missing key: a
            // bundle without "isLoggedIn" yields true, while one holding false yields false.
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                __isLoggedIn = true
            }
            val __popToDestinationId : Int
            if (bundle.containsKey("popToDestinationId")) {
                __popToDestinationId = bundle.getInt("popToDestinationId")
            } else {
                __popToDestinationId = 0
            }
            return SelectOptionDialogArgs(__options, __type, __isLoggedIn, __popToDestinationId)
        }

        /**
         * Mirrors fromBundle with the same required keys and defaults, but a handle entry can hold
         * null even for the Boolean and Int fields, so those two are read as nullable and throw
         * when a present key maps to null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectOptionDialogArgs {
            val __options : Array<SelectionOption>?
            if (savedStateHandle.contains("options")) {
                __options = savedStateHandle.get<Array<Parcelable>>("options")?.map { it as SelectionOption }?.toTypedArray()
                if (__options == null) {
                    throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val __type : SelectOptionDialog.Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    __type = savedStateHandle.get<SelectOptionDialog.Type>("type")
                } else {
                    throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __isLoggedIn : Boolean?
            if (savedStateHandle.contains("isLoggedIn")) {
                __isLoggedIn = savedStateHandle["isLoggedIn"]
                if (__isLoggedIn == null) {
                    throw IllegalArgumentException("Argument \"isLoggedIn\" of type boolean does not support null values")
                }
            } else {
                __isLoggedIn = true
            }
            val __popToDestinationId : Int?
            if (savedStateHandle.contains("popToDestinationId")) {
                __popToDestinationId = savedStateHandle["popToDestinationId"]
                if (__popToDestinationId == null) {
                    throw IllegalArgumentException("Argument \"popToDestinationId\" of type integer does not support null values")
                }
            } else {
                __popToDestinationId = 0
            }
            // By here options and type have passed their null checks, so smart casts let the
            // nullable locals fill the non-null constructor parameters.
            return SelectOptionDialogArgs(__options, __type, __isLoggedIn, __popToDestinationId)
        }
    }
}
