/*
 * Backs a screen that edits the contact details (first name, last name, email, mobile) of a
 * purchased fast track product on an existing booking. initialize() loads the product into both
 * the editable configState and the baseline currentConfiguration. updateContactOption() rewrites
 * one field at a time, and onAction(Update) sends the entered text through UpdateFastTrackBooking.
 * The state flow merges the editable configuration, the loading/error UI state and the terminal
 * name into one screen state, while one-off outcomes go out through the events channel.
 * initialize() must run before an update, or the update fails without making a request.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackData
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration.FastTrackConfiguration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

import unnamed.BookingParams
import unnamed.EditFastTrackScreenState
import unnamed.EditFastTrackUiState
import unnamed.FastTrackConfigMapper

class EditFastTrackViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    private val updateFastTrackBooking: UpdateFastTrackBooking,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * Null until initialize() runs; updateBooking() treats null as a failure and makes no request.
     */
    private var bookingParams: BookingParams? = null

    /**
     * A rendezvous Channel: send() suspends until a collector of events takes the value, and
     * receiveAsFlow() hands each event to only one collector.
     */
    private val _events: Channel<EditFastTrackResult> = Channel()
    val events: Flow<EditFastTrackResult> = _events.receiveAsFlow()

    private val configState: MutableStateFlow<FastTrackConfiguration> = MutableStateFlow(FastTrackConfiguration())

    /**
     * Baseline for the save button. Because it is a plain var, changing it does not re-emit state;
     * only emissions of the three combined flows recompute it.
     */
    private var currentConfiguration: FastTrackConfiguration = FastTrackConfiguration()

    private val uiState: MutableStateFlow<EditFastTrackUiState> = MutableStateFlow(EditFastTrackUiState())

    // Terminal name of the purchased product, set in initialize()
    private val terminalName = MutableStateFlow<String?>(null)



    /**
     * Save is enabled only when the required fields are filled, the edited config differs from the
     * baseline and no field is being edited. For example, right after initialize() config equals
     * currentConfiguration, so save stays off until a field's text changes. distinctUntilChanged
     * drops a screen state equal to the previous one.
     */
    val state = combine(configState, uiState, terminalName) { config, current, terminalName ->
        EditFastTrackScreenState(
            uiState = current.copy(
                saveButtonActive = config.hasRequiredFields && config != currentConfiguration && !config.isEditing,
            ),

            editingConfiguration = config,

            terminalName = terminalName,
        )
    }.distinctUntilChanged()


    fun initialize(
        fastTrackProduct: PurchasedProductData.PurchasedFastTrackProductData,
        bookingId: Long,
        variantId: Int
    ) {
        bookingParams = BookingParams(
            bookingId = bookingId,
            variantId = variantId,
        )

        // The baseline and the editable state get the same mapped value, so the two compare equal
        // and save starts disabled.
        currentConfiguration = FastTrackConfigMapper.map(fastTrackProduct).also { initial ->
            configState.update { initial }
        }

        terminalName.update { fastTrackProduct.productDetails?.terminalName }

    }


    /**
     * Cancel is sent from a coroutine on mainDispatcher because send() suspends; ClearError and
     * analytics logging run synchronously.
     */
    fun onAction(action: EditFastTrackAction) {
        when (action) {
            is EditFastTrackAction.Update -> updateBooking()

            is EditFastTrackAction.Cancel -> viewModelScope.launch(mainDispatcher) {
                _events.send(EditFastTrackResult.CancelResult)
            }

            is EditFastTrackAction.ClearError -> uiState.update { it.copy(error = null) }

            is EditFastTrackAction.LogOutboundLinkClickEvent -> analyticsManager.logOutboundLinkClickEvent(action.linkUrl)
        }
    }

    private fun updateBooking() {
        bookingParams?.let { params ->
            viewModelScope.launch {
                // Loading is raised before the suspending call and lowered again in both the
                // Success and Error branches.
                uiState.update { it.copy(loading = true) }

                // variantId is sent as productId. The field texts are read from configState when
                // the request is built, so edits made afterwards are not included.
                updateFastTrackBooking.execute(
                    bookingId = params.bookingId,
                    productId = params.variantId,
                    updateData = UpdateFastTrackData(
                        fistName = configState.value.firstNameState.enteredText,
                        lastName = configState.value.lastNameState.enteredText,
                        email = configState.value.emailState.enteredText,
                        phoneNumber = configState.value.mobileNumberState.enteredText,
                    )
                ).also { result ->
                    when (result) {
                        is Result.Success -> {
                            uiState.update { it.copy(loading = false) }

                            // Success clears loading first, then emits UpdatedResult; this send
                            // suspends until the event is collected.
                            _events.send(EditFastTrackResult.UpdatedResult)
                        }

                        is Result.Error -> uiState.update {
                            it.copy(
                                loading = false,
                                error = result.type
                            )
                        }
                    }
                }
            }
        } ?: run {
            // Without bookingParams no request is made, and the error is set directly.
            uiState.update { it.copy(error = UpdateFastTrackBooking.Failed) }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and returns its Job so callers can wait for or
     * cancel the update. The isError argument becomes the edited field's isEditing value.
     */
    fun updateContactOption(
        type: ContactOption,
        isError: Boolean,
        text: String,
    ): Job = viewModelScope.launch {
        // Every field's editing flag is cleared first and only the edited field gets the caller's
        // focus flag, so at most one field counts as being edited.
        configState.update { config ->

            var firstNameState = config.firstNameState.copy(isEditing = false)

            var lastNameState = config.lastNameState.copy(isEditing = false)

            var emailState = config.emailState.copy(isEditing = false)

            var mobileNumber = config.mobileNumberState.copy(isEditing = false)

            // Only the matched field takes the new text; for any other ContactOption all four
            // fields keep their text and just lose their editing flag.
            when (type) {
                ContactOption.FirstName -> {
                    firstNameState = firstNameState.copy(
                        enteredText = text,
                        isEditing = isError
                    )
                }

                ContactOption.LastName -> {
                    lastNameState = lastNameState.copy(
                        enteredText = text,
                        isEditing = isError
                    )
                }

                ContactOption.Email -> {
                    emailState = emailState.copy(
                        enteredText = text,
                        isEditing = isError
                    )
                }

                ContactOption.Mobile -> {
                    mobileNumber = mobileNumber.copy(
                        enteredText = text,
                        isEditing = isError
                    )
                }

                else -> {}
            }

            // copy() keeps the other properties of the configuration; only the four contact states
            // are replaced.
            config.copy(
                firstNameState = firstNameState,
                lastNameState = lastNameState,
                emailState = emailState,
                mobileNumberState = mobileNumber
            )
        }
    }
}
