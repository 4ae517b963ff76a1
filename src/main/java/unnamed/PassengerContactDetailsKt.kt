package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ContactOption
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState

/**
 * All four fields share one callback, keyed by ContactOption, so callers handle every field in one
 * place.
 */
@Composable
fun PassengerContactDetails(
  firstNameState: EditTextOptionState,
  lastNameState: EditTextOptionState,
  emailState: EditTextOptionState,
  mobileNumberState: EditTextOptionState,
  modifier: Modifier = Modifier,
  updateContactOption: (contactOption: ContactOption, hasFocus: Boolean, inputText: String) -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(defaultSpacing)
  ) {
    SectionSubtitle(text = stringResource(id = R.string.passenger_details_contact_details_subtitle))
    // Only a field that gains focus reports its focus: true and the stored text. An unfocused event
    // (the first is sent as the field is laid out, while the stored text may still be the screen's
    // first, empty state) is not reported. Typing reports false with the new text. The parent's
    // update callback tells the two apart by this flag, so keep the same pattern on every field.
    ContactTextField(
      label = stringResource(id = R.string.first_name_label),
      state = firstNameState,
      onFocusChanged = {
        if (it.isFocused) updateContactOption(
          ContactOption.FirstName,
          true,
          firstNameState.enteredText
        )
      },
      onValueChange = {
        updateContactOption(
          ContactOption.FirstName,
          false,
          it
        )
      }
    )

    ContactTextField(
      label = stringResource(id = R.string.last_name_label),
      state = lastNameState,
      onFocusChanged = {
        if (it.isFocused) updateContactOption(
          ContactOption.LastName,
          true,
          lastNameState.enteredText
        )
      },
      onValueChange = {
        updateContactOption(
          ContactOption.LastName,
          false,
          it
        )
      }
    )

    // Email keyboard only changes the soft keyboard; any format check is left to the update
    // callback.
    ContactTextField(
      label = stringResource(id = R.string.email_add_label),
      state = emailState,
      keyboardType = KeyboardType.Email,
      onFocusChanged = {
        if (it.isFocused) updateContactOption(
          ContactOption.Email,
          true,
          emailState.enteredText
        )
      },
      onValueChange = {
        updateContactOption(
          ContactOption.Email,
          false,
          it
        )
      }
    )

    // Phone keyboard works the same way and does not restrict pasted text.
    ContactTextField(
      label = stringResource(id = R.string.mobile_number_add_label),
      state = mobileNumberState,
      keyboardType = KeyboardType.Phone,
      onFocusChanged = {
        if (it.isFocused) updateContactOption(
          ContactOption.Mobile,
          true,
          mobileNumberState.enteredText
        )
      },
      onValueChange = {
        updateContactOption(
          ContactOption.Mobile,
          false,
          it
        )
      }
    )
  }
}
