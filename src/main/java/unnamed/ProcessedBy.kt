/*
 * Runtime-visible annotation for classes or types that names a SourceProvider class, defaulting to
 * SourceProvider itself.
 */
package unnamed

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ProcessedBy(
    val with: KClass<out SourceProvider<*>> = SourceProvider::class,
)
