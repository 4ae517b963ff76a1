/*
 * Inserts one space between adjacent characters: "abc" becomes "a b c".
 */
package unnamed

fun String.spaceCharacters(): String {
    return toCharArray()
        .joinToString(" ")
}
