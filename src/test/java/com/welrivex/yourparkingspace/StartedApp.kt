package com.welrivex.yourparkingspace

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The program as Android runs it under Robolectric: the App from the manifest and the activity that
 * an intent resolves to there. The main looper runs until the screen settles; the texts that the
 * screen shows (views and Compose, dialogs included) can be read and clicked, and the windows drawn
 * to a PNG.
 */
class StartedApp(intent: Intent) : AutoCloseable {
    /**
     * What crashes the app on any thread (an uncaught exception would otherwise reach the
     * analytics SDK's handler, which ends the process); settle rethrows it in the test.
     */
    private val crashes = mutableListOf<Throwable>()

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, error -> synchronized(crashes) { crashes += error } }
        // Animations off, as on a device set up for UI tests: an endless one (a Lottie loader) would
        // otherwise keep Robolectric's main looper busy forever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // WorkManager as androidx.startup's provider starts it on a device (Braintree's client needs it):
        // here the provider has not started it in every test. An instance from an earlier test stays.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // Android attaches the manifest's FileProvider as the process starts, Robolectric only once it is
        // asked for: attaching clears the provider's static cache of roots, which would otherwise still
        // hold the files folder of an earlier test's app (the PDF receipt then fails to open).
        app.contentResolver.acquireContentProviderClient("${app.packageName}.fileprovider")?.close()
    }

    private val scenario: ActivityScenario<Activity> = ActivityScenario.launch(intent)

    val activity: Activity
        get() {
            var current: Activity? = null
            scenario.onActivity { current = it }
            return current!!
        }

    /**
     * Runs the main looper, 100 ms of clock at a time, until the texts have not changed for two
     * seconds (or [maxMillis] have passed). Real time passes too, for the work of other threads.
     */
    fun settle(maxMillis: Long = 30_000): StartedApp {
        var last: List<String>? = null
        var stableFor = 0L
        var elapsed = 0L
        while (elapsed < maxMillis && stableFor < 2_000) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            elapsed += 100
            val now = texts()
            stableFor = if (now == last) stableFor + 100 else 0
            last = now
            synchronized(crashes) { crashes.firstOrNull()?.let { throw AssertionError("The app crashed", it) } }
        }
        return this
    }

    fun texts(): List<String> = rootViews().flatMap { root -> views(root).flatMap(::textsOf) }

    /**
     * Clicks the view or Compose element that shows [text] (or the nearest clickable around it).
     */
    fun click(text: String): StartedApp {
        for (view in rootViews().flatMap(::views)) {
            if (view is TextView && view.isShown && view.text.toString() == text) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                (target ?: view).performClick()
                return settle()
            }
            if (view is RootForTest && view.isShown) {
                val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                    .firstOrNull { text in nodeTexts(it) } ?: continue
                var target: SemanticsNode? = node
                while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
                target!!.config[SemanticsActions.OnClick].action!!.invoke()
                return settle()
            }
        }
        error("No \"$text\" on the screen: ${texts()}")
    }

    /**
     * Measures and places the Compose content, which Compose does when it draws (nothing draws
     * here): content that arrives after the first layout, such as a lazy list's rows, shows only
     * then.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout(): StartedApp {
        rootViews().flatMap(::views).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        return settle()
    }

    /** The activity's navigation host (MainActivity's graph). */
    val host: NavHostFragment
        get() = (activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /** The id of the graph's current destination. */
    fun destination(): Int = host.navController.currentDestination!!.id

    /** Opens a bottom-bar tab by its menu id (the bar labels only the selected tab). */
    fun tab(id: Int): StartedApp {
        activity.findViewById<View>(id).performClick()
        return settle()
    }

    /** Types [text] into the text field with [id] on the top window that shows one. */
    fun type(id: Int, text: String): StartedApp {
        (shown(id) as EditText).setText(text)
        return settle()
    }

    /** Clicks the view with [id] on the top window that shows one (a sheet's button, not the screen's under it). */
    fun press(id: Int): StartedApp {
        shown(id).performClick()
        return settle()
    }

    /** Moves the activity to [state]: CREATED as when the user leaves the app, RESUMED when they come back. */
    fun moveTo(state: Lifecycle.State): StartedApp {
        scenario.moveToState(state)
        return settle()
    }

    /** The Compose semantics nodes (unmerged) of the top window that shows Compose content. */
    fun nodes(): List<SemanticsNode> =
        rootViews().reversed().flatMap(::views).filterIsInstance<RootForTest>().filter { (it as View).isShown }
            .firstOrNull()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /**
     * Types [text] into a Compose text field of the top window that shows one: the [index]th (0 is
     * the first) when given, else the focused one, else the first.
     */
    fun fill(text: String, index: Int? = null): StartedApp {
        val fields = rootViews().reversed().firstNotNullOf { root ->
            views(root).filterIsInstance<RootForTest>().filter { (it as View).isShown }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .filter { it.config.getOrNull(SemanticsActions.SetText) != null }.takeIf { it.isNotEmpty() }
        }
        val field = index?.let(fields::get)
            ?: fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.first()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // A field that debounces its input in Compose waits on the real clock, not the looper's.
        settle()
        Thread.sleep(500)
        return settle()
    }

    /** Long-presses the Compose element that shows [text] (or the nearest one around it that takes a long press). */
    fun longClick(text: String): StartedApp {
        var target: SemanticsNode? = nodes().first { text in nodeTexts(it) }
        while (target != null && target.config.getOrNull(SemanticsActions.OnLongClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        return settle()
    }

    /** A tap on a map pin, as the current screen's map fragment [mapId] reports it (the Maps SDK draws nothing here). */
    fun tapPin(id: String, type: MarkerType, mapId: Int = R.id.parkMap): StartedApp {
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        (screen.childFragmentManager.findFragmentById(mapId) as AppMapFragment).requestMarkerSpace(id, type)
        return settle()
    }

    private fun shown(id: Int): View =
        rootViews().reversed().firstNotNullOf { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }

    /**
     * Draws every window, in order, into one PNG under the screenshot folder (target/screenshots).
     */
    fun screenshot(name: String): File {
        val roots = rootViews()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { root ->
            val at = IntArray(2).also(root::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    override fun close() = scenario.close()

    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        return names.mapNotNull { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View? }
            .filter { it.isShown }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap(::nodeTexts)
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    companion object {
        val app: App get() = ApplicationProvider.getApplicationContext()

        /** Marks both first-run steps as done, as onboarding leaves them. */
        fun onboarded() {
            getCoreComponent(app).appPreferences().apply {
                locationOnboarded = true
                notificationsOnboarded = true
            }
        }

        /**
         * Sets remote config values as the remote config service would hand them to the app: on
         * top of the app's own defaults, which its config manager sets first.
         */
        fun remoteConfig(vararg values: Pair<String, Any>) {
            getCoreComponent(app).configManager()
            val config = FirebaseRemoteConfig.getInstance()
            while (config.getLong("map_zoom_level") == 0L) Thread.sleep(10)
            // The app's own defaults are written asynchronously and could replace these: set until the values stay.
            do {
                await(config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + values))
                Thread.sleep(300)
            } while (values.any { (key, value) -> config.getString(key) != value.toString() })
        }

        /**
         * Takes every value away: the config service outlives a test's app, and the next test's app
         * starts with its own defaults alone, not with what this test set.
         */
        fun forgetRemoteConfig() = await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>()))

        private fun await(task: Task<*>) {
            while (!task.isComplete) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** The intent that the launcher sends: the manifest's MAIN/LAUNCHER activity. */
        fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        /** The intent that opening [url] sends, with the activity whose manifest filter takes it. */
        fun linkIntent(url: String): Intent {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            val activity = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            return intent.setClassName(activity.packageName, activity.name)
        }
    }
}

/** The app's text for the string resource [id]. */
fun string(id: Int): String = StartedApp.app.getString(id)
