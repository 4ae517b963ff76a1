/*
 * Base screen for one onboarding step: subclasses pass string and drawable resource IDs plus allow
 * and skip callbacks, and the fragment fills the shared onboarding layout with them. In
 * onViewCreated it binds the layout, sets texts and image, highlights part of the title and sends
 * each button's click to the matching subclass action.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class OnboardingFragment(
    @StringRes private val titleTextRes: Int,
    @StringRes private val titleTextColorSpanRes: Int,
    @StringRes private val descriptionTextRes: Int,
    @DrawableRes private val imageRes: Int,
    @StringRes private val allowActionRes: Int,
    @StringRes private val skipActionRes: Int
) : BaseFragment(R.layout.onboarding_fragment) {

    private val binding: OnboardingFragmentBinding by ViewBindingDelegate { OnboardingFragmentBinding.bind(it) }
    abstract val allowAction: () -> Unit
    abstract val skipAction: () -> Unit

    private fun onAllowClicked(view: View) {
        allowAction()
    }

    private fun onSkipClicked(view: View) {
        skipAction()
    }

    private fun bindView(viewBinding: OnboardingFragmentBinding) {
        viewBinding.root.applyTopInsetPadding()

        viewBinding.titleText.text = getString(titleTextRes)
        // Runs after the title text is set, because the highlight is applied to a substring of
        // that text.
        viewBinding.titleText.colorSubstring(getString(titleTextColorSpanRes), R.color.highlight)
        viewBinding.descriptionText.text = getString(descriptionTextRes)
        viewBinding.allowButton.text = getString(allowActionRes)
        viewBinding.skipButton.text = getString(skipActionRes)
        viewBinding.image.setImageResource(imageRes)

        viewBinding.allowButton.setOnClickListener(::onAllowClicked)
        viewBinding.skipButton.setOnClickListener(::onSkipClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindView(binding)
    }
}
