package unnamed

/**
 * What to do with an expedited work request when it can't run as expedited.
 */
enum class ExpeditedWorkFallback {

    /**
     * Run the work request as a non-expedited work request.
     */
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    /**
     * Drop (ignore) the work request.
     */
    DROP_WORK_REQUEST
}
