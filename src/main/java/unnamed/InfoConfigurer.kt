/*
 * Abstract base that only stores a function taking an InfoBuilder and returning nothing.
 */
package unnamed

internal abstract class InfoConfigurer(val configure: Function1<InfoBuilder, Unit>)
