/*
 * Builds a new WorkerSpec on each call, pairing the given shared spec with fixed defaults.
 */
package unnamed

internal object DefaultDataSpecProvider : FieldsRequest.TaskFactory{
    override fun createWorkerSpec(sharedDataSpec: SharedDataSpec): WorkerSpec {
        return WorkerSpec(DefaultDataSpecDefinition, sharedDataSpec, FormDefaults, TimeoutConstants)
    }
}
