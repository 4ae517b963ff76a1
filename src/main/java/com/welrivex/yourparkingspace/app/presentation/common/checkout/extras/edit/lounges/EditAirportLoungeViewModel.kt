/*
 * Drives the screen for editing an already purchased airport lounge booking: it loads the booking
 * into editable state, re-validates the lounge arrival time whenever it changes, and saves the
 * edited arrival time and contact details. initViewModel must run first, because it sets the
 * baseline configuration, the date-change request data and the collector that triggers arrival
 * checks. The screen reads uiState, which merges the editable configuration with view flags, and
 * collects eventFlow for one-off sheet actions. Input arrives through onAction and
 * updateContactOption, and each of these updates one of the three state flows.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.LoungeBottomSheetType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeAccessibility
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeIncluded
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeMenu
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportNeedToKnow
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungeCardData
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChange
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChangeData
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import unnamed.InputState
import unnamed.LoungeConfigMapper
import unnamed.LoungeScreenState
import unnamed.LoungeViewState
import unnamed.PriceFormatter
import unnamed.toSections
import java.util.Date

/**
 * Every coroutine runs in viewModelScope on the injected mainDispatcher, so state updates and
 * channel sends are cancelled when the ViewModel is cleared.
 */
class EditAirportLoungeViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    private val checkLoungeDateChange: CheckLoungeDateChange,
    private val updateAirportLoungeBooking: UpdateAirportLoungeBooking
) : ViewModel() {

    /**
     * Event Flow
     * */
    private val eventChannel = Channel<SheetAction>()
    /**
     * The channel uses the default rendezvous capacity, so each send suspends until a collector
     * takes the event, and receiveAsFlow hands each event to only one collector. This is why every
     * send below is wrapped in a launch.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * State
     * */
    private val configurationState = MutableStateFlow(ProductConfiguration.AirportLoungeConfiguration())
    /**
     * Stays null until initViewModel runs. While it is null, arrival-time updates and saves do
     * nothing.
     */
    private val dateChangeState = MutableStateFlow<CheckLoungeDateChangeData?>(null)
    /**
     * Holds the running arrival-time check so that a newer arrival time can cancel an older check
     * still in flight.
     */
    private var arrivalCheckJob: Job? = null
    /**
     * The configuration as first loaded from the booking. uiState compares against it to decide
     * whether anything has changed. It is a plain var rather than a flow, so assigning it does not
     * re-emit uiState by itself.
     */
    private var loungeConfiguration = ProductConfiguration.AirportLoungeConfiguration()
    private val viewState = MutableStateFlow(LoungeViewState())
    /**
     * The save button shows only when all four conditions hold: required fields are filled, the
     * configuration differs from the loaded baseline by equals, no field is being edited, and the
     * view state reports ready. For example, an untouched booking equals its baseline, so the
     * button stays hidden.
     */
    val uiState = combine(configurationState, viewState) { configuration, vi ->
        val viT = vi.copy(
            showSaveButton = configuration.hasRequiredFields &&
                    configuration != loungeConfiguration &&
                    !configuration.isEditing &&
                    vi.isReady()
        )

        LoungeScreenState(
            viewState = viT,
            productConfiguration = configuration
        )
    }.distinctUntilChanged()

    fun initViewModel(
        loungeProduct: PurchasedProductData.PurchasedAirportLoungeProductData,
        productId: String,
        purchasedProductId: String,
        bookingId: Long,
        parkingStartTime: Long,
        variantId: Int
    ) {
        // The baseline is assigned before configurationState is updated. That way, the first
        // uiState emission compares two equal configurations and hides the save button.
        loungeConfiguration = LoungeConfigMapper.toConfiguration(loungeProduct)
        configurationState.update { loungeConfiguration }

        // The product price is converted to pence for the view. Any formatting is left to
        // PriceFormatter.
        val price = PriceFormatter.toPence(loungeProduct.price)
        val lounge = loungeProduct.lounge
        // When the product has no lounge details, no card is built and loungeCardData stays null.
        // Missing terminal, name and headline strings fall back to empty, and the main image is
        // the first gallery image, if there is one.
        val loungeCardData = if (lounge != null) {
            LoungeCardData(
                terminal = loungeProduct.terminalName ?: "",
                code = loungeProduct.productCode,
                name = lounge.loungeName ?: "",
                headline = lounge.headline ?: "",
                mainImage = lounge.images?.firstOrNull(),
                gallery = ExtraLoungeInformation.Gallery(lounge.images ?: emptyList()),
                information = ExtraLoungeInformation.Info(
                    headline = lounge.headline,
                    description = lounge.description,
                    directions = lounge.directions,
                    closingTime = lounge.closingTime,
                    openingTime = lounge.openingTime,
                    menus = AirportLoungeMenu(
                        drinks = lounge.menu?.drinks,
                        extras = lounge.menu?.extras,
                        food = lounge.menu?.food,
                    ),
                    included = AirportLoungeIncluded(
                        drinks = lounge.airportLoungeIncluded?.drinks,
                        extras = lounge.airportLoungeIncluded?.extras,
                        food = lounge.airportLoungeIncluded?.food,
                    ),
                    accessibility = AirportLoungeAccessibility(
                        accessible = lounge.accessibility?.accessible,
                        message = lounge.accessibility?.message,
                    ),
                    needToKnow = AirportNeedToKnow(
                        children = lounge.needToKnow?.children,
                        dressCode = lounge.needToKnow?.dressCode,
                        facilities = lounge.needToKnow?.facilities,
                    ),
                ),
                duration = loungeProduct.duration
            )
        } else {
            null
        }

        viewState.update {
            it.copy(
                price = price,
                loungeCardData = loungeCardData
            )
        }

        // Sets the request data used both for arrival-time checks and, through bookingId and
        // variantId, for saving.
        dateChangeState.update {
            CheckLoungeDateChangeData(
                startTime = Date(parkingStartTime),
                productId = productId,
                purchasedProductId = purchasedProductId,
                bookingId = bookingId,
                arrivalTime = loungeProduct.arrival,
                variantId = variantId
            )
        }

        viewModelScope.launch(mainDispatcher) {
            // A StateFlow replays its current value, so this collector runs a check right away for
            // the loaded arrival time. If the mapper produced that same arrival time, the check
            // takes the unchanged path and makes no call.
            dateChangeState.collectLatest {
                if (it != null) {
                    // The arrival time is copied into the editable configuration first, so the
                    // picker and the save request see the new value even while its check is
                    // pending.
                    configurationState.update { configuration ->
                        configuration.copy(
                            loungeArrivalTime = it.arrivalTime
                        )
                    }
                    // This call only launches a job and returns at once, so collectLatest cannot
                    // cancel the check itself. arrivalCheckJob handles that instead.
                    checkArrivalTimeChange(it)
                }
            }
        }
    }

    fun onAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.ShowExtraLoungeInformation -> {
                viewModelScope.launch(mainDispatcher) {
                    val extraLoungeInformation = action.extraLoungeInformation
                    // Info opens the details sheet, built from its sections, and Gallery opens the
                    // image sheet. The when needs no else, so it covers both
                    // ExtraLoungeInformation types.
                    eventChannel.send(
                        SheetAction.ShowLoungeBottomSheet(
                            loungeBottomSheetType = when (extraLoungeInformation) {
                                is ExtraLoungeInformation.Info -> {
                                    LoungeBottomSheetType.LoungeDetails(extraLoungeInformation.toSections())
                                }

                                is ExtraLoungeInformation.Gallery -> {
                                    LoungeBottomSheetType.Gallery(images = extraLoungeInformation.images)
                                }
                            }
                        )
                    )
                }
            }

            is ScreenAction.OpenLoungeArrivalTimePicker -> {
                viewModelScope.launch(mainDispatcher) {
                    // Opens the picker pre-filled with the current arrival time from the
                    // configuration, not the one stored in the date-change data.
                    eventChannel.send(SheetAction.ShowArrivalTimeEditor(configurationState.value.loungeArrivalTime))
                }
            }

            is ScreenAction.CancelConfiguration -> {
                viewModelScope.launch(mainDispatcher) {
                    eventChannel.send(SheetAction.CancelConfiguration)
                }
            }

            is ScreenAction.SaveChanges -> {
                // Does nothing unless initViewModel has run first.
                saveChanges()
            }

            is ScreenAction.LogOutboundLinkClickEvent -> {
                // Runs directly on the caller's thread without a coroutine.
                analyticsManager.trackLinkClicked(action.linkUrl)
            }

            is ScreenAction.ClearError -> {
                // Only clears error, which the non-InvalidDate failure path in
                // checkArrivalTimeChange and a failed save set.
                viewState.update {
                    it.copy(
                        error = null
                    )
                }
            }

            is ScreenAction.UpdateLoungeArrivalTime -> {
                // This stays null before initViewModel. A StateFlow drops a value equal to its
                // current one, so picking the same arrival again starts no new check.
                dateChangeState.update {
                    it?.copy(
                        arrivalTime = action.date
                    )
                }
            }
        }
    }

    private fun checkArrivalTimeChange(
        loungeProductData: CheckLoungeDateChangeData
    ) {
        // Cancelling first means at most one check runs at a time, so a slow response for an old
        // time cannot overwrite the result for a newer one.
        arrivalCheckJob?.cancel()
        arrivalCheckJob = viewModelScope.launch(mainDispatcher) {
            // Going back to the originally booked arrival needs no server check: the button text
            // resets and the time counts as valid.
            if (loungeProductData.arrivalTime == loungeConfiguration.loungeArrivalTime) {
                viewState.update {
                    it.copy(
                        isLoading = false,
                        dateChangeButtonText = InputState.Unchanged,
                        isArrivalTimeValid = true
                    )
                }
                return@launch
            }

            viewState.update {
                it.copy(
                    isLoading = true,
                    dateChangeButtonText = InputState.Unchanged
                )
            }

            val dateChange = checkLoungeDateChange.execute(loungeProductData)
            // If the job was cancelled while execute was running, its result is dropped rather
            // than written over the state of the newer check.
            if (!isActive) return@launch
            when (dateChange) {
                is Result.Success -> {
                    viewState.update {
                        it.copy(
                            isLoading = false,
                            dateChangeButtonText = InputState.Changed,
                            isArrivalTimeValid = true
                        )
                    }
                }

                is Result.Error -> {
                    // An invalid date is shown on the date button itself. Any other failure is
                    // stored as a screen error, and in both cases the arrival is marked invalid.
                    if (dateChange.type == CheckLoungeDateChange.InvalidDate) {
                        viewState.update {
                            it.copy(
                                isLoading = false,
                                dateChangeButtonText = InputState.Error,
                                isArrivalTimeValid = false
                            )
                        }
                    } else {
                        viewState.update {
                            it.copy(
                                isLoading = false,
                                error = dateChange.type,
                                isArrivalTimeValid = false
                            )
                        }
                    }
                }
            }
        }
    }

    private fun saveChanges() {
        // Read once, before the launch, so the save uses the booking identifiers current at the
        // moment of the tap.
        val detailsCache = dateChangeState.value

        if (detailsCache != null) {
            viewModelScope.launch(mainDispatcher) {
                viewState.update {
                    it.copy(
                        isLoading = true
                    )
                }

                // The configuration is read inside the coroutine, after loading starts. Edits made
                // between the tap and this line are therefore included.
                val configuration = configurationState.value

                val updatedDetails = UpdateAirportLoungeData(
                    arrivalTime = configuration.loungeArrivalTime,
                    firstName = configuration.firstNameState.enteredText,
                    lastName = configuration.lastNameState.enteredText,
                    email = configuration.emailState.enteredText,
                    phoneNumber = configuration.mobileNumberState.enteredText
                )

                // The booking's variantId from the date-change data is what gets passed as
                // productId here.
                val result = updateAirportLoungeBooking.execute(
                    bookingId = detailsCache.bookingId,
                    productId = detailsCache.variantId,
                    updateData = updatedDetails
                )

                when (result) {
                    is Result.Success -> {
                        viewState.update {
                            it.copy(isLoading = false)
                        }
                        // The update event is sent only after loading has been cleared. On failure
                        // no event is sent, and the error stays on screen until ClearError.
                        eventChannel.send(SheetAction.LoungeBookingUpdated)
                    }

                    is Result.Error -> {
                        viewState.update {
                            it.copy(isLoading = false, error = result.type)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job. isEditing is cleared on all four fields and then set from valid
     * only on the field named by type. For example, Email with valid = true and text "a" leaves
     * email editing with "a", while the other fields keep their text and stop editing.
     */
    fun updateContactOption(
        type: ContactOption,
        valid: Boolean,
        text: String
    ) = viewModelScope.launch(mainDispatcher) {
        configurationState.update {

            var firstName = it.firstNameState.copy(
                enteredText = it.firstNameState.enteredText,
                isEditing = false
            )
            var lastName = it.lastNameState.copy(
                enteredText = it.lastNameState.enteredText,
                isEditing = false
            )
            var email = it.emailState.copy(
                enteredText = it.emailState.enteredText,
                isEditing = false
            )
            var mobile = it.mobileNumberState.copy(
                enteredText = it.mobileNumberState.enteredText,
                isEditing = false
            )

            // Only the field matching type takes the new text and the caller's focus flag; the
            // other three keep their text.
            when (type) {
                ContactOption.FirstName -> {
                    firstName = firstName.copy(
                        enteredText = text,
                        isEditing = valid
                    )
                }

                ContactOption.LastName -> {
                    lastName = lastName.copy(
                        enteredText = text,
                        isEditing = valid
                    )
                }

                ContactOption.Email -> {
                    email = email.copy(
                        enteredText = text,
                        isEditing = valid
                    )
                }

                ContactOption.Mobile -> {
                    mobile = mobile.copy(
                        enteredText = text,
                        isEditing = valid
                    )
                }

                else -> {}
            }

            it.copy(
                firstNameState = firstName,
                lastNameState = lastName,
                emailState = email,
                mobileNumberState = mobile
            )
        }
    }

}
