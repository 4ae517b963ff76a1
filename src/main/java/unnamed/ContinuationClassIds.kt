/*
 * Defines one shared annotation key built from a fully qualified continuation class name.
 */
package unnamed

internal val continuationClassId: AnnotationKey = AnnotationKey("kotlin.coroutines.experimental.Continuation")
