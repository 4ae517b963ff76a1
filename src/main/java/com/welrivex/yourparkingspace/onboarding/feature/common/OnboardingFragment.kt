/*
 * Renders one onboarding screen from six resource ids that a subclass passes in: a title with one
 * part recoloured, a description, an image, and allow and skip buttons. The base class inflates
 * the layout, and views are filled once in onViewCreated. Subclasses provide the two button
 * actions as abstract function properties.
 */
package com.welrivex.yourparkingspace.onboarding.feature.common

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.app.presentation.common.dynamicfeatures.BaseSplitFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.applyTopInsetPadding
import com.welrivex.yourparkingspace.onboarding.R
import com.welrivex.yourparkingspace.onboarding.databinding.OnboardingFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.applyColor

abstract class OnboardingFragment(
    @StringRes private val titleTextRes: Int,
    @StringRes private val titleTextColorSpanRes: Int,
    @StringRes private val descriptionTextRes: Int,
    @DrawableRes private val imageRes: Int,
    @StringRes private val allowActionRes: Int,
    @StringRes private val skipActionRes: Int
) : BaseSplitFragment(R.layout.onboarding_fragment) {

    private val binding by ViewBinding(OnboardingFragmentBinding::bind)

    abstract val onActionAllow: () -> Unit
    abstract val onActionSkip: () -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    /**
     * Runs after super.onViewCreated, so the binding is read only once a view exists.
     */
    private fun setupUI() = with(binding) {
        root.applyTopInsetPadding()
        titleText.text = getString(titleTextRes)
        // The color id comes from the app module's R, not the onboarding R imported above.
        titleText.applyColor(
            target = getString(titleTextColorSpanRes),
            color = com.welrivex.yourparkingspace.R.color.primary2DC98A
        )
        descriptionText.text = getString(descriptionTextRes)
        allowButton.text = getString(allowActionRes)
        skipButton.text = getString(skipActionRes)
        image.setImageResource(imageRes)

        // The lambdas read onActionAllow and onActionSkip at click time, so a subclass may set
        // them up after construction.
        allowButton.setOnClickListener { onActionAllow.invoke() }
        skipButton.setOnClickListener { onActionSkip.invoke() }
    }
}
