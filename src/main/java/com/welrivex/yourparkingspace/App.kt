package com.welrivex.yourparkingspace

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import com.rokt.roktsdk.Rokt
import com.stripe.android.PaymentConfiguration
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager
import com.welrivex.yourparkingspace.auth.di.AuthComponent
import com.welrivex.yourparkingspace.auth.di.AuthComponentProvider
import com.welrivex.yourparkingspace.data.account.di.AccountModule
import com.welrivex.yourparkingspace.data.database.di.DbModule
import com.welrivex.yourparkingspace.di.CoreComponent
import com.welrivex.yourparkingspace.di.CoreModule
import com.welrivex.yourparkingspace.di.DaggerCoreComponent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import timber.log.Timber
import unnamed.EngineId
import unnamed.FlutterEngineGroupHolder
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Builds and holds the core component, hands out the auth component and sets up the SDKs that
 * nothing else sets up.
 */
class App : Application(), AuthComponentProvider {

    // App_MembersInjector writes this field, so it stays non-private.
    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    private val appScope = MainScope()

    lateinit var coreComponent: CoreComponent
        private set

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())

        // Firebase first: analytics and remote config in the core component need the default app.
        // The default app lives as long as the process, so it is set up only once.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(FIREBASE_APP_ID)
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .build()
            )
        }

        coreComponent = DaggerCoreComponent.builder()
            .coreModule(CoreModule(this, appScope))
            .dbModule(DbModule(this))
            .build()
        coreComponent.inject(this)
        if (!::mixpanelApi.isInitialized) {
            mixpanelApi = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN, true)
        }

        LocalNotificationManager.createNotificationChannel(this)

        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)
        Places.initializeWithNewPlacesApiEnabled(this, MAPS_API_KEY)
        PaymentConfiguration.init(this, AccountModule.stripeKey())
        MobileAds.initialize(this) {}
        Rokt.init(ROKT_TAG_ID, coreComponent.versionName(), this)
        Zendesk.INSTANCE.init(this, ZENDESK_URL, ZENDESK_APP_ID, ZENDESK_CLIENT_ID)
        Support.INSTANCE.init(Zendesk.INSTANCE)

        // Warm up the driver account engine, and the engine group that the space owner screen takes
        // its engine from, so that these Flutter screens open at once.
        FlutterEngineCache.getInstance().put(
            EngineId.DRIVER_ACCOUNT.value(),
            FlutterEngine(this).apply { dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault()) }
        )
        FlutterEngineGroupHolder.getInstance().init(this)
    }

    override fun provideAuthComponent(): AuthComponent = coreComponent.authComponent().create()

    private companion object {
        const val FIREBASE_APP_ID = "1:000000000000:android:0000000000000000"
        const val FIREBASE_PROJECT_ID = "your-parking-space"
        const val FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY"
        const val MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"
        const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
        const val MAPS_API_KEY = "YOUR_GOOGLE_MAPS_API_KEY"
        const val ROKT_TAG_ID = "YOUR_ROKT_TAG_ID"
        const val ZENDESK_URL = "https://support.example"
        const val ZENDESK_APP_ID = "YOUR_ZENDESK_APP_ID"
        const val ZENDESK_CLIENT_ID = "YOUR_ZENDESK_CLIENT_ID"
    }
}

/**
 * The core component of the running App, for the feature components that depend on it.
 */
fun getCoreComponent(context: Context): CoreComponent = (context.applicationContext as App).coreComponent
