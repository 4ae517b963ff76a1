/*
 * Global mutable SDK type and version, both null until assigned.
 */
package unnamed

object SdkInfo {
    @JvmStatic
    var sdkType: String? = null

    @JvmStatic
    var sdkVersion: String? = null
}
