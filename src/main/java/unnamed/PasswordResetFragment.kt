/*
 * A form fragment that takes an email address and asks the view model to request a password reset.
 * The address is checked against the platform email pattern on every edit and on each button
 * press. Only a valid address is passed on. The view model's result flow is collected while the
 * fragment is started, and a true value opens a check-email dialog for that address. The view
 * model factory is injected in onAttach, and this must happen before the view model is first read.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject

class PasswordResetFragment : BaseFragment2() {

  val binding: PasswordResetBinding by FragmentViewBindingDelegate(PasswordResetBinding::bind)

  private val email by EditTextDelegate { binding.emailEditText }

  val viewModel: PasswordResetViewModel by viewModels { viewModelFactory }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Re-evaluated on every read, so it always checks the field's current text.
   */
  private val isEmailValid get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()

  init {
    // Collection pauses while the fragment is below STARTED, so dialogs open only while it is
    // visible.
    lifecycleScope.launchWhenStarted {
      viewModel.resultFlow.collect(::successDialogEvent)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The viewModels factory lambda reads viewModelFactory, so injection must come before
    // viewModel is first used.
    InjectionHelper.component(this).inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
      super.onCreateDialog(savedInstanceState).also(DialogUtils::configure)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(LayoutRes.fragmentPasswordReset, container)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.bindViews()
  }

  fun PasswordResetBinding.bindViews() {
    titleText.ellipsize(".", EllipsizeMode.END)
    emailEditText.doOnTextChanged { _, _, _, _ ->
      updateEmailError(!isEmailValid)
    }
    resetButton.setOnClickListener {
      // This shows the error even when the field was never edited.
      updateEmailError(!isEmailValid)
      if (isEmailValid) {
        viewModel.requestPasswordReset(email)
      }
    }
    loadingComposeView.bindLoading(viewModel.loading)
  }

  private fun updateEmailError(invalidEmail: Boolean) {
    binding.emailLayout.error = if (invalidEmail) {
      getString(StringRes.invalidEmail)
    } else {
      // A null error clears the message on the layout.
      null
    }
  }

  fun successDialogEvent(show: Boolean) {
    // False results are ignored.
    if (show) {
      CheckEmailDialog
          .newInstance(email)
          .show(childFragmentManager, "PasswordResetCheckEmailDialog")
    }
  }

  companion object
}
