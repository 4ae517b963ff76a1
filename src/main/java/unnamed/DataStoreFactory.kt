/*
 * Builds a SingleProcessDataStore from a serializer, scope and file producer, and uses
 * NoOpCorruptionHandler when no handler is passed.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope

object DataStoreFactory {

    fun <T> create(
        serializer: bo2<T>,
        corruptionHandler: rb2<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> {
        val finalCorruptionHandler = corruptionHandler ?: NoOpCorruptionHandler()
        // The migrations go through C40.a_4.b, and that result becomes the store's only init task.
        val dataMigrationHelper = C40.a_4.b(migrations)
        return SingleProcessDataStore(
            produceFile = produceFile,
            serializer = serializer,
            initTasksList = listOf(dataMigrationHelper),
            corruptionHandler = finalCorruptionHandler,
            scope = scope
        )
    }
}
