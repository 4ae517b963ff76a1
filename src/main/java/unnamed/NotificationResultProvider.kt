package unnamed

/**
 * Interface for objects that provide both notification and result data
 */
interface NotificationResultProvider {
    /**
     * Both getters are nullable, so a provider may supply neither value.
     */
    fun getNotification(): NotificationData?
    fun getResult(): ResultData?
}
