// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by a registry): an engine
// without a Dart VM or renderer, so the app's channels and caches can be set up around it.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(context: Context) {

    val dartExecutor = DartExecutor()

    fun destroy() = Unit
}
