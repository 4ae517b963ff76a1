/*
 * Builds settings for an embedded support view from a greeting id, a language and user details,
 * stores them in a bundle and shows them in a SettingsDialogFragment.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import support.ada.embed.widget.AdaEmbedView

object SettingsDialogLauncher {
    fun showSettingsDialog(
        greetingsId: String,
        language: String = "en",
        firstName: String?,
        lastName: String?,
        authToken: String?,
        fragmentManager: FragmentManager,
    ) {
        // When no first or last name is given, Guest and User are used in its place.
        val settings = AdaEmbedView.e.a("your_ada_handle")
            .b(greetingsId)
            .c(language)
            .d(
                ParamsBuilder()
                    .put("first_name", firstName ?: "Guest")
                    .put("last_name", lastName ?: "User")
            )
            .e(
                ParamsBuilder()
                    .put("auth_token", authToken ?: "")
            )
            .a()

        val dialog = SettingsDialogFragment()

        val bundle = Bundle()
        bundle.putParcelable("ARGUMENT_SETTINGS", settings)
        // Arguments are attached before show, so the fragment already has them when it is created.
        dialog.arguments = bundle
        dialog.show(fragmentManager, SettingsDialogFragment.fragmentTag())
    }
}
