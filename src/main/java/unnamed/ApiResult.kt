/*
 * Models an API call outcome as one of three subtypes that all carry a response code: a parsed
 * success body, a parsed error body, or a thrown exception.
 */
package unnamed

public sealed class ApiResult<out Success, out Error>(
    public open val responseCode: Int,
) {
    public data class SuccessResult<Success>(
        override val responseCode: Int,
        val body: Success,
    ) : ApiResult<Success, Nothing>(responseCode) {
        override fun toString(): String = "Success(responseCode=$responseCode, body=$body)"
    }

    public data class ErrorResult<Error>(
        override val responseCode: Int,
        val error: Error,
    ) : ApiResult<Nothing, Error>(responseCode) {
        override fun toString(): String = "Error(responseCode=$responseCode, error=$error)"
    }

    /**
     * Nothing for both type parameters lets an exception result stand in for any ApiResult,
     * because both parameters are covariant.
     */
    public data class ExceptionResult(
        override val responseCode: Int,
        val exception: Throwable,
    ) : ApiResult<Nothing, Nothing>(responseCode) {
        override fun toString(): String = "Exception(responseCode=$responseCode, exception=$exception)"
    }
}
