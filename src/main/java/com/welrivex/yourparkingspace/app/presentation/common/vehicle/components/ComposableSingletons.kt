/*
 * Holds shared composable content blocks: the title, the make, model and colour labels and the
 * apply row body for the edit details dialog, plus a placeholder block for the VRN entry widget.
 * Each block is built once, when its object is initialized, and is stored in a mutable @JvmField
 * var. Each var has an internal getter that reads the field at every call, so reassigning a field
 * changes what later callers receive. Only lambda_1 of EditDetailsDialogKt is a plain lambda; the
 * rest are wrapped by composableLambdaInstance and cast to a no-argument composable type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.montBold

internal object ComposableSingletons {
    // Shared composable lambdas used by the edit details dialog
    internal object EditDetailsDialogKt {
        /**
         * The block ignores its RowScope receiver, so ApplyText gets no row-specific placement. A
         * plain composable lambda: a cast of composableLambdaInstance to a receiver type fails at
         * run time (Kotlin takes its arity as 2).
         */
        @JvmField
        var lambda_1: @Composable RowScope.() -> Unit = { ApplyText() }

        /**
         * Returns whatever lambda_1 holds at call time, not a copy captured at initialization.
         */
        internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

        /**
         * Wraps the title block with a fixed key and tracked set to false, then casts it to a
         * no-argument composable type.
         */
        @JvmField
        var lambda_2: @Composable () -> Unit = composableLambdaInstance(
            -997967054,
            false,
            block = @Composable {
                // The title fills the whole width so that TextAlign.Center centres it across the
                // dialog.
                Text(
                    text = stringResource(R.string.edit_details_dialog_title),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = montBold
                )
            }) as @Composable () -> Unit

        internal fun getLambda_2(): @Composable () -> Unit = lambda_2

        @JvmField
        var lambda_3: @Composable () -> Unit = composableLambdaInstance(
            1028769151,
            false,
            block = @Composable {
                // The field labels use the default text style, unlike the bold 16sp title.
                Text(
                    text = stringResource(R.string.edit_details_dialog_make_label)
                )
            }) as @Composable () -> Unit

        internal fun getLambda_3(): @Composable () -> Unit = lambda_3

        @JvmField
        var lambda_4: @Composable () -> Unit = composableLambdaInstance(
            743196072,
            false,
            block = @Composable {
                Text(
                    text = stringResource(R.string.edit_details_dialog_model_label)
                )
            }) as @Composable () -> Unit

        internal fun getLambda_4(): @Composable () -> Unit = lambda_4

        @JvmField
        var lambda_5: @Composable () -> Unit = composableLambdaInstance(
            2088950279,
            false,
            block = @Composable {
                Text(
                    text = stringResource(R.string.edit_details_dialog_colour_label)
                )
            }) as @Composable () -> Unit

        internal fun getLambda_5(): @Composable () -> Unit = lambda_5
    }

    // Shared composable lambdas used by the VRN entry widget
    internal object VrnEntryKt {
        /**
         * Wraps VrnEntryPlaceholder, called with no arguments, in the same way as the dialog
         * blocks.
         */
        @JvmField
        var lambda_1: @Composable () -> Unit = composableLambdaInstance(
            -1950555294,
            false,
            block = @Composable { VrnEntryPlaceholder() }
        ) as @Composable () -> Unit

        /**
         * Like the dialog getters, this reads the field at each call.
         */
        internal fun getLambda_1(): @Composable () -> Unit = lambda_1
    }
}
