package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.TrustFactors
import com.welrivex.yourparkingspace.ui.extension.styleSubstring

class TrustFactorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    var onGuaranteeClick: (() -> Unit)? = null

    private val trustStatements: List<AnnotatedString> get() {
        val allStatements = resources.getStringArray(R.array.trust_factor_statements)
        val boldStatements = resources.getStringArray(R.array.trust_factor_statements_bold)

        // Entries are paired by index, so both arrays must stay in the same order. Extra entries
        // in the longer array are dropped.
        return (0 until minOf(allStatements.size, boldStatements.size)).map { i ->
            allStatements[i].styleSubstring(boldStatements[i], FontWeight.Bold)
        }
    }

    @Composable
    override fun Content() {
        TrustFactors(
            statements = trustStatements,
            onGuaranteeClick = { onGuaranteeClick?.invoke() },
        )
    }
}
