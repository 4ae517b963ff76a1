/*
 * Builds a fresh onboarding component from the app component on each call; throws if the fragment
 * has no context.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.onboardingComponent(): OnboardingComponent {
    return DaggerOnboardingComponent.builder()
        .appComponent(requireContext().applicationComponent())
        .build()
}
