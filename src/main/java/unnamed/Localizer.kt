/*
 * Contract for translating a string into a given TextLocale.
 */
package unnamed

interface Localizer {
  fun localize(string: String, locale: TextLocale): String
}
