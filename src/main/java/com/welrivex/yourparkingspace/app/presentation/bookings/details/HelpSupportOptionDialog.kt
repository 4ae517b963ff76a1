/*
 * Shows a bottom sheet of help options for a booking: call the space owner, open a contact-us web
 * page, or open WhatsApp. createInstance stores the phone number and sheet type in the arguments,
 * and lazy properties read them back when setupUi builds the view. setupUi also uses a remote
 * config flag to decide whether the WhatsApp button appears. Each outbound action goes through
 * startIntent, which launches the activity and then closes the sheet. A call first asks for
 * CALL_PHONE through a permission launcher and dials only once that is granted.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.HelpSupportOptionDialogBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class HelpSupportOptionDialog : BottomSheetDialogFragment() {

    private val binding by ViewBinding(HelpSupportOptionDialogBinding::bind)

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Null when createInstance was given null; a null or blank number hides the call button.
     */
    private val spaceOwnerPhone: String? by lazy { arguments?.getString(SPACE_OWNER_PHONE) }

    /**
     * requireArguments throws if the fragment was built without arguments, so the sheet must be
     * created through createInstance.
     */
    private val isBarrierSupportSheet: Boolean by lazy { requireArguments().getBoolean(IS_BARRIER_SUPPORT_SHEET) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. On denial nothing happens and the sheet stays open.
     */
    private val makeCall = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) spaceOwnerPhone?.let { startCallIntent(it) }
    }

    override fun getTheme() = com.welrivex.yourparkingspace.R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setupDialogExpanded() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.help_support_option_dialog, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        setupUi(binding)
    }

    private fun setupUi(binding: HelpSupportOptionDialogBinding) {
        with(binding) {
            // Only the barrier sheet overrides these texts; otherwise the layout's own texts stay.
            if (isBarrierSupportSheet) {
                callSpaceOwnerButton.text = getString(R.string.booking_detail_call_barrier_support)

                titleTv.text = getString(R.string.booking_detail_barrier_support_title)

                subTitleTv.text = getString(R.string.booking_detail_barrier_support_text)
            }

            // Example: a standard sheet with a blank phone hides both the subtitle and the call
            // button, while a barrier sheet with no phone shows the subtitle but still hides the
            // call button.
            subTitleTv.isVisible = (isBarrierSupportSheet || !spaceOwnerPhone.isNullOrBlank())
            callSpaceOwnerButton.isVisible = !spaceOwnerPhone.isNullOrBlank()
            callSpaceOwnerButton.setOnClickListener { makeCall.launch(Manifest.permission.CALL_PHONE) }
            customerServiceButton.setOnClickListener { startLinkIntent(YPS_CONTACT_US) }
            // Reads whatever value is currently activated, with no fetch, so it can be stale until
            // checkWhatsAppAvailability refreshes it.
            whatsAppButton.isVisible = remoteConfig.getBoolean("whatsapp_support_enabled")

            whatsAppButton.setOnClickListener { checkWhatsAppAvailability() }

            appVersionTextView.text = getString(R.string.app_version, "6.1.1", 3022)
            cancel.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun startCallIntent(phoneNumber: String) {
        startIntent(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
    }

    private fun startLinkIntent(uri: String) {
        startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * The call and link actions both end here, so the sheet closes after every launch attempt.
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises once state has been
     * saved.
     */
    private fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the intent; the sheet is still dismissed.
        }
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent().inject(this)
    }

    private fun checkWhatsAppAvailability() {
        // Re-check the remote flag before opening WhatsApp; hide the option if it was switched off
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // The fetch can finish after the sheet is dismissed or its view destroyed, and this
            // guard stops requireContext and binding from being used then.
            if (!isAdded || view == null) return@addOnCompleteListener
            // Reads the latest activated value rather than the one used to show the button, so a
            // flag switched off since the sheet opened is caught here.
            if (remoteConfig.getBoolean("whatsapp_support_enabled")) {
                startLinkIntent(YPS_WHATSAPP)
            } else {
                // The sheet stays open here, so the user can still pick another option after
                // closing the alert.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.whatsapp_unavailable_dialog_message)
                    .setPositiveButton(R.string.whatsapp_unavailable_dialog_confirm, null)
                    .create()
                    .show()

                binding.whatsAppButton.isVisible = false
            }
        }
    }

    companion object {
        /**
         * These keys tie createInstance to the lazy argument readers above and must match on both
         * sides.
         */
        private const val SPACE_OWNER_PHONE = "help_support_option_dialog_space_owner_phone"

        private const val IS_BARRIER_SUPPORT_SHEET = "help_support_option_dialog_barrier_support_sheet"

        private const val YPS_CONTACT_US = "https://www.parking-company.example/contact-us"

        private const val YPS_WHATSAPP = "https://wa.me/440000000000"

        const val TAG = "HelpSupportOptionDialog"

        /**
         * isBarrierSupportSheet defaults to false, which gives the standard space-owner texts.
         */
        fun createInstance(spaceOwnerPhone: String?, isBarrierSupportSheet: Boolean = false): HelpSupportOptionDialog {
            return HelpSupportOptionDialog().apply {
                arguments = bundleOf(
                    SPACE_OWNER_PHONE to spaceOwnerPhone,
                    IS_BARRIER_SUPPORT_SHEET to isBarrierSupportSheet
                )
            }
        }
    }
}
