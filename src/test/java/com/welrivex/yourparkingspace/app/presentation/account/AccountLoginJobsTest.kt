/*
 * Opens the Account tab logged out and drives the login sheet's email login, sign-up and password
 * reset under Robolectric. It checks both the messages shown and the backend replacement's store.
 * Each test starts with one known user, EMAIL with the password parking123, added before the app
 * launches.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import android.widget.CheckBox
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendReplacement
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.StartedApp
import com.welrivex.yourparkingspace.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Logging in, signing up and resetting a password from the Account tab's login sheet, against the
 * backend replacement.
 */
@RunWith(AndroidJUnit4::class)
class AccountLoginJobsTest {

    @get:Rule
    val backend = RunningBackend(onboarded = true)

    @Before
    fun start() {
        BackendReplacement.store!!.addUser(EMAIL, "parking123", "Ann", "Lee", "07700900123", false)
    }

    /** The Account tab, logged out, with the login sheet opened from its Log in button. */
    private fun openLoginSheet(): StartedApp =
        StartedApp(StartedApp.launcherIntent()).settle().tab(R.id.account).click(string(R.string.log_in))

    @Test
    fun emailLoginLogsTheCallerInAndAWrongPasswordShowsTheMessage() {
        openLoginSheet().use { app ->
            app.press(R.id.loginEmailButton)
            // A rejected login shows the error string and unexpected_error joined by a space.
            val message = "${string(R.string.error)} ${string(R.string.unexpected_error)}"
            assertFalse(message in app.texts())

            // Both fields are checked before anything is sent.
            app.type(R.id.emailEditText, "ann@").type(R.id.passwordEditText, "12345").press(R.id.loginButton)
            // Both field errors must show at once: ann@ is not a full address, and 12345 is too
            // short.
            assertTrue(app.texts().toString(), app.texts().containsAll(listOf(string(R.string.email_unsupported), string(R.string.password_too_short))))
            assertFalse(message in app.texts())

            // The known email with a wrong password reaches the backend and is refused.
            app.type(R.id.emailEditText, EMAIL).type(R.id.passwordEditText, "wrong-password").press(R.id.loginButton)
            assertTrue(app.texts().toString(), message in app.texts())

            // Only the password is retyped, since the email field still holds EMAIL; success shows
            // Log out and clears the error.
            app.type(R.id.passwordEditText, "parking123").press(R.id.loginButton)
            assertTrue(app.texts().toString(), string(R.string.log_out) in app.texts())
            assertFalse(message in app.texts())
        }
    }

    @Test
    fun signUpWithEmailCreatesTheAccountAndLogsIn() {
        openLoginSheet().use { app ->
            app.press(R.id.signUpButton)
            app.type(R.id.firstNameEditText, "Bob").type(R.id.lastNameEditText, "Hart")
                .type(R.id.emailEditText, "bob@drivers.example").type(R.id.phoneEditText, "07700900456")
                .type(R.id.passwordEditText, "secret99").type(R.id.confirmPasswordEditText, "secret98")
            (app.activity.findViewById<CheckBox>(R.id.termsCheckbox) ?: error("no terms box")).isChecked = true
            // Both boxes are ticked by setting their checked state directly.
            app.activity.findViewById<CheckBox>(R.id.privacyCheckbox).isChecked = true
            // Nothing is sent while the passwords differ.
            app.press(R.id.createAccountButton)
            assertTrue(app.texts().toString(), string(R.string.signup_passwords_do_not_match) in app.texts())
            // No such user exists yet, which shows the request was never sent.
            assertNull(BackendReplacement.store!!.findUser("bob@drivers.example"))

            app.type(R.id.confirmPasswordEditText, "secret99").press(R.id.createAccountButton)

            // With matching passwords the account is created in the store under the typed names.
            val user = BackendReplacement.store!!.findUser("bob@drivers.example")
            assertNotNull(user)
            assertEquals("Hart", user!!.lastName)
            assertTrue(app.texts().toString(), string(R.string.log_out) in app.texts())
        }
    }

    @Test
    fun passwordResetSendsAndSaysToCheckTheEmail() {
        openLoginSheet().use { app ->
            app.press(R.id.loginEmailButton).press(R.id.forgotPasswordText)
            // The reset request is sent for the known email, and the confirmation dialog must
            // appear.
            app.type(R.id.emailEditText, EMAIL).press(R.id.submitButton)
            assertTrue(app.texts().toString(), string(R.string.password_reset_dialog_title) in app.texts())

            // With no email app on the phone, the dialog's button leaves the dialog open.
            shadowOf(app.activity.application).checkActivities(true)
            app.click(string(R.string.password_reset_dialog_button_label))
            assertTrue(app.texts().toString(), string(R.string.password_reset_dialog_title) in app.texts())
        }
    }

    private companion object {
        /**
         * The seeded user's email, shared by the setup and the tests.
         */
        const val EMAIL = "ann@drivers.example"
    }
}
