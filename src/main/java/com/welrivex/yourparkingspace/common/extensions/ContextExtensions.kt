package com.welrivex.yourparkingspace.common.extensions

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import java.io.File

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

/**
 * A content URI other apps can be granted to read file, served by the app's FileProvider.
 */
fun Context.getUriForFile(file: File): Uri =
    FileProvider.getUriForFile(this, "com.welrivex.yourparkingspace.fileprovider", file)

/** Opens url in the app that handles it (the browser for a web page). */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** True when the device's location services (any provider) are switched on. */
fun Context.hasLocationServiceEnabled(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false

/** Opens the PDF file in the app that views PDFs, granting it read access through the FileProvider. */
fun Context.openPdf(file: File) = startActivity(
    Intent(Intent.ACTION_VIEW).setDataAndType(getUriForFile(file), "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
)

/** Opens the street view panorama at the point in the maps app. */
fun Context.openStreetView(latitude: Double, longitude: Double) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=$latitude,$longitude")))
