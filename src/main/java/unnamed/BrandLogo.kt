/*
 * Pairs a brand name string with an Int logo value.
 */
package unnamed

class BrandLogo(val brand: String, val logo: Int)
