/*
 * Bottom sheet that offers support options: calling the space owner, a contact page, WhatsApp and
 * an in-app chat. Callers build it with newInstance, and its arguments decide which buttons show
 * and whether barrier-specific texts replace the default ones. Dependencies are injected in
 * onAttach, and the layout is inflated in onCreateView and then wired in bindViews from
 * onViewCreated. Each action that leaves the sheet starts an activity and then dismisses the
 * sheet, and the call action first asks for the CALL_PHONE permission. The chat action goes
 * through viewModel.loadAdaDetails and comes back as an eventFlow event, which opens the chat
 * dialog.
 */
package unnamed

import android.Manifest
import android.app.Dialog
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
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.HelpSupportOptionDialogBinding
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import javax.inject.Inject

class HelpSupportOptionDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access with the injected factory, so it must not be touched before onAttach
     * has run the injection.
     */
    private val viewModel: AdaDialogViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var configManager: ConfigManager

    /**
     * Binds against the fragment's view, so it is only read from onViewCreated onward: in
     * bindViews and in click handlers.
     */
    private val binding: HelpSupportOptionDialogBinding
            by ViewBindingDelegate(HelpSupportOptionDialogBinding::bind)

    @Inject
    lateinit var injector: AppInjector

    /**
     * Null when there are no arguments or when newInstance was given no number.
     */
    private val spaceOwnerPhoneNumber: String? by lazy {
        arguments?.getString(EXTRA_SPACE_OWNER_PHONE)
    }

    /**
     * requireArguments throws if arguments are missing; newInstance always sets them.
     */
    private val isBarrierSupportSheet: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_IS_BARRIER_SUPPORT_SHEET)
    }

    private val shouldShowWhatsApp: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_SHOULD_SHOW_WHATSAPP)
    }

    /**
     * Registered at construction, but launchWhenStarted waits until the fragment is STARTED, so
     * viewModel is first read after injection; each event opens the chat dialog on the parent
     * fragment manager.
     */
    init {
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { launchAdaChatEvent ->
                launchAdaDialog(
                    title = getString(R.string.help_support_ada_chat_title),
                    handle = launchAdaChatEvent.handle,
                    userName = launchAdaChatEvent.userName,
                    userEmail = launchAdaChatEvent.userEmail,
                    fragmentManager = parentFragmentManager,
                )
            }
        }
    }

    override fun getTheme(): Int = R.style.HelpSupportBottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel or configManager; onAttach comes before
        // onCreateView and onViewCreated.
        DependencyInjector.from(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        DialogUtils.styleDialog(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.help_support_option_dialog, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(binding)
    }

    private fun bindViews(viewBinding: HelpSupportOptionDialogBinding) {
        // replace the views with barrier app specific content if opened for barrier app
        if (isBarrierSupportSheet) {
            viewBinding.callButton.text = getString(R.string.help_support_barrier_call_button)
            viewBinding.titleTv.text = getString(R.string.help_support_barrier_title)
            viewBinding.subTitleTv.text = getString(R.string.help_support_barrier_subtitle)
        }
        // the subtitle is shown for the barrier sheet or when a phone number is present
        viewBinding.subTitleTv.isVisible =
            if (isBarrierSupportSheet) true else !spaceOwnerPhoneNumber.isNullOrBlank()
        // the phone number is not present - do not allow to open the Call option
        viewBinding.callButton.apply {
            // Blank counts as absent, so a number of only spaces also hides the call button.
            isVisible = !spaceOwnerPhoneNumber.isNullOrBlank()
            setOnClickListener { onCallClick() }
        }

        viewBinding.contactButton.setOnClickListener { onContactClick() }
        viewBinding.whatsAppButton.apply {
            // The WhatsApp button is shown only when the caller asked for it in newInstance.
            isVisible = shouldShowWhatsApp
            setOnClickListener { onWhatsAppClick() }
        }
        viewBinding.adaChatButton.apply {
            isVisible = isAdaChatEnabled
            setOnClickListener { onAdaChatClick() }
        }
        // The version line is filled from the string resource with two fixed arguments rather than
        // values read at runtime.
        viewBinding.versionTv.text = getString(
            R.string.help_support_app_version,
            "8.2.0",
            4020,
        )
        viewBinding.closeButton.setOnClickListener { onCloseClick() }
    }

    /**
     * Evaluated on every read: true only when the config flag is on and the device runs API 28 (P)
     * or later.
     */
    private val isAdaChatEnabled: Boolean
        get() = configManager.adaChatEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    // requests the CALL_PHONE permission before dialing the space owner
    private val callPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onCallPermissionResult(granted) }

    /**
     * The number is read again here, so a granted permission with no number does nothing.
     */
    private fun onCallPermissionResult(granted: Boolean) {
        // if permission wasn't granted - we don't dismiss the fragment and allow user to decide what next
        if (granted) spaceOwnerPhoneNumber?.let { phone -> dialPhone(phone) }
    }

    /**
     * ACTION_CALL dials without user confirmation, which is why the CALL_PHONE permission is
     * requested first.
     */
    private fun dialPhone(phoneNumber: String) {
        launchAndDismiss(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
    }

    /**
     * Dismissal follows the launch, and the state-loss variant lets it go through even after the
     * fragment's state has been saved.
     */
    private fun launchAndDismiss(intent: Intent) {
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun openUrl(uri: String) {
        launchAndDismiss(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * The grant arrives later in onCallPermissionResult, so the sheet stays open while the system
     * prompt is shown.
     */
    private fun onCallClick() {
        // calling the phone through the app requires additional permission
        // we can't call the number directly without CALL permission
        callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
    }

    private fun onContactClick() {
        openUrl(HTTPS_CONTACT_US_URL)
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onWhatsAppClick() {
        openWhatsApp()
    }

    /**
     * Opens the fixed WhatsApp link when the argument flag is set.
     */
    private fun openWhatsApp() {
        if (shouldShowWhatsApp) {
            openUrl(WHATSAPP_NUMBER_URL)
        } else {
            showTextDialog(
                message = getString(R.string.help_support_whatsapp_unavailable_message),
                title = R.string.help_support_whatsapp_unavailable_title,
            )
            binding.whatsAppButton.isVisible = false
        }
    }

    /**
     * Only triggers loading; the chat dialog opens when the view model emits on eventFlow, which
     * the collector in init handles.
     */
    private fun onAdaChatClick() {
        viewModel.loadAdaDetails()
    }

    companion object {
        /**
         * Keys are private, so newInstance is the only way to set these arguments.
         */
        private const val EXTRA_SPACE_OWNER_PHONE = "help_support_option_dialog_space_owner_phone"
        private const val EXTRA_IS_BARRIER_SUPPORT_SHEET =
            "help_support_option_dialog_is_barrier_support_sheet"
        private const val EXTRA_SHOULD_SHOW_WHATSAPP = "help_support_option_should_show_whatsapp"

        private const val WHATSAPP_NUMBER_URL = "https://wa.me/447700900123"
        private const val HTTPS_CONTACT_US_URL = "https://www.support-site.example/contact-us"

        /**
         * shouldShowWhatsApp has no default and must be given; a null phone number is stored as
         * null, which hides the call button.
         */
        fun newInstance(
            spaceOwnerPhoneNumber: String? = null,
            isBarrierSupportSheet: Boolean = false,
            shouldShowWhatsApp: Boolean,
        ) = HelpSupportOptionDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_SPACE_OWNER_PHONE, spaceOwnerPhoneNumber)
                putBoolean(EXTRA_IS_BARRIER_SUPPORT_SHEET, isBarrierSupportSheet)
                putBoolean(EXTRA_SHOULD_SHOW_WHATSAPP, shouldShowWhatsApp)
            }
        }
    }
}
