/*
 * Stores one auth token to save, read or clear, and offers a flow that signals auth changes.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.AuthToken
import kotlinx.coroutines.flow.Flow

interface AuthTokenStore {
    fun saveToken(token: AuthToken)
    fun get(): AuthToken?
    fun clear()

    fun observeAuthChanges(): Flow<Unit>
}
