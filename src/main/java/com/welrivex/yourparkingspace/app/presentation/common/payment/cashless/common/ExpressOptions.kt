/*
 * Builds a Compose block of express options for cashless payment: a clickable
 * login-or-create-account prompt, a marketing consent checkbox and a terms and privacy line with
 * two tappable links. ExpressOptions stacks the three private composables in one column, with
 * dividers between them. It keeps no state of its own. The consent value comes in through
 * marketingConsent, and each toggle goes back out through onMarketingConsentChange, so the caller
 * must store the new value and pass it back in.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.foundation.clickable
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
 * The caller's modifier applies only to the outer column. Each section sets its own layout, so the
 * login prompt alone gets the 28dp side padding.
 */
@Composable
fun ExpressOptions(
    modifier: Modifier = Modifier,
    marketingConsent: Boolean,
    onLoginClick: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
) = Column(
    modifier = modifier,
) {
    LoginOrCreateAccount(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp),
        onClick = onLoginClick,
    )

    // Vertical padding on a divider leaves 24dp of space above and below its line.
    Divider(Modifier.padding(vertical = 24.dp))

    MarketingConsent(
        checked = marketingConsent,
        onCheckedChange = onMarketingConsentChange,
    )

    Divider(Modifier.padding(vertical = 24.dp))

    TermsOfServiceAndPrivacyPolicy()
}

/**
 * The click handler sits on the whole Text, so a tap anywhere in the sentence calls onClick, not
 * just a tap on the bold part.
 */
@Composable
private fun LoginOrCreateAccount(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val primary = colorResource(id = R.color.primary101921)

    // The sentence is split around the first occurrence of loginSubText, and only that part is
    // bolded and underlined. With "Log in or create an account" and "Log in", this gives "" + bold
    // "Log in" + " or create an account". The sub text must occur in the full string, because
    // substringBefore and substringAfter each return the whole string when it is absent.
    val annotatedString = buildAnnotatedString {
        val loginSubText = stringResource(id = R.string.login_create_account_login_sub_text)
        val string = stringResource(id = R.string.login_create_account_text)
        append(string.substringBefore(loginSubText))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(loginSubText)
        }
        append(string.substringAfter(loginSubText))
    }

    Text(
        text = annotatedString,
        modifier = modifier
            .clickable(onClick = onClick),
        color = primary,
        fontSize = 13.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center,
    )
}

/**
 * Checkbox only shows the checked value it is given, so a tap changes nothing on screen until the
 * caller passes the new value back.
 */
@Composable
private fun MarketingConsent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(modifier = modifier) {
        val primary = colorResource(id = R.color.primary101921)

        val label = stringResource(id = R.string.marketing_consent_label)
        Text(
            text = label,
            color = primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        Spacer(modifier = Modifier.height(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The same colour is used for the checked and unchecked states, so the box border
            // keeps this colour either way.
            val color = colorResource(id = R.color.primary2DC98A)
            val checkboxColors = CheckboxDefaults.colors(
                checkedColor = color,
                uncheckedColor = color,
            )
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = checkboxColors,
            )
            val text = stringResource(id = R.string.marketing_consent_text)
            Text(
                text = text,
                color = primary,
                fontSize = 13.sp,
                fontFamily = soleilFamily,
            )
        }
    }
}

@Composable
private fun TermsOfServiceAndPrivacyPolicy(modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current

    val linkStyle = SpanStyle(
        color = Color(0xFF05C5CF),
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
    )

    val annotatedString = buildAnnotatedString {
        val string = stringResource(id = R.string.terms_and_privacy_text)
        val tosSubText = stringResource(id = R.string.terms_and_privacy_tos_sub_text)
        val privacySubText = stringResource(id = R.string.terms_and_privacy_privacy_sub_text)
        // These indices come from the resource string, but they are applied to the built text.
        // They match only because the appends below rebuild that string exactly. That holds when
        // each sub text occurs once and the terms text comes before the privacy text.
        val tosSubTextStartIndex = string.indexOf(tosSubText)
        val privacySubTextStartIndex = string.indexOf(privacySubText)

        append(string.substringBefore(tosSubText))
        withStyle(linkStyle) {
            append(tosSubText)
        }
        // This is the text between the two links.
        append(string.substringAfter(tosSubText).substringBefore(privacySubText))
        withStyle(linkStyle) {
            append(privacySubText)
        }
        append(string.substringAfter(privacySubText))
        // Each URL annotation covers the same range as its styled link text. The tag "URL" is what
        // the click handler looks up, so both strings must use the same tag.
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(id = R.string.login_terms_url),
            start = tosSubTextStartIndex,
            end = tosSubTextStartIndex + tosSubText.length,
        )
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(id = R.string.login_privacy_policy_url),
            start = privacySubTextStartIndex,
            end = privacySubTextStartIndex + privacySubText.length,
        )
    }

    // On a tap, the character offset is queried with a zero-width range, which returns the
    // annotations covering that character. The first match's URL goes to the platform URI handler,
    // and a tap outside both links does nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(id = R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset,
            ).firstOrNull()?.let { annotation ->
                uriHandler.openUri(annotation.item)
            }
        }
    )
}
