/*
 * Shows a bottom sheet of support options: calling the space owner or barrier support, a
 * contact-us page, WhatsApp and an Ada chat. createInstance packs the phone number and sheet mode
 * into the fragment arguments, and setupUi reads them lazily to choose the texts and which buttons
 * to show. Remote config flags decide whether the WhatsApp and Ada buttons appear, and the
 * WhatsApp click fetches the config again before opening the link. Calls and links both go through
 * startIntent, which closes the sheet afterwards. The Ada button asks the view model for details,
 * and the collector started in init opens the chat when they arrive.
 */
package com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.HelpSupportOptionDialogBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.util.openAdaDialog
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject

class HelpSupportOptionDialog : BottomSheetDialogFragment() {

    companion object {

        private const val YPS_WHATSAPP = "https://wa.me/440000000000"
        private const val YPS_CONTACT_US = "https://www.support-site.example/contact-us"
        private const val SPACE_OWNER_PHONE_NUMBER = "help_support_option_dialog_space_owner_phone"
        private const val IS_BARRIER_SUPPORT_SHEET = "help_support_option_dialog_is_barrier_support_sheet"
        const val TAG = "HelpSupportOptionDialog"

        /**
         * Both values go into the arguments bundle rather than fields, so they are restored when
         * the fragment is recreated.
         */
        fun createInstance(
            spaceOwnerPhoneNumber: String? = null,
            isBarrierSupportSheet: Boolean = false
        ): HelpSupportOptionDialog {
            return HelpSupportOptionDialog().apply {
                arguments = Bundle().apply {
                    putString(SPACE_OWNER_PHONE_NUMBER, spaceOwnerPhoneNumber)
                    putBoolean(IS_BARRIER_SUPPORT_SHEET, isBarrierSupportSheet)
                }
            }
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: HelpSupportOptionViewModel by viewModels { viewModelFactory }
    private val binding by ViewBinding(HelpSupportOptionDialogBinding::bind)

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * This is null-tolerant when no arguments were set, whereas isBarrierSupportSheet uses
     * requireArguments and throws in that case; a missing key reads as false.
     */
    private val spaceOwnerPhone by lazy { arguments?.getString(SPACE_OWNER_PHONE_NUMBER) }
    private val isBarrierSupportSheet by lazy { requireArguments().getBoolean(IS_BARRIER_SUPPORT_SHEET) }

    /**
     * The launcher is registered at construction, before the fragment is created, which the result
     * API requires. If the permission is denied or no phone number was given, nothing happens.
     */
    private val makeCall = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        spaceOwnerPhone?.let {
            if (isGranted) startCallIntent(it)
        }
    }

    init {
        // The block runs only once the fragment is started, after onAttach has injected
        // viewModelFactory, so the lazy viewModel can be built safely here.
        lifecycleScope.launchWhenStarted {
            viewModel.adaDialogDetails.collect { details ->
                openAdaDialog(
                    getString(R.string.ada_greeting_chat_with_us),
                    firstName = details.firstName,
                    lastName = details.lastName,
                    authToken = details.authToken,
                    fragmentManager = parentFragmentManager
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.help_support_option_dialog, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi(binding)
    }

    private fun setupUi(binding: HelpSupportOptionDialogBinding) {
        if (isBarrierSupportSheet) {
            binding.callSpaceOwnerButton.text = getString(R.string.booking_detail_call_barrier_support)
            binding.titleTv.text = getString(R.string.booking_detail_barrier_support_title)
            binding.subTitleTv.text = getString(R.string.booking_detail_barrier_support_text)
        }

        // Examples: a normal sheet with a blank phone hides both the subtitle and the call button.
        // A barrier sheet with a null phone shows the subtitle but hides the call button.
        binding.subTitleTv.isVisible = isBarrierSupportSheet || !spaceOwnerPhone.isNullOrBlank()
        binding.callSpaceOwnerButton.isVisible = !spaceOwnerPhone.isNullOrBlank()

        binding.callSpaceOwnerButton.setOnClickListener {
            makeCall.launch(Manifest.permission.CALL_PHONE)
        }

        binding.customerServiceButton.setOnClickListener {
            startLinkIntent(YPS_CONTACT_US)
        }

        // The initial visibility comes from the currently activated config values;
        // checkWhatsAppAvailability checks the flag again on click.
        binding.whatsAppButton.isVisible = remoteConfig.getBoolean("whatsapp_support_enabled")
        binding.whatsAppButton.setOnClickListener {
            checkWhatsAppAvailability()
        }

        binding.adaChatButton.isVisible = isAdaVisible()
        binding.adaChatButton.setOnClickListener {
            viewModel.getDetailsForAdaDialog()
        }

        binding.appVersionTextView.text = getString(
            R.string.app_version,
            "7.2.0",
            3100
        )
        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        if ("prod" == "staging") {
            binding.apiBranchTv.visibility = View.VISIBLE
            binding.apiBranchTv.text = "https://www.support-site.example/"
        }
    }

    private fun checkWhatsAppAvailability() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The fetch can finish after the sheet is dismissed. Without this guard,
                // requireContext and binding would fail on a detached fragment.
                if (!isAdded || view == null) return@addOnCompleteListener
                if (remoteConfig.getBoolean("whatsapp_support_enabled")) {
                    startLinkIntent(YPS_WHATSAPP)
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.whatsapp_unavailable_dialog_message)
                        .setPositiveButton(R.string.whatsapp_unavailable_dialog_confirm, null)
                        .create()
                        .show()
                    // The button is hidden only after the flag turns off, so a later tap cannot
                    // show the dialog again.
                    binding.whatsAppButton.visibility = View.GONE
                }
            }
    }

    private fun startCallIntent(phoneNumber: String) {
        startIntent(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
    }

    private fun startLinkIntent(uri: String) {
        startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * The sheet is dismissed whether or not an activity handled the intent.
     * dismissAllowingStateLoss avoids failing when state has already been saved.
     */
    private fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the intent; the sheet is still dismissed.
        }
        dismissAllowingStateLoss()
    }

    /**
     * Ada is shown only when the remote flag is on and the device runs Android P (API 28) or
     * newer.
     */
    private fun isAdaVisible() =
        remoteConfig.getBoolean("ada_chat_enabled") &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    override fun getTheme() = com.welrivex.yourparkingspace.R.style.BottomSheetDialog
}
