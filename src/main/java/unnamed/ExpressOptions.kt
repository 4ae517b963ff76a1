/*
 * Builds a sign-up options panel out of three sections split by dividers: a login line, a
 * marketing-consent checkbox and a terms and privacy notice with tappable links. The consent value
 * is owned by the caller and passed down, and each toggle is handed back through a callback rather
 * than stored here. Both text sections build styled strings by cutting a localized sentence around
 * a localized phrase, so the phrase must appear inside the sentence.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.foundation.text.ClickableText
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

/**
 * The caller's modifier applies only to the outer column; each section picks its own padding.
 */
@Composable
fun ExpressOptions(
    modifier: Modifier = Modifier,
    marketingConsentChecked: Boolean,
    onLoginClick: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        LoginOrCreateAccount(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            onLoginClick = onLoginClick,
        )
        Divider(
            modifier = Modifier.padding(vertical = 24.dp),
        )
        MarketingConsent(
            marketingConsentChecked = marketingConsentChecked,
            onMarketingConsentChange = onMarketingConsentChange,
        )
        Divider(
            modifier = Modifier.padding(vertical = 24.dp),
        )
        TermsOfServiceAndPrivacyPolicy()
    }
}

@Composable
fun LoginOrCreateAccount(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
) {
    // The phrase is cut out of the full sentence so it can be styled wherever the translation puts
    // it.
    val loginText = stringResource(Strings.login)
    val text = stringResource(Strings.login_or_create_account)
    val annotatedText = buildAnnotatedString {
        // For "Log in or create account" with phrase "Log in", this appends "", then bold
        // underlined "Log in", then " or create account".
        append(text.substringBefore(loginText))
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(loginText)
        }
        append(text.substringAfter(loginText))
    }
    // The click handler covers the whole text, not only the bold phrase.
    Text(
        text = annotatedText,
        modifier = modifier.clickable(onClick = onLoginClick),
        color = colorResource(Colors.text),
        fontSize = 13.sp,
        fontFamily = AppFonts.fontFamily(),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun MarketingConsent(
    modifier: Modifier = Modifier,
    marketingConsentChecked: Boolean,
    onMarketingConsentChange: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(Strings.marketing_consent_title),
            color = colorResource(Colors.text),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox holds no state of its own: it shows marketingConsentChecked and
            // forwards each toggle, so it changes visibly only when the caller passes back a new
            // value.
            Checkbox(
                checked = marketingConsentChecked,
                onCheckedChange = onMarketingConsentChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(Colors.checkbox),
                    uncheckedColor = colorResource(Colors.checkbox),
                ),
            )
            Text(
                text = stringResource(Strings.marketing_consent_checkbox),
                color = colorResource(Colors.text),
                fontSize = 13.sp,
                fontFamily = AppFonts.fontFamily(),
            )
        }
    }
}

@Composable
fun TermsOfServiceAndPrivacyPolicy(
    modifier: Modifier = Modifier,
) {
    val linkColor = Color(0xFF05C5CF)
    val uriHandler = LocalUriHandler.current
    val linkStyle = SpanStyle(
        color = linkColor,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )
    val text = stringResource(Strings.terms_of_service_and_privacy_policy)
    val privacyPolicyStringResource = stringResource(Strings.privacy_policy)
    val termsOfServiceStringResource = stringResource(Strings.terms_of_service)
    // These positions are taken in the original sentence; they match the built string because that
    // string reproduces the sentence piece by piece.
    val privacyPolicyIndex = text.indexOf(privacyPolicyStringResource)
    val termsOfServiceIndex = text.indexOf(termsOfServiceStringResource)
    val annotatedText = buildAnnotatedString {
        append(text.substringBefore(privacyPolicyStringResource))
        withStyle(linkStyle) {
            append(privacyPolicyStringResource)
        }
        // The middle piece is the text between the two phrases, so the pieces add back up to the
        // sentence only when the privacy phrase comes before the terms phrase.
        append(text.substringAfter(privacyPolicyStringResource).substringBefore(termsOfServiceStringResource))
        withStyle(linkStyle) {
            append(termsOfServiceStringResource)
        }
        append(text.substringAfter(termsOfServiceStringResource))
        // Each highlighted phrase carries the address it opens when tapped
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(StringRes.privacy_policy_url),
            start = privacyPolicyIndex,
            end = privacyPolicyIndex + privacyPolicyStringResource.length
        )
        // Both annotations share the "URL" tag, so the click handler tells them apart only by the
        // character range each one covers.
        addStringAnnotation(
            tag = "URL",
            annotation = stringResource(StringRes.terms_of_service_url),
            start = termsOfServiceIndex,
            end = termsOfServiceIndex + termsOfServiceStringResource.length
        )
    }
    // ClickableText reports the offset of the tapped character instead of opening links by itself.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(Colors.text),
            fontSize = 13.sp,
            fontFamily = AppFonts.fontFamily(),
        ),
        onClick = { offset ->
            annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotation ->
                    uriHandler.openUri(annotation.item)
                }
        },
    )
}
