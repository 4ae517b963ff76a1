/*
 * Declares a composition local for an optional input handler, whose default factory yields null.
 */
package unnamed

val defaultLocal: CompositionLocal<((HandlerInput) -> HandlerResult)?> =
    localOf { null }
