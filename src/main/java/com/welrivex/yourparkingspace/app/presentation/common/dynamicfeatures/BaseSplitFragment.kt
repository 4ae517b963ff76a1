package com.welrivex.yourparkingspace.app.presentation.common.dynamicfeatures

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the fragments of the feature modules (onboarding): a fragment with its content layout.
 */
abstract class BaseSplitFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
