/*
 * Declares a contract for building AreqParams from a transaction identifier, directory server
 * details, root certificates, the server public key, a key id and optional UI customization.
 */
package unnamed

import java.security.PublicKey
import java.security.cert.X509Certificate

interface AuthenticationRequestFactory {

    fun createAuthenticationRequest(
        sdkTransactionId: SdkTransactionIdentifier,
        directoryServerID: String,
        messageVersion: String,
        isLiveMode: Boolean,
        directoryServerName: String,
        rootCerts: List<X509Certificate>,
        dsPublicKey: PublicKey,
        keyId: String,
        uiCustomization: UiCustomizationSettings?
    ): AreqParams
}
