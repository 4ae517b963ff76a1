// Stand-in for the Flutter embedding's RenderMode (io.flutter:flutter_embedding, not served by a registry).
package io.flutter.embedding.android

enum class RenderMode { surface, texture, image }
