/*
 * Converts T to and from payment models and strings.
 */
package unnamed

interface ValueAdapter<T> {
    fun fromModel(paymentMethodModel: PaymentMethodModel): T
    fun copy(value: T): T
    fun empty(): T
    fun parse(string: String): T
    fun decode(string: String): T
    fun encode(value: T): String
}
