// Stand-in for the Flutter engine group (io.flutter:flutter_embedding, not served by a registry).
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngineGroup(context: Context) {

    fun createAndRunEngine(context: Context, dartEntrypoint: DartExecutor.DartEntrypoint?, initialRoute: String?): FlutterEngine =
        FlutterEngine(context).also { it.dartExecutor.executeDartEntrypoint(dartEntrypoint ?: DartExecutor.DartEntrypoint.createDefault()) }
}
