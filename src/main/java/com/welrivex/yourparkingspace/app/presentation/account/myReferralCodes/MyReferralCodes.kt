/*
 * Draws the referral-code and voucher screen in Compose from the view model's loading, voucher,
 * entry and reordering streams. MyReferralCodes crossfades between a spinner, an error screen with
 * retry and the voucher list once loading ends. UserVouchers splits vouchers into active and
 * expired ones, puts a collapsible code-entry panel first, then a draggable active list whose
 * moves and order commits go back to the view model, and finally a static expired list. Typed
 * codes go up through onCodeChanged with whitespace removed, and the entry's status sets the field
 * border, the status label and whether Apply responds.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel.EntryStatus
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel.ReferralCodeEntryState
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.MyReferralCodesViewModel.VouchersState
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import java.util.Currency
import java.util.Locale
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as appFontFamily
import com.welrivex.yourparkingspace.utils.BasicErrorScreen
import unnamed.R

@Composable
fun MyReferralCodes(viewModel: MyReferralCodesViewModel, backAction: () -> Unit) {
    // Defaults to true so the spinner shows before the first emission arrives.
    val loading by viewModel.loading.observeAsState(true)

    val vouchers by viewModel.vouchers.observeAsState(null)
    // Until the view model emits, the entry starts with an empty code.
    val entry by viewModel.entry.observeAsState(ReferralCodeEntryState(""))
    val reordering by viewModel.reordering.collectAsState(false)

    val context = LocalContext.current
    // The toast object is built on every recomposition, but it is only shown from the effect
    // below.
    val toast = Toast.makeText(context, stringResource(id = R.string.referral_codes_reorder_toast), Toast.LENGTH_SHORT)

    // Keyed on reordering, the effect restarts only when the value changes, so the toast appears
    // once each time reordering turns true rather than on every recomposition.
    LaunchedEffect(reordering) {
        if (reordering) toast.show()
    }

    // Irish locales keep their own currency, everything else falls back to the UK one
    val currency = with(Locale.getDefault()) { Currency.getInstance(if (toString().contains("IE")) this else Locale.UK) }.symbol

    val focusManager = LocalFocusManager.current

    // Runs during composition, so focus is cleared (and the keyboard dismissed) on every
    // recomposition while the entry stays Valid.
    if (entry.state == EntryStatus.Valid) focusManager.clearFocus()

    YpsScaffold(
        title = stringResource(id = R.string.my_referral_codes_title),
        onBackClick = backAction
    ) {
        // When loading is false but vouchers is still null, the else branch draws nothing inside
        // the crossfade.
        Crossfade(targetState = loading, label = "my_referral_codes_fragment") { if (it) LoadingComposable(Modifier.fillMaxSize()) else when (val loadedVouchers = vouchers) {
            // Retry goes straight to the view model's fetch, which is expected to drive loading
            // and vouchers again.
            VouchersState.Failed -> BasicErrorScreen(onRetry = { viewModel.fetchUserVouchers() })
            is VouchersState.Loaded -> UserVouchers(
                vouchers = loadedVouchers.vouchers,
                currency,
                entry = entry,
                onCodeChanged = viewModel::onCodeChanged,
                onSubmit = viewModel::submitReferralCode,
                onMove = viewModel::moveVoucher,
                onUpdateOrder = viewModel::updateVoucherOrder
            )
            else -> Unit
        } }
    }
}

@Composable
fun UserVouchers(
    vouchers: List<Voucher>,
    currency: String,
    entry: ReferralCodeEntryState,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onMove: (from: Int, to: Int) -> Unit,
    onUpdateOrder: () -> Unit,
) {
    // partition keeps the original order in both lists, e.g. [A active, B expired, C active] gives
    // valid [A, C] and invalid [B].
    val (valid, invalid) = vouchers.partition { !it.expired }

    LazyColumn {
        // Intro text and entry panel share one lazy item, so they scroll together as a single
        // block.
        item {
            ReferralCodeText(modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 20.dp))

            AddReferralCode(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
                entry = entry,
                onCodeChanged = onCodeChanged,
                onSubmit = onSubmit,
            )
        }

        if (valid.isNotEmpty()) {
            item {
                SectionHeader(
                    isActive = true,
                    count = valid.size,
                    modifier = Modifier.padding(start = 24.dp, bottom = 8.dp)
                )
            }

            item { Divider() }

            // Keying by voucher id lets each row keep its state when the list order changes after
            // a move.
            itemsIndexed(
                items = valid,
                key = { _, voucher -> voucher.id }
            ) { index, voucher ->
                ActiveVoucherRow(
                    voucher,
                    index,
                    currency,
                    onDragEnd = onUpdateOrder,
                    onMove = { delta -> onMove(index, index + delta) },
                    isDraggable = valid.size > 1,
                    position = when (index) {
                        // Index 0 is checked first, so a lone active voucher (index 0 and also
                        // lastIndex) gets NegativeOffset; it is not draggable anyway because of
                        // the size check above.
                        0 -> OffsetDirection.NegativeOffset
                        valid.lastIndex -> OffsetDirection.PositiveOffset
                        else -> OffsetDirection.NeutralOffset
                    }
                )

                // Inner dividers go only between rows; the full-width dividers before and after
                // the list frame the section.
                if (index < valid.lastIndex) Divider(modifier = Modifier.padding(horizontal = 24.dp))
            }

            item { Divider() }
        }

        // The expired section is a single lazy item holding a plain Column, so its rows are
        // neither keyed nor composed lazily.
        if (invalid.isNotEmpty()) {
            item {
                SectionHeader(
                    isActive = false,
                    count = invalid.size,
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 8.dp)
                )
            }

            item { ExpiredVoucherList(invalid, currency) }
        }
    }
}

@Composable
fun ReferralCodeText(modifier: Modifier = Modifier) {
    // Uses the same string as the entry field's placeholder.
    Text(
        text = stringResource(id = R.string.referral_code_info),
        modifier = modifier,
        color = colorResource(id = R.color.text_secondary),
        fontSize = 13.sp,
        fontFamily = appFontFamily
    )
}

@Composable
fun SectionHeader(isActive: Boolean, count: Int, modifier: Modifier = Modifier) {
    // count is passed as the format argument, so a header for three vouchers is filled in with 3.
    Text(
        text = stringResource(
            id = if (isActive) R.string.active_vouchers_header else R.string.expired_vouchers_header,
            count
        ),
        modifier = modifier,
        color = colorResource(id = R.color.section_header_text),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily
    )
}

@Composable
fun AddReferralCode(
    modifier: Modifier = Modifier,
    entry: ReferralCodeEntryState,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // The panel starts collapsed, and because this flag is remembered locally it resets whenever
    // the composable leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The same modifier goes to both button and content, so both get the same horizontal and
    // bottom padding.
    AddReferralCodeButton(
        onClick = { expanded = expanded.not() },
        expanded = expanded,
        modifier = modifier.fillMaxWidth(),
    )

    AddReferralCodeContent(
        modifier = modifier,
        expanded = expanded,
        entry = entry,
        onCodeChanged = onCodeChanged,
        onSubmit = onSubmit,
    )
}

@Composable
fun AddReferralCodeButton(
    onClick: () -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    val text = if (expanded) stringResource(id = R.string.referral_code_button_expanded) else stringResource(id = R.string.referral_code_button_collapsed)

    Button(
        onClick,
        modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.button_primary))
    ) { Text(text, color = Color.White) }
}

@Composable
fun AddReferralCodeContent(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    entry: ReferralCodeEntryState,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // While collapsed the content is removed from composition, but the typed code survives because
    // it lives in entry, not here.
    AnimatedVisibility(expanded, modifier, enter = expandVertically(), exit = shrinkVertically()) {
        Column {
            Row {
                Text(
                    text = stringResource(id = R.string.referral_code_entry_label),
                    color = colorResource(id = R.color.text_secondary),
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 13.sp,
                    fontFamily = appFontFamily
                )

                // The status label shows only for a non-null state, and the weighted Spacer pushes
                // it to the far end of the row.
                entry.state?.let { status ->
                    Spacer(modifier = Modifier.weight(1F))
                    val (text, color) = when (status) {
                        EntryStatus.Invalid -> stringResource(id = R.string.referral_code_invalid) to colorResource(id = R.color.status_invalid)
                        EntryStatus.Valid -> stringResource(id = R.string.referral_code_valid) to colorResource(id = R.color.status_valid)
                        EntryStatus.Duplicate -> stringResource(id = R.string.referral_code_duplicate) to colorResource(id = R.color.status_duplicate)
                    }
                    Text(text, color = color, fontSize = 13.sp, fontFamily = appFontFamily)
                }
            }

            ReferralCodeEntry(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                entry = entry,
                onCodeChanged = onCodeChanged,
                onSubmit = onSubmit,
            )
        }
    }
}

@Composable
private fun ReferralCodeEntry(
    modifier: Modifier = Modifier,
    entry: ReferralCodeEntryState,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // Duplicate and Invalid take their own border colours and block applying; any other state,
    // including null and Valid, uses the valid colour and allows it.
    val (borderColor, state) = when (entry.state) {
        EntryStatus.Duplicate -> colorResource(id = R.color.status_duplicate) to false
        EntryStatus.Invalid -> colorResource(id = R.color.status_invalid) to false
        else -> colorResource(id = R.color.status_valid) to true
    }

    TextField(
        value = entry.code,
        onValueChange = { onCodeChanged(it.filterNot { char -> char.isWhitespace() }) },
        modifier = modifier.border(1.dp, borderColor, RoundedCornerShape(2.dp)),
        textStyle = LocalTextStyle.current.copy(color = colorResource(id = R.color.text_field_text), fontFamily = appFontFamily),
        placeholder = { Text(stringResource(id = R.string.referral_code_info)) },
        trailingIcon = {
            ApplyCodeButton(
                enabled = entry.code.isNotEmpty() && state,
                onClick = onSubmit
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Characters),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            cursorColor = colorResource(id = R.color.status_valid),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}

@Composable
private fun ApplyCodeButton(enabled: Boolean, onClick: () -> Unit) {
    // The background colour is the only visual cue for the enabled state.
    val colors = if (enabled) {
        colorResource(id = R.color.button_primary)
    } else {
        colorResource(id = R.color.button_disabled)
    }

    // The Box stays clickable at all times; the check inside the click lambda drops taps while
    // disabled.
    Box(
        modifier = Modifier
            .padding(end = 20.dp)
            .background(colors, RoundedCornerShape(3.dp))
            .clickable { if (enabled) onClick() }
    ) {
        Text(
            stringResource(id = R.string.apply_code),
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun ExpiredVoucherList(vouchers: List<Voucher>, currency: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Divider()

        vouchers.forEachIndexed { index, voucher ->
            ExpiredVoucherRow(
                voucher = voucher,
                currencySymbol = currency,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp)
            )

            // Only rows before the last get an inset divider, so the closing full-width divider is
            // not doubled.
            if (index < vouchers.lastIndex) Divider(modifier = Modifier.padding(horizontal = 24.dp))
        }

        Divider()
    }
}
