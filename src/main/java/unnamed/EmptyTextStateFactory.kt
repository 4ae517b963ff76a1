/*
 * Builds a new Compose text state starting empty, used as a rememberSaveable initializer.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val EmptyTextStateFactory: () -> MutableState<String> = { mutableStateOf("") }
