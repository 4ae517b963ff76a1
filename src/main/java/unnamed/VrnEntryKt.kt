/*
 * Renders a vehicle registration entry row with an embedded find-vehicle button, plus a separate
 * placeholder text. Each composable opens a restart group, folds per-argument change bits from
 * changed into dirty, skips its body when every argument reads as unchanged and the composer is
 * skipping, otherwise emits content, then registers a restart lambda that calls it again with the
 * same arguments. VrnEntry keeps typed text in remembered state and hands a filtered copy to
 * onValueChange.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Thin forwarder used by the restart lambda and by VrnEntry's inner content instead of calling
 * FindVehicleButton directly.
 */
fun showFindVehicleButton(enabled: Boolean, onClick: () -> Unit, n: Composer2, changed: Int) = FindVehicleButton(enabled, onClick, n, changed)

/**
 * Above bit 0, changed carries three bits per argument: enabled in 0xe and onClick in 0x70; a slot
 * left at 0 means the composer must be asked.
 */
fun FindVehicleButton(enabled: Boolean, onClick: () -> Unit, n: Composer2, changed: Int) {
    var dirty = changed
    val composer = n.startRestartGroup(484829099)
    // enabled is compared by value: 4 marks it changed, 2 unchanged, and the caller's other bits
    // are kept.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(enabled)) 4 else 2) or changed
    }
    // onClick is compared by instance, so a new lambda object counts as changed (32) even if it
    // behaves the same; 16 means unchanged.
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.changedInstance(onClick)) 32 else 16
    }
    // Worked case: both arguments unchanged gives 2 | 16 = 18, so the masked value equals 18 and
    // the body is skipped if the composer is skipping; a changed argument or bit 0 set breaks the
    // match.
    if ((dirty and 0x5b) == 18 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart(484829099, dirty, -1, "com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.FindVehicleButton (VrnEntry.kt:109)")
        }
        val color = ContentColorResolver.colorResource(if (enabled) ColorRes.findButtonEnabled else ColorRes.disabled, composer, 0)
        val modifier = Modifier
        val background = androidx.compose.foundation.c.a(
            androidx.compose.foundation.layout.f.m(modifier, 0.0f, 0.0f, DensityUtils.dp(20f), 0.0f, 11, null),
            color,
            ShapeFactory.roundedCorner(DensityUtils.dp(3f)),
        )
        composer.startReplaceableGroup(220429506)
        // The click lambda captures enabled and onClick, so it is rebuilt when enabled reads 4 or
        // onClick reads 32, or when the slot is empty; otherwise it would keep the old values.
        val invalid = (dirty and 0xe) == 4 || (dirty and 0x70) == 32
        var remembered = composer.rememberedValue()
        if (invalid || remembered === Composer2.empty()) {
            // The click only reaches the callback while the button is enabled
            remembered = { if (enabled) onClick() }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = remembered as () -> Unit
        composer.endReplaceableGroup()
        val clickable = androidx.compose.foundation.d.e(background, false, null, null, clickAction, 7, null)
        // Groups 733328855, -1323940314 and 2058660585 plus the reusable node are closed in
        // exactly the reverse order at the end of this branch, so every start needs its matching
        // end.
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxLayout.rememberMeasurePolicy(Z8.a_4.o(), false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val hash = ComposeCurrentHash.currentHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap()
        val nodeCompanion = androidx.compose.ui.node.c.o
        val factory = nodeCompanion.a()
        val materialized = ComposableLambdaHolder.materializerOf(clickable)
        if (composer.applier() !is ComposeNodeMarker) {
            ComposeCurrentHash.invalidApplier()
        }
        composer.startReusableNode()
        // A new node comes from factory only while inserting; on recomposition the existing node
        // is reused.
        if (composer.inserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = ComposeNodeUpdater.of(composer)
        ComposeNodeUpdater.set(updater, measurePolicy, nodeCompanion.c())
        ComposeNodeUpdater.set(updater, localMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        // The composite key hash is written and applied only on insertion or when it differs from
        // the remembered one, so a steady recomposition skips the apply call.
        if (updater.inserting() || updater.rememberedValue() != hash) {
            updater.updateRememberedValue(hash)
            updater.apply(hash, setCompositeKeyHash)
        }
        materialized.invoke(NodeHolder.box(NodeHolder.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val boxScope = androidx.compose.foundation.layout.c.a
        // The label is the findVehicle string in white, 14 sp, bold, with buttonFont.
        TextComposable.text(StringResolver.stringResource(StringResources.findVehicle, composer, 0), androidx.compose.foundation.layout.f.h(modifier, ButtonStyleDefaults.contentPadding()), ClockSource2.white(), TextUnitUtil.sp(14), null, TextWeight.bold(), AppFonts.buttonFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130960)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    }
    // When a scope is returned, it later recomposes by calling the forwarder with the same
    // arguments and bit 0 of changed set.
    val scope = composer.endRestartGroup()
    scope?.updateScope { restartComposer: Composer2, _: Int ->
        showFindVehicleButton(enabled, onClick, restartComposer, ChangedFlags.update(changed or 1))
    }
}

/**
 * Slots in changed: vrn 0xe, enabled 0x70, onFindVehicleClick 0x380, onValueChange 0x1c00,
 * modifier 0xe000, focusRequester 0x70000; defaults bits 1, 2, 4, 8, 0x10 and 0x20 mark the same
 * arguments as left at their defaults.
 */
fun VrnEntry(vrn: String, enabled: Boolean, onFindVehicleClick: () -> Unit, onValueChange: (String) -> Unit, modifier: Modifier?, focusRequester: androidx.compose.ui.focus.i?, n: Composer2, changed: Int, defaults: Int) {
    var dirty = changed
    val composer = n.startRestartGroup(-1326179423)
    // A defaulted argument gets its slot filled directly (6 here, then 0x30, 0x180 and so on)
    // instead of asking the composer, which makes it read as unchanged in the skip check.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.changed(vrn)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.changed(enabled)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.changedInstance(onFindVehicleClick)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer.changedInstance(onValueChange)) 2048 else 1024
    }
    // Defaulted modifier and focusRequester are substituted only inside the non-skipping branch,
    // so a skipped call keeps the passed values in actualModifier and actualFocusRequester.
    val defaultModifier = defaults and 0x10
    var actualModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.changed(modifier)) 16384 else 8192
    }
    val defaultFocusRequester = defaults and 0x20
    var actualFocusRequester = focusRequester
    if (defaultFocusRequester != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composer.changed(focusRequester)) 131072 else 65536
    }
    // Worked case: all six unchanged gives 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898; a defaulted
    // slot such as 6 keeps only its 2 bit under the mask 0x5b6db, so it matches as unchanged too.
    if ((dirty and 0x5b6db) == 74898 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            actualModifier = Modifier
        }
        if (defaultFocusRequester != 0) {
            actualFocusRequester = null
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart(-1326179423, dirty, -1, "com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntry (VrnEntry.kt:48)")
        }
        val baseModifier = Modifier
        val fullWidth = androidx.compose.foundation.layout.g.h(baseModifier, 0.0f, 1, null)
        val height = 60f
        var textFieldModifier = androidx.compose.foundation.layout.g.i(fullWidth, DensityUtils.dp(height))
        // With focusRequester defaulted, actualFocusRequester is null and textFieldModifier stays
        // as built.
        if (actualFocusRequester != null) {
            textFieldModifier = androidx.compose.ui.focus.j.a(textFieldModifier, actualFocusRequester)
        }
        composer.startReplaceableGroup(-2058201766)
        var rememberedState = composer.rememberedValue()
        // The text state is created only when its slot is empty, seeded from vrn; on later
        // compositions the remembered state is kept and a new vrn argument does not replace it.
        if (rememberedState === Composer2.empty()) {
            rememberedState = SnapshotStates.mutableStateOf(TextInputValue(vrn, 0L, null, 6, null), null, 2, null)
            composer.updateRememberedValue(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val vrnState = rememberedState as MutableValueState<TextInputValue>
        composer.endReplaceableGroup()
        val rowModifier = androidx.compose.foundation.layout.d.a(actualModifier, IntrinsicSizeMode.Min)
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowMeasurePolicyFactory.create(Kj.a.g(), Z8.a_4.l(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val hash = ComposeCurrentHash.currentHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap()
        val nodeCompanion = androidx.compose.ui.node.c.o
        val factory = nodeCompanion.a()
        val materialized = ComposableLambdaHolder.materializerOf(rowModifier)
        if (composer.applier() !is ComposeNodeMarker) {
            ComposeCurrentHash.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting()) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = ComposeNodeUpdater.of(composer)
        ComposeNodeUpdater.set(updater, measurePolicy, nodeCompanion.c())
        ComposeNodeUpdater.set(updater, localMap, nodeCompanion.e())
        val setCompositeKeyHash = nodeCompanion.b()
        if (updater.inserting() || updater.rememberedValue() != hash) {
            updater.updateRememberedValue(hash)
            updater.apply(hash, setCompositeKeyHash)
        }
        materialized.invoke(NodeHolder.box(NodeHolder.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val rowScope = Ef2.a
        // A box filled with the vrnStrip color, given 38 dp and the shared height value, is
        // emitted first in the row.
        BoxLayout.box(androidx.compose.foundation.layout.g.s(androidx.compose.foundation.c.b(baseModifier, ContentColorResolver.colorResource(ColorRes.vrnStrip, composer, 0), null, 2, null), DensityUtils.dp(38f), DensityUtils.dp(height)), composer, 0)
        // The number style copies the current local text style with the vrnText color, 28 sp and
        // plateFont.
        val numberTextStyle = RequestHelper.copy(composer.consume(TextComposable.localTextStyle()), ContentColorResolver.colorResource(ColorRes.vrnText, composer, 0), TextUnitUtil.sp(28), null, null, null, AppFonts.plateFont(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777180, null)
        val backgroundColor = ClockSource2.white()
        val focusedIndicatorColor = ClockSource2.transparent()
        val unfocusedIndicatorColor = ClockSource2.transparent()
        val disabledIndicatorColor = ClockSource2.transparent()
        // The field background is white and its focused, unfocused and disabled indicators are
        // transparent.
        val colors = FieldDefaults.colors(0L, 0L, backgroundColor, 0L, 0L, focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 14352768, 0, 48, 2096923)
        val value = getVrn(vrnState)
        val keyboardOptions = KeyboardConfig.copy(KeyboardConfig.default(), CapitalizationMode.characters(), false, 0, 0, null, 30, null)
        composer.startReplaceableGroup(1746476118)
        // The IME action lambda is rebuilt when enabled or onFindVehicleClick changes.
        val actionChanged = (dirty and 0x380) == 256 || (dirty and 0x70) == 32
        var rememberedAction = composer.rememberedValue()
        if (actionChanged || rememberedAction === Composer2.empty()) {
            // The IME action calls onFindVehicleClick only while enabled, like the
            // button.
            rememberedAction = { _: KeyboardActionContext -> if (enabled) onFindVehicleClick() }
            composer.updateRememberedValue(rememberedAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onAction = rememberedAction as (KeyboardActionContext) -> Unit
        composer.endReplaceableGroup()
        val keyboardActions = KeyboardActionFactory.of(onAction)
        composer.startReplaceableGroup(1746475539)
        // Only onValueChange is checked (2048 in 0x1c00); vrnState comes from the remembered slot
        // above and the filter text is fixed.
        val valueCallbackChanged = (dirty and 0x1c00) == 2048
        var rememberedOnValueChange = composer.rememberedValue()
        if (valueCallbackChanged || rememberedOnValueChange === Composer2.empty()) {
            // vrnState takes newValue unfiltered, so the field keeps showing what was typed while
            // onValueChange sees the filtered text; typing ab-12! hands ab-12 to the callback.
            rememberedOnValueChange = { newValue: TextInputValue ->
                updateVrn(vrnState, newValue)
                // Only letters, digits, spaces and hyphens are passed on
                val allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -"
                onValueChange(newValue.text().filter { ch -> allowedCharacters.contains(ch) }.toString())
            }
            composer.updateRememberedValue(rememberedOnValueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onTextChange = rememberedOnValueChange as (TextInputValue) -> Unit
        composer.endReplaceableGroup()
        // textField receives value, onTextChange, textFieldModifier, numberTextStyle,
        // keyboardOptions, keyboardActions and colors; the composable lambda draws the
        // find-vehicle button with the same enabled and onFindVehicleClick.
        TextFieldComposable.textField(
            value, onTextChange, textFieldModifier, false, false, numberTextStyle, null, VisualTransform.none(), null,
            ComposableLambdas.composableLambda(composer, -1612052124, true) { innerComposer: Composer2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.skipping()) {
                    innerComposer.skipToGroupEnd()
                } else {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart(-1612052124, innerChanged, -1, "com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntry.<anonymous>.<anonymous> (VrnEntry.kt:83)")
                    }
                    // Passing 0 as changed makes the button ask the composer about both of its
                    // arguments itself.
                    showFindVehicleButton(enabled, onFindVehicleClick, innerComposer, 0)
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd()
                    }
                }
            },
            false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors, composer, 817889280, 24576, 494936,
        )
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures the resolved modifier and focus requester and passes
        // defaults unchanged, so a restarted call resolves defaulted arguments the same way.
        val restartModifier = actualModifier
        val restartFocusRequester = actualFocusRequester
        scope.updateScope { restartComposer: Composer2, _: Int ->
            VrnEntry(vrn, enabled, onFindVehicleClick, onValueChange, restartModifier, restartFocusRequester, restartComposer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * updateVrn and setVrn both end in a plain write to value, which is how edits reach the state that
 * getVrn reads.
 */
fun updateVrn(vrn: MutableValueState<TextInputValue>, value: TextInputValue) {
    setVrn(vrn, value)
}

fun showVrnEntryPlaceholder(n: Composer2, changed: Int) = VrnEntryPlaceholder(n, changed)

fun setVrn(vrn: MutableValueState<TextInputValue>, value: TextInputValue) {
    vrn.value = value
}

fun getVrn(vrn: MutableValueState<TextInputValue>): TextInputValue = vrn.value

/**
 * With no arguments, the body is skipped only when changed is 0 and the composer is skipping.
 */
fun VrnEntryPlaceholder(n: Composer2, changed: Int) {
    val composer = n.startRestartGroup(1906588523)
    if (changed == 0 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart(1906588523, changed, -1, "com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnEntryPlaceholder (VrnEntry.kt:96)")
        }
        // The placeholder uses the vrnPlaceholder string with the disabled color at 28 sp in
        // plateFont, the same size and font as numberTextStyle.
        TextComposable.text(StringResolver.stringResource(StringResources.vrnPlaceholder, composer, 0), null, ContentColorResolver.colorResource(ColorRes.disabled, composer, 0), TextUnitUtil.sp(28), null, null, AppFonts.plateFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994)
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd()
        }
    }
    val scope = composer.endRestartGroup()
    scope?.updateScope { restartComposer: Composer2, _: Int ->
        showVrnEntryPlaceholder(restartComposer, ChangedFlags.update(changed or 1))
    }
}
