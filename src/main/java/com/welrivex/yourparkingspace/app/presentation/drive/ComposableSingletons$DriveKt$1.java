/*
 * Composable body that takes a loading flag, draws LoadingComposable filling all available space
 * while the flag is true, and draws nothing when it is false. One shared INSTANCE serves every
 * use, and the boxed Function3 invoke unboxes its arguments and forwards them to the primitive
 * overload.
 */
package com.welrivex.yourparkingspace.app.presentation.drive;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welrivex.yourparkingspace.ui.compose.LoadingComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$DriveKt$1 extends Lambda<Unit> implements Function3<Boolean, Composer, Integer, Unit> {
    public static final ComposableSingletons$DriveKt$1 INSTANCE = new ComposableSingletons$DriveKt$1();

    ComposableSingletons$DriveKt$1() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(Boolean bool, Composer composer, Integer num) {
        // A null Boolean or Integer argument would throw NullPointerException here on unboxing.
        invoke(bool.booleanValue(), composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isLoading, Composer composer, int changed) {
        // Skip recomposition when the loading flag is unchanged
        if ((((changed & 0xe) == 0 ? changed | (composer.changed(isLoading) ? 4 : 2) : changed) & 0x5b) == 18
                && composer.getSkipping()) {
            // When the skip test passes, the content already in place from the previous
            // composition is kept, and nothing is drawn again.
            composer.skipToGroupEnd();
        } else if (isLoading) {
            LoadingComposableKt.LoadingComposable(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null),
                    false, composer, 6, 2);
        }
    }
}
