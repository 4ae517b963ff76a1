/*
 * Builds the express checkout options as a stateless Compose column: a tappable login or
 * create-account line, a marketing consent checkbox and a terms-of-service and privacy-policy
 * paragraph, separated by dividers. The caller owns all state and receives events through the two
 * callbacks. Both text blocks build an AnnotatedString by cutting a full resource string around a
 * sub string and styling that piece. The terms block also tags its two pieces with URL
 * annotations, which its tap handler reads back to open a link.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Entry point for the checkout screen; the passed modifier applies only to the outer column, while
 * each child sets its own padding.
 */
@Composable
fun ExpressOptions(
    modifier: Modifier = Modifier,
    marketingConsent: Boolean,
    onLoginClick: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoginOrCreateAccount(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            onClick = onLoginClick
        )

        Divider(modifier = Modifier.padding(vertical = 24.dp))

        // The checkbox shows only what the caller passes in, so a tap changes it only after the
        // caller feeds the new value back as marketingConsent.
        MarketingConsent(
            checked = marketingConsent,
            onCheckedChange = onMarketingConsentChange
        )

        Divider(modifier = Modifier.padding(vertical = 24.dp))

        TermsOfServiceAndPrivacyPolicy()
    }
}

/**
 * Renders one centred paragraph in which the login sub text is bold and underlined; the whole
 * paragraph, not just the styled part, is the tap target.
 */
@Composable
private fun LoginOrCreateAccount(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val loginSubText = stringResource(R.string.login_create_account_login_sub_text)
    val text = stringResource(R.string.login_create_account_text)

    val annotatedString = buildAnnotatedString {
        // The split uses the first occurrence of the sub text, so only that occurrence is styled.
        append(text.substringBefore(loginSubText))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(loginSubText)
        }
        append(text.substringAfter(loginSubText))
    }

    Text(
        text = annotatedString,
        modifier = modifier.clickable { onClick() },
        color = colorResource(R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows a bold label above a row holding the checkbox and its explanation text; it keeps no state
 * of its own.
 */
@Composable
private fun MarketingConsent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.marketing_consent_label),
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The same colour is used for the checked and unchecked states, so only the check mark
            // tells the two apart.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.primary2DC98A),
                    uncheckedColor = colorResource(R.color.primary2DC98A)
                )
            )

            Text(
                text = stringResource(R.string.marketing_consent_text),
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Renders the legal paragraph with two styled links and opens the matching URL when a tap lands
 * inside one of them.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
private fun TermsOfServiceAndPrivacyPolicy(
    modifier: Modifier = Modifier
) {
    val uriHandler = LocalUriHandler.current

    val linkTextStyle = SpanStyle(
        color = Color(0xFF05C5CF),
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )

    val fullText = stringResource(R.string.terms_and_privacy_text)
    val tosSubText = stringResource(R.string.terms_and_privacy_tos_sub_text)
    val privacySubText = stringResource(R.string.terms_and_privacy_privacy_sub_text)
    // These offsets come from fullText rather than from the built string. They line up with the
    // styled spans only when each sub text occurs in fullText and the privacy text comes after the
    // terms text, so that the rebuilt string matches fullText character for character.
    val tosIndex = fullText.indexOf(tosSubText)
    val privacyIndex = fullText.indexOf(privacySubText)

    val annotatedString = buildAnnotatedString {
        append(fullText.substringBefore(tosSubText))
        withStyle(linkTextStyle) {
            append(tosSubText)
        }
        append(fullText.substringAfter(tosSubText).substringBefore(privacySubText))
        withStyle(linkTextStyle) {
            append(privacySubText)
        }
        append(fullText.substringAfter(privacySubText))

        // The annotation end is exclusive: if tosIndex is 10 and the sub text has 5 characters,
        // the link covers offsets 10 to 14.
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(R.string.login_terms_url),
            start = tosIndex,
            end = tosIndex + tosSubText.length
        )

        // This uses the same tag as the terms link, so the tap handler tells the two apart only by
        // the offset range.
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(R.string.login_privacy_policy_url),
            start = privacyIndex,
            end = privacyIndex + privacySubText.length
        )
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.let { annotation ->
                    uriHandler.openUri(annotation.item)
                }
        }
    )
}
