// Stand-in for the Flutter embedding's FlutterFragment (io.flutter:flutter_embedding, not served by a registry).
// It attaches to an engine from FlutterEngineCache and fails when none is cached under the given id; the
// stand-in engine has no renderer, so the fragment shows an empty view.
package io.flutter.embedding.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

open class FlutterFragment : Fragment() {

    private var engine: FlutterEngine? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val engineId = requireArguments().getString(ARG_CACHED_ENGINE_ID)
        engine = FlutterEngineCache.getInstance().get(engineId.orEmpty())
            ?: throw IllegalStateException("No FlutterEngine is cached under the id '$engineId'")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onDetach() {
        engine = null
        super.onDetach()
    }

    class CachedEngineFragmentBuilder internal constructor(private val engineId: String) {
        private var renderMode = RenderMode.surface

        fun renderMode(renderMode: RenderMode): CachedEngineFragmentBuilder = apply { this.renderMode = renderMode }

        @Suppress("UNCHECKED_CAST")
        fun <T : FlutterFragment> build(): T = FlutterFragment().apply {
            arguments = bundleOf(ARG_CACHED_ENGINE_ID to engineId, ARG_RENDER_MODE to renderMode.name)
        } as T
    }

    companion object {
        private const val ARG_CACHED_ENGINE_ID = "engine_id"
        private const val ARG_RENDER_MODE = "render_mode"

        @JvmStatic
        fun withCachedEngine(engineId: String): CachedEngineFragmentBuilder = CachedEngineFragmentBuilder(engineId)
    }
}
