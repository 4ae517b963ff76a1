/*
 * Declares a contract that builds an H51 from a proto, a flexible id and two bounds, with a
 * default object that always throws.
 */
package unnamed

interface FlexibleTypeDeserializer {
	fun a(proto: zZ1, flexibleId: String, lowerBound: vt2, upperBound: vt2): H51

	/** Implementation that rejects every call. */
	object a : FlexibleTypeDeserializer {
		override fun a(proto: zZ1, flexibleId: String, lowerBound: vt2, upperBound: vt2): H51 {
			throw IllegalArgumentException("This method should not be used.")
		}
	}
}
