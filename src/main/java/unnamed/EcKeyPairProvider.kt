/*
 * Generates an elliptic-curve key pair on EcCurve.DEFAULT using KeyAlgorithm.EC's name; any
 * failure is reported to errorReporter, then rethrown wrapped in KeyPairGenerationException.
 */
package unnamed

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

class EcKeyPairProvider(
    private val errorReporter: ErrorReporter,
) : KeyPairProvider {
    override fun generateKeyPair(): KeyPair = try {
        val generator =
            KeyPairGenerator.getInstance(ecAlgorithmName).apply {
                initialize(ECGenParameterSpec(EcCurve.DEFAULT.curveName))
            }

        generator.generateKeyPair()
    } catch (e: Throwable) {
        errorReporter.report(e)
        throw KeyPairGenerationException(e)
    }

    companion object {
        private val ecAlgorithmName = KeyAlgorithm.EC.toString()
    }
}
