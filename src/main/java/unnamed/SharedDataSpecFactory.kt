/*
 * Builds a default-type WorkerSpec around the given shared data spec, with its retry count chosen
 * by whether the current feature flag is enabled.
 */
package unnamed

object SharedDataSpecFactory : FieldsRequest.TaskFactory {

    override fun createSharedDataSpec(sharedDataSpec: SharedDataSpec): WorkerSpec {
        val retryCount = if (FeatureFlags.current.isEnabled()) {
            FormDefaults.ENABLED
        } else {
            FormDefaults.DISABLED
        }
        return WorkerSpec(
            workerType = WorkerType.DEFAULT,
            sharedData = sharedDataSpec,
            retryCount = retryCount,
            dataLoss = TimeoutConstants.DEFAULT
        )
    }
}
