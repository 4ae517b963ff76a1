package unnamed

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrivex.yourparkingspace.R
import io.flutter.embedding.engine.FlutterEngine

/**
 * Base of the activities that show one Flutter route, [routeName], on the engine that
 * [provideFlutterEngine] gives, under a navigation host for the app's native sheets (the login
 * sheet). The Flutter engine is the stand-in in stubs/, which draws nothing, so only the
 * navigation host shows.
 */
abstract class BaseActivity : AppCompatActivity(R.layout.flutter_host_activity) {

    abstract val routeName: String

    var flutterEngine: FlutterEngine? = null
        private set

    open fun provideFlutterEngine(context: Context): FlutterEngine? =
        FlutterEngineGroupHolder.getInstance().get(routeName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = provideFlutterEngine(this)
    }
}
