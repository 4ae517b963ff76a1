package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

internal class OpenDisclaimerLink(
    private val text: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {
    // Opens the first "URL" annotation found at the clicked character offset.
    override fun invoke(offset: Int) {
        // Using offset as both start and end matches annotations covering that character; a miss
        // does nothing.
        text
            .getStringAnnotations("URL", offset, offset)
            .firstOrNull()
            ?.let { uriHandler.openUri(it.item) }
    }
}
