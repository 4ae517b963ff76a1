package com.welrivex.yourparkingspace.common.extensions

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import java.io.File

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

/**
 * A content URI other apps can be granted to read file, served by the app's FileProvider.
 */
fun Context.getUriForFile(file: File): Uri =
    FileProvider.getUriForFile(this, "com.welrivex.yourparkingspace.fileprovider", file)
