/*
 * Three selection states: none, a range selection, or a cursor.
 */
package unnamed

enum class SelectionMode {
    None,
    Selection,
    Cursor
}
