@file:JvmName("LinkActivityKt")

package com.rokt.roktsdk.internal.linkscreen

// Custom error pages are loaded as inline HTML data URLs
internal fun String.isCustomErrorMessage(): Boolean {
    // A prefix match, so parameters such as a charset after the MIME type still count.
    return this.startsWith("data:text/html")
}
