package com.welrivex.yourparkingspace.common.delegates

import android.widget.EditText
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the current text of the EditText that [editText] returns, each time the property is read.
 */
class EditTextString(private val editText: () -> EditText) : ReadOnlyProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        editText().text.toString()
}
