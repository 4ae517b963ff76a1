/*
 * Builds a fraud detection request from optional request arguments and delegates parameter
 * creation to a factory that can also be built from an Android context.
 */
package unnamed

import android.content.Context

class FraudDataCollector(
    private val fraudDetectionDataRequestParamsFactory: FraudDetectionDataRequestParamsFactory
) : ItemFactory {

    constructor(
        context: Context
    ) : this(FraudDetectionDataRequestParamsFactory(context))

    override fun create(arg: RequestArgs?): FraudDetectionRequest {
        return FraudDetectionRequest(
            fraudParams = fraudDetectionDataRequestParamsFactory.createParams(arg),
            accountId = arg?.accountId() ?: "",
        )
    }
}
