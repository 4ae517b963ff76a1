/*
 * Defines a delegated extension property whose get and set go through
 * testTagsConfig.testTagsAsResourceId.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

var SemanticsPropertyReceiver.testTagsAsResourceId
    by testTagsConfig.testTagsAsResourceId
