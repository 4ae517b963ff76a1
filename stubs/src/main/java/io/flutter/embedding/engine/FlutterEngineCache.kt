// Stand-in for the Flutter engine cache (io.flutter:flutter_embedding, not served by a registry).
package io.flutter.embedding.engine

/**
 * Keeps engines by id in one process-wide map; putting null removes that id.
 */
class FlutterEngineCache private constructor() {

    private val engines = mutableMapOf<String, FlutterEngine>()

    fun contains(engineId: String): Boolean = engineId in engines

    fun get(engineId: String): FlutterEngine? = engines[engineId]

    fun put(engineId: String, engine: FlutterEngine?) {
        if (engine == null) engines.remove(engineId) else engines[engineId] = engine
    }

    companion object {
        private val instance = FlutterEngineCache()

        @JvmStatic
        fun getInstance(): FlutterEngineCache = instance
    }
}
