// Stand-in for the Flutter engine's method call (io.flutter:flutter_embedding, not served by a registry).
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)
