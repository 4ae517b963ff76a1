/*
 * Holds lambda_1, one composable lambda that wraps the loading-indicator body from
 * ComposableSingletons$DriveKt$1. It is created once when the class loads, so every caller shares
 * it, and getLambda_1$app_prodRelease simply returns that instance.
 */
package com.welrivex.yourparkingspace.app.presentation.drive;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$DriveKt {
    public static final ComposableSingletons$DriveKt INSTANCE = new ComposableSingletons$DriveKt();

    public static Function3<Boolean, Composer, Integer, Unit> lambda_1 = (Function3<Boolean, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1757149441, false, ComposableSingletons$DriveKt$1.INSTANCE);

    public final Function3<Boolean, Composer, Integer, Unit> getLambda_1$app_prodRelease() {
        return lambda_1;
    }
}
