/*
 * Models the in-progress setup for a configurable extra (an Uber ride, a fast track booking or an
 * airport lounge visit) as a sealed class with three subclasses. Each subclass reports whether a
 * field is being edited, whether the required fields are filled and whether a quote is chosen.
 * toProductData turns a finished configuration into request data and returns null while it is
 * incomplete. Each subclass writes its Parcel form by hand, and its Creator must read the fields
 * back in exactly the order they were written, with an int flag before the optional quote.
 * Companion factories build defaults from the parking start, the user's details and the space's
 * airport or location.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.RideLocationSelectorState
import com.welrivex.yourparkingspace.common.data.model.ApiAirport
import com.welrivex.yourparkingspace.common.data.model.ApiLeadPassenger
import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Airport
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungesAirport
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator
import unnamed.addMillis
import unnamed.formatDate

sealed class ProductConfiguration : Parcelable {
  /**
   * True while any text field covered by the subclass is open for editing.
   */
  abstract val isEditing: Boolean
  /**
   * Each subclass decides which fields count; only the Uber ride also requires that nothing is
   * being edited.
   */
  abstract val hasRequiredFields: Boolean
  abstract val isQuoteSelected: Boolean

  /**
   * Dispatches to a local extension helper per subclass. The when needs no else because the class
   * is sealed and all three subclasses are listed.
   */
  fun toProductData(): ApiRequestProductData? {
    fun UberRideConfiguration.toUberProductData(): ApiRequestProductData? {
      val phoneNumber = phoneNumberOptionState.enteredText

      // Only these three values decide the result; the phone number's content and isEditing are
      // not checked here.
      if (
        dropOffState.selectedLocation == null ||
        pickUpState.selectedLocation == null ||
        selectedRide == null
      ) {
        return null
      }

      // The null check above lets both selected locations and the ride be used here without null
      // assertions.
      return ApiRequestProductData.ApiUberProductData(
          pickUpLocation = pickUpState.selectedLocation.toApiLocation(),
          dropOffLocation = dropOffState.selectedLocation.toApiLocation(),
          pickUpTime = pickUpTime.formatDate(),
          fareId = selectedRide.quote.fareId,
          phoneNumber = phoneNumber,
          product = selectedRide.toApiUberType()
      )
    }

    fun FastTrackConfiguration.toFastTrackProductData(): ApiRequestProductData? {
      // The product code comes from the configuration's own field, which defaults to empty, not
      // from the selected quote; departureDate is sent as the arrival.
      val data =
          ApiRequestProductData.FastTrack(
              productCode = productCode,
              airport = ApiAirport(code = airport.code, terminal = terminal),
              arrival = departureDate.formatDate(),
              adults = numAdults,
              children = numChildren,
              leadPassenger =
                  ApiLeadPassenger(
                      firstName = firstNameState.enteredText,
                      lastName = lastNameState.enteredText,
                      email = emailState.enteredText,
                      mobile = mobileNumberState.enteredText
                  )
          )

      // The data is built first and discarded unless all four contact fields are non-blank and a
      // quote is chosen.
      return if (hasRequiredFields && isQuoteSelected) data else null
    }

    fun AirportLoungeConfiguration.toAirportLoungeProductData(): ApiRequestProductData? {
      // With no quote the result is null. The quote supplies the product code and stay duration,
      // and no terminal is sent.
      return selectedQuote?.let { quote ->
        val data =
            ApiRequestProductData.AirportLounge(
                productCode = quote.heProductCode,
                airport = ApiAirport(code = airport.code, terminal = null),
                arrival = loungeArrivalTime.formatDate(),
                adults = numAdults,
                children = numChildren,
                infants = numInfants,
                duration = quote.stayDuration,
                leadPassenger =
                    ApiLeadPassenger(
                        firstName = firstNameState.enteredText,
                        lastName = lastNameState.enteredText,
                        email = emailState.enteredText,
                        mobile = mobileNumberState.enteredText
                    )
            )

        // Same gate as fast track; isQuoteSelected is already true inside this let.
        if (hasRequiredFields && isQuoteSelected) data else null
      }
    }

    return when (this) {
      is FastTrackConfiguration -> this.toFastTrackProductData()
      is UberRideConfiguration -> this.toUberProductData()
      is AirportLoungeConfiguration -> this.toAirportLoungeProductData()
    }
  }

  /**
   * Defaults are a UK locale, empty location states, the current time for pick-up, no phone number
   * and no ride.
   */
  data class UberRideConfiguration(
      val locale: Locale = Locale.UK,
      val pickUpState: RideLocationSelectorState = RideLocationSelectorState(),
      val pickUpTime: Date = Date(),
      val dropOffState: RideLocationSelectorState = RideLocationSelectorState(),
      val phoneNumberOptionState: EditTextOptionState = EditTextOptionState(),
      val selectedRide: UberRideQuote? = null
  ) : ProductConfiguration(), Parcelable {
    override val isEditing
      get() =
          pickUpState.isEditing ||
              dropOffState.isEditing ||
              phoneNumberOptionState.isEditing

    /**
     * Requires both locations, a non-blank phone number and no field being edited, so a field
     * still open blocks completion.
     */
    override val hasRequiredFields
      get() =
          (dropOffState.selectedLocation != null &&
              pickUpState.selectedLocation != null &&
              phoneNumberOptionState.enteredText.isNotBlank()
              && !isEditing)

    override val isQuoteSelected
      get() = selectedRide != null

    override fun describeContents() = 0

    /**
     * This field order is the format that Creator.createFromParcel reads back; adding or
     * reordering a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
      writeSerializable(locale)
      pickUpState.writeToParcel(parcel, flags)
      writeSerializable(pickUpTime)
      dropOffState.writeToParcel(parcel, flags)
      phoneNumberOptionState.writeToParcel(parcel, flags)
      // A 0/1 flag is written before the nullable ride so the reader knows whether a quote
      // follows.
      if (selectedRide == null) {
        writeInt(0)
      } else {
        writeInt(1)
        selectedRide.writeToParcel(parcel, flags)
      }
    }

    companion object {
      /**
       * Converted when used: 5 * 60 * 1000 = 300,000 ms after the parking start.
       */
      private const val DEFAULT_PICK_TIME_OFFSET_MINS = 5

      @JvmField
      val CREATOR: Parcelable.Creator<UberRideConfiguration> = Creator()

      // 5 minutes after parking start time
      private fun defaultPickUpTime(start: Date) = start.addMillis(DEFAULT_PICK_TIME_OFFSET_MINS * 60 * 1000)

      /**
       * Pick-up starts at the parking space, labelled with its title. Drop-off and the ride stay
       * empty for the user to choose, and a null phone number becomes an empty field.
       */
      fun getDefaultConfiguration(
          locale: Locale,
          parkingStart: Date,
          spaceTitle: String,
          spaceLocation: LatLng,
          phoneNUmber: String?
      ): UberRideConfiguration = UberRideConfiguration(
          locale = locale,
          pickUpState = RideLocationSelectorState(
              selectedLocation = UberLocation(spaceTitle, spaceLocation)
          ),
          pickUpTime = defaultPickUpTime(parkingStart),
          phoneNumberOptionState = EditTextOptionState(phoneNUmber.orEmpty())
      )
    }

    class Creator : Parcelable.Creator<UberRideConfiguration> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // Reads in write order: locale, pick-up state, time, drop-off state, phone state, then the
        // flag and the optional ride. The casts throw if the parcel is out of step.
        UberRideConfiguration(
            locale = readSerializable() as Locale,
            pickUpState = parcelableCreator<RideLocationSelectorState>().createFromParcel(parcel),
            pickUpTime = readSerializable() as Date,
            dropOffState = parcelableCreator<RideLocationSelectorState>().createFromParcel(parcel),
            phoneNumberOptionState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            selectedRide = if (readInt() == 0) null else UberRideQuote.CREATOR.createFromParcel(parcel)
        )
      }

      /**
       * Returns the typed array the Parcelable contract asks for, with every entry null.
       */
      override fun newArray(size: Int) = arrayOfNulls<UberRideConfiguration?>(size)
    }
  }

  /**
   * Defaults are an empty product code, no terminal, a UK locale, the current time, one adult, no
   * children, empty contact fields and no quote.
   */
  data class FastTrackConfiguration(
      val productCode: String = "",
      val airport: Airport = Airport(),
      val terminal: String? = null,
      val locale: Locale = Locale.UK,
      val departureDate: Date = Date(),
      val numAdults: Int = 1,
      val numChildren: Int = 0,
      val firstNameState: EditTextOptionState = EditTextOptionState(),
      val lastNameState: EditTextOptionState = EditTextOptionState(),
      val emailState: EditTextOptionState = EditTextOptionState(),
      val mobileNumberState: EditTextOptionState = EditTextOptionState(),
      val selectedQuote: FastTrackQuote? = null
  ) : ProductConfiguration(), Parcelable {
    /**
     * Covers the same four contact fields that hasRequiredFields checks.
     */
    override val isEditing
      get() =
          firstNameState.isEditing ||
              lastNameState.isEditing ||
              emailState.isEditing ||
              mobileNumberState.isEditing

    override val hasRequiredFields
      get() =
          firstNameState.enteredText.isNotBlank() &&
              lastNameState.enteredText.isNotBlank() &&
              emailState.enteredText.isNotBlank() &&
              mobileNumberState.enteredText.isNotBlank()

    override val isQuoteSelected
      get() = selectedQuote != null

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel below; writeString keeps a null terminal as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
      writeString(productCode)
      airport.writeToParcel(parcel, flags)
      writeString(terminal)
      writeSerializable(locale)
      writeSerializable(departureDate)
      writeInt(numAdults)
      writeInt(numChildren)
      firstNameState.writeToParcel(parcel, flags)
      lastNameState.writeToParcel(parcel, flags)
      emailState.writeToParcel(parcel, flags)
      mobileNumberState.writeToParcel(parcel, flags)
      // Uses the same 0/1 flag as the Uber ride before the optional quote.
      if (selectedQuote == null) writeInt(0) else {
        writeInt(1)
        selectedQuote.writeToParcel(parcel, flags)
      }
    }

    companion object {
      /**
       * 180 * 60 * 1000 = 10,800,000 ms when applied below.
       */
      private const val DEFAULT_DEPARTURE_TIME_OFFSET_MINS = 180

      @JvmField
      val CREATOR: Parcelable.Creator<FastTrackConfiguration> = Creator()

      /**
       * Prefills the lead passenger from the user. A missing mobile becomes an empty field, which
       * keeps hasRequiredFields false until the user fills it. The product code, terminal and
       * quote keep their defaults.
       */
      fun getDefaultConfiguration(
          user: User,
          airport: Airport,
          locale: Locale,
          parkingStart: Date
      ): FastTrackConfiguration = FastTrackConfiguration(
          locale = locale,
          airport = airport,
          // 3 hours after parking start time
          departureDate = parkingStart.addMillis(DEFAULT_DEPARTURE_TIME_OFFSET_MINS * 60 * 1000),
          firstNameState = EditTextOptionState(user.firstName),
          lastNameState = EditTextOptionState(user.lastName),
          emailState = EditTextOptionState(user.email),
          mobileNumberState = EditTextOptionState(user.mobile.orEmpty())
      )
    }

    class Creator : Parcelable.Creator<FastTrackConfiguration> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // productCode is always written non-null, so the read asserts non-null; terminal may come
        // back null.
        FastTrackConfiguration(
            productCode = readString()!!,
            airport = parcelableCreator<Airport>().createFromParcel(parcel),
            terminal = readString(),
            locale = readSerializable() as Locale,
            departureDate = readSerializable() as Date,
            numAdults = readInt(),
            numChildren = readInt(),
            firstNameState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            lastNameState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            emailState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            mobileNumberState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            selectedQuote = if (readInt() == 0) null else parcelableCreator<FastTrackQuote>().createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<FastTrackConfiguration?>(size)
    }
  }

  /**
   * parkingTime holds the parking start separately from the lounge arrival time derived from it.
   */
  data class AirportLoungeConfiguration(
      val airport: LoungesAirport = LoungesAirport(),
      val locale: Locale = Locale.UK,
      val loungeArrivalTime: Date = Date(),
      val parkingTime: Date = Date(),
      val numAdults: Int = 1,
      val numChildren: Int = 0,
      val numInfants: Int = 0,
      val firstNameState: EditTextOptionState = EditTextOptionState(),
      val lastNameState: EditTextOptionState = EditTextOptionState(),
      val emailState: EditTextOptionState = EditTextOptionState(),
      val mobileNumberState: EditTextOptionState = EditTextOptionState(),
      val updateContactOption: EditTextOptionState = EditTextOptionState(),
      val selectedQuote: AirportLoungeQuote? = null
  ) : ProductConfiguration(), Parcelable {
    /**
     * updateContactOption is not included, so editing it does not count as editing.
     */
    override val isEditing
      get() = firstNameState.isEditing ||
              lastNameState.isEditing ||
              emailState.isEditing ||
              mobileNumberState.isEditing

    override val hasRequiredFields
      get() =
          firstNameState.enteredText.isNotBlank() &&
              lastNameState.enteredText.isNotBlank() &&
              emailState.enteredText.isNotBlank() &&
              mobileNumberState.enteredText.isNotBlank()

    override val isQuoteSelected
      get() = selectedQuote != null

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel, including updateContactOption just before the quote
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
      airport.writeToParcel(parcel, flags)
      writeSerializable(locale)
      writeSerializable(loungeArrivalTime)
      writeSerializable(parkingTime)
      writeInt(numAdults)
      writeInt(numChildren)
      writeInt(numInfants)
      firstNameState.writeToParcel(parcel, flags)
      lastNameState.writeToParcel(parcel, flags)
      emailState.writeToParcel(parcel, flags)
      mobileNumberState.writeToParcel(parcel, flags)
      updateContactOption.writeToParcel(parcel, flags)
      if (selectedQuote == null) writeInt(0) else {
        writeInt(1)
        selectedQuote.writeToParcel(parcel, flags)
      }
    }

    companion object {
      /**
       * TimeUnit turns these 60 minutes into 3,600,000 ms for addMillis.
       */
      private const val DEFAULT_LOUNGE_ENTRY_TIME_OFFSET_MINS = 60

      @JvmField
      val CREATOR: Parcelable.Creator<AirportLoungeConfiguration> = Creator()

      /**
       * The arrival is set an hour after the parking start, and parkingTime records the start
       * itself. The counts stay at one adult with no children or infants.
       */
      fun getDefaultConfiguration(
          user: User,
          airport: LoungesAirport,
          locale: Locale,
          parkingStart: Date
      ): AirportLoungeConfiguration = AirportLoungeConfiguration(
          airport = airport,
          locale = locale,
          // 60 minutes after parking time
          loungeArrivalTime = parkingStart.addMillis(
              TimeUnit.MINUTES.toMillis(DEFAULT_LOUNGE_ENTRY_TIME_OFFSET_MINS.toLong())
          ),
          parkingTime = parkingStart,
          firstNameState = EditTextOptionState(user.firstName),
          lastNameState = EditTextOptionState(user.lastName),
          emailState = EditTextOptionState(user.email),
          mobileNumberState = EditTextOptionState(user.mobile.orEmpty())
      )
    }

    class Creator : Parcelable.Creator<AirportLoungeConfiguration> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // The airport is read first because writeToParcel writes it first.
        AirportLoungeConfiguration(
            airport = LoungesAirport.CREATOR.createFromParcel(parcel),
            locale = readSerializable() as Locale,
            loungeArrivalTime = readSerializable() as Date,
            parkingTime = readSerializable() as Date,
            numAdults = readInt(),
            numChildren = readInt(),
            numInfants = readInt(),
            firstNameState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            lastNameState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            emailState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            mobileNumberState = EditTextOptionState.CREATOR.createFromParcel(parcel),
            updateContactOption = EditTextOptionState.CREATOR.createFromParcel(parcel),
            selectedQuote = if (readInt() == 0) null else parcelableCreator<AirportLoungeQuote>().createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<AirportLoungeConfiguration?>(size)
    }
  }
}

/**
 * Links are not shown on add extras for fast track, Uber ride and airport lounge configurations.
 */
fun ProductConfiguration.showLinksOnAddExtras(): Boolean = when (this) {
    is ProductConfiguration.FastTrackConfiguration,
    is ProductConfiguration.UberRideConfiguration,
    is ProductConfiguration.AirportLoungeConfiguration,
    -> false
    else -> true
}
