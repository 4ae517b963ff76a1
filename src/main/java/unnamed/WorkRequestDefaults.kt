/*
 * Builds a WorkerSpec from fixed type, constraint and timeout ids without reading the given
 * SharedDataSpec, passing false and nulls for the rest.
 */
package unnamed

internal object WorkRequestDefaults : FieldsRequest.TaskFactory {

    override fun createSharedSpec(sharedDataSpec: SharedDataSpec): WorkerSpec {
        val enum = WorkerTypes.type.code
        val workerSpec = ConstraintsConfig.workerSpecId
        val taskState = TimeoutConstants.taskStateId
        return WorkerSpec(enum, workerSpec, taskState, false, null, null)
    }
}
