/*
 * Declares the shared objects a component can read: a Retrofit client, the UpdateUser and
 * GetClientToken use cases, a session manager, a token store, and separate main and IO coroutine
 * dispatchers.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateUser
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

interface AppDependencies {
    val retrofit: Retrofit
    val updateUser: UpdateUser
    val clientToken: GetClientToken
    val sessionManager: SessionManager
    val accountRepository: AuthTokenStore
    val mainDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
}
