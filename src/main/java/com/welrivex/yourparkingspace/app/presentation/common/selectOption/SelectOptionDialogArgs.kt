/*
 * Moves the select-option dialog's arguments between a typed Kotlin object and either a navigation
 * Bundle or a SavedStateHandle. The two writers, toBundle and toSavedStateHandle, store four
 * values under fixed string keys, and the matching readers, fromBundle and fromSavedStateHandle,
 * look up the same keys, so a key renamed in one place must be renamed in all four. The keys
 * options and type are required: a missing key or a null value throws IllegalArgumentException.
 * When absent, isLoggedIn falls back to true and popToDestinationId to 0. Whether type is stored
 * as Parcelable or as Serializable depends on which interface SelectOptionDialog.Type implements,
 * and this is checked through reflection at run time.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import java.io.Serializable

/**
 * This is a data class with an Array property, so the generated equals and hashCode compare
 * options by reference, not by contents.
 */
data class SelectOptionDialogArgs(
    val options: Array<SelectionOption>,
    val type: SelectOptionDialog.Type,
    val isLoggedIn: Boolean = true,
    val popToDestinationId: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("options", this.options)
        // The check looks at the class, not the value, so every instance takes the same branch.
        // Parcelable wins when Type implements both interfaces, and an enum Type that is not
        // Parcelable takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            // This runs only when Type implements neither interface; the partly filled Bundle is
            // then dropped and nothing is returned.
            throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        result.putInt("popToDestinationId", this.popToDestinationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same keys as toBundle so that fromSavedStateHandle can read this handle
        // back.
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
        public fun fromBundle(bundle: Bundle): SelectOptionDialogArgs {
            val __options : Array<SelectionOption>?
            bundle.setClassLoader(SelectOptionDialogArgs::class.java.getClassLoader())
            if (bundle.containsKey("options")) {
                val __array : Array<out Parcelable>? = bundle.getParcelableArray("options")
                __options = if (__array != null) {
                    // getParcelableArray returns Array<out Parcelable>, so each element is cast
                    // and copied into a new typed array; an element of any other Parcelable class
                    // throws ClassCastException.
                    __array.map{it as SelectionOption}.toTypedArray()
                } else {
                    null
                }
                // A key that is present but holds null gets its own error, separate from the
                // missing-key error below.
                if (__options == null) {
                    throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val __type : SelectOptionDialog.Type?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectOptionDialog.Type::class.java)) {
                    // The cast is to the nullable Type, so a stored null gets past it and is
                    // reported by the check below as IllegalArgumentException rather than failing
                    // the cast.
                    __type = bundle.get("type") as SelectOptionDialog.Type?
                } else {
                    throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __isLoggedIn : Boolean
            // The containsKey check is needed because getBoolean alone returns false for a missing
            // key, not the default true.
            if (bundle.containsKey("isLoggedIn")) {
                __isLoggedIn = bundle.getBoolean("isLoggedIn")
            } else {
                __isLoggedIn = true
            }
            val __popToDestinationId : Int
            // A missing key yields 0, the same value as the constructor default.
            if (bundle.containsKey("popToDestinationId")) {
                __popToDestinationId = bundle.getInt("popToDestinationId")
            } else {
                __popToDestinationId = 0
            }
            // Example: a bundle with options, type and isLoggedIn=false gives args with isLoggedIn
            // false and popToDestinationId 0.
            return SelectOptionDialogArgs(__options, __type, __isLoggedIn, __popToDestinationId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectOptionDialogArgs {
            val __options : Array<SelectionOption>?
            if (savedStateHandle.contains("options")) {
                val __array : Array<out Parcelable>? = savedStateHandle["options"]
                __options = if (__array != null) {
                    // Each element is cast the same way as in fromBundle, and a foreign element
                    // type throws ClassCastException.
                    __array.map{ it as SelectionOption }.toTypedArray()
                } else {
                    null
                }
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
                    // The value is read untyped and assigned to the nullable Type, so a stored
                    // null is caught by the check below.
                    __type = savedStateHandle["type"]
                } else {
                    throw UnsupportedOperationException(SelectOptionDialog.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, a present key holding null is rejected here, because a
            // SavedStateHandle can store null where Bundle.getBoolean cannot return it.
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
            // Example: a handle with only options and type yields isLoggedIn true and
            // popToDestinationId 0.
            return SelectOptionDialogArgs(__options, __type, __isLoggedIn, __popToDestinationId)
        }
    }
}
