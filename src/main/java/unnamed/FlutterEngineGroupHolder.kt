package unnamed

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * One FlutterEngineGroup for the app; each route gets one engine from it, created on the first
 * request or when the App warms the route up.
 */
class FlutterEngineGroupHolder private constructor() {

    private var context: Context? = null
    private var group: FlutterEngineGroup? = null
    private val engines = mutableMapOf<String, FlutterEngine>()

    fun init(context: Context) {
        this.context = context.applicationContext
        group = FlutterEngineGroup(context.applicationContext)
    }

    /**
     * Null until init has run.
     */
    @Synchronized
    fun get(route: String): FlutterEngine? {
        val context = context ?: return null
        val group = group ?: return null
        return engines.getOrPut(route) {
            group.createAndRunEngine(context, DartExecutor.DartEntrypoint.createDefault(), route)
        }
    }

    companion object {
        private val instance = FlutterEngineGroupHolder()

        fun getInstance(): FlutterEngineGroupHolder = instance
    }
}
