/*
 * Names the trust-statement string arrays, each paired with a bold counterpart, plus the Uber ride
 * instructions.
 */
package unnamed

/**
 * String array resource ids, as its callers name them.
 */
object StringArrays {
    /**
     * The default names map to the non_prebook arrays, longTerm to the monthly ones, and shortTerm
     * to the unsuffixed ones.
     */
    const val defaultTrustStatements = R.array.trust_factor_statements_non_prebook
    const val defaultTrustStatementsBold = R.array.trust_factor_statements_bold_non_prebook
    const val longTermTrustStatements = R.array.trust_factor_statements_monthly
    const val longTermTrustStatementsBold = R.array.trust_factor_statements_bold_monthly
    const val shortTermTrustStatements = R.array.trust_factor_statements
    const val shortTermTrustStatementsBold = R.array.trust_factor_statements_bold
    const val uberInstructions = R.array.confirm_uber_ride_instructions
}
