/*
 * Builds Ada embed settings from a greeting id, language, the user's name and an auth token,
 * stores them in a Bundle under the settings argument key, and shows a new AdaEmbedDialog through
 * the given FragmentManager.
 */
package com.welrivex.yourparkingspace.app.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import support.ada.embed.ui.AdaEmbedDialog
import support.ada.embed.widget.AdaEmbedView

fun openAdaDialog(
    greetingsId: String,
    language: String = "en",
    firstName: String?,
    lastName: String?,
    authToken: String?,
    fragmentManager: FragmentManager
) {
    val settings = AdaEmbedView.Settings.Builder("yourparkingspace")
        .greetings(greetingsId)
        .language(language)
        .metaFields(
            AdaEmbedView.MetaFields.Builder()
                .setField("first_name", firstName ?: "YPS")
                .setField("last_name", lastName ?: "User")
        )
        .sensitiveMetaFields(
            AdaEmbedView.MetaFields.Builder()
                .setField("auth_token", authToken ?: "")
        )
        .build()

    val dialog = AdaEmbedDialog()

    val bundle = Bundle()
    bundle.putParcelable("ARGUMENT_SETTINGS", settings)
    // Arguments are attached before show, while the fragment is not yet added.
    dialog.arguments = bundle

    return dialog.show(fragmentManager, AdaEmbedDialog.TAG)
}
