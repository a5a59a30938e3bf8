/*
 * Hosts the navigation screen: a caller builds a launch Intent with navigate, and onCreate reads
 * those extras back into an origin, optional intermediate steps, a destination and map settings,
 * then shows them as the Splash start screen inside a Compose tree. Koin dependencies come from
 * the application held by KoinGarlaNo, both for inject() and for the composables through
 * KoinIsolatedContext. Composables talk back through handleStartActivity, which either finishes
 * the activity or starts the system create-document flow. The file to save is kept in pendingFile
 * between createDocument and onActivityResult, so a document can only be written after
 * createDocument has run in this instance.
 */
package com.garlano.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.present.common.navigation.RssNavigationIntent
import com.garlano.present.common.navigation.Screen
import com.garlano.present.feature.app.MainViewModel
import com.garlano.ui.common.RssNavDisplay
import com.garlano.ui.common.map.RssMap
import com.garlano.ui.provider.KoinGarlaNo
import com.garlano.ui.provider.KoinGarlaNoViewModelFactory
import com.elrotor.api.RssNavigationDarkModeCore
import com.elrotor.domain.debug.model.FileDomain
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import org.koin.compose.KoinIsolatedContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivity : AppCompatActivity(), KoinComponent {
    private val darkModeCore: RssNavigationDarkModeCore by inject()
    /**
     * Lazy, so the factory and the view model are only created on first access, which is inside
     * setContent where the dark mode state is collected.
     */
    private val viewModel: MainViewModel by viewModels(factoryProducer = { createViewModelFactory(this) })
    /**
     * Set by createDocument and read back in onActivityResult once the user has picked a
     * destination; it is not cleared after a write.
     */
    private var pendingFile: FileDomain? = null

    companion object {
        /**
         * Step extras are parallel arrays, one entry per step, that onCreate requires to have
         * equal lengths.
         */
        private const val originLatitudeExtra = "EXTRA_ORIGIN_LATITUDE"
        private const val originLongitudeExtra = "EXTRA_ORIGIN_LONGITUDE"
        private const val originTransportModeExtra = "EXTRA_ORIGIN_TRANSPORT_MODE"
        private const val originRouteTypeExtra = "EXTRA_ORIGIN_ROUTE_TYPE"
        private const val destinationLatitudeExtra = "EXTRA_DESTINATION_LATITUDE"
        private const val destinationLongitudeExtra = "EXTRA_DESTINATION_LONGITUDE"
        private const val stepsLatitudeExtra = "EXTRA_STEPS_LATITUDE"
        private const val stepsLongitudeExtra = "EXTRA_STEPS_LONGITUDE"
        private const val stepsTransportModeExtra = "EXTRA_STEPS_TRANSPORT_MODE"
        private const val stepsRouteTypeExtra = "EXTRA_STEPS_ROUTE_TYPE"

        private const val lightThemeExtra = "EXTRA_LIGHT_THEME"
        private const val darkThemeExtra = "EXTRA_DARK_THEME"
        private const val layerExtra = "EXTRA_LAYER"
        private const val userClientExtra = "EXTRA_USER_CLIENT"
        private const val localeExtra = "EXTRA_LOCALE"
        private const val debugExtra = "EXTRA_DEBUG"

        /**
         * Identifies the create-document result in onActivityResult; other request codes only
         * reach super.
         */
        private const val createDocumentRequestCode = 200

        /**
         * Builds the launch Intent but does not start it. Enum settings are stored by name and the
         * locale as a language tag, so onCreate can restore them with valueOf and read the tag
         * back as a string.
         */
        fun navigate(
            context: Context,
            origin: Itinerary.Origin,
            steps: List<Itinerary.Step>,
            destination: Itinerary.Destination,
            lightTheme: MapThemeDomain,
            darkTheme: MapThemeDomain,
            layer: MapLayerDomain,
            locale: Locale,
            userClient: UserClientDomain,
            debug: Boolean
        ) = Intent(context, MainActivity::class.java).apply {
            putExtra(originLatitudeExtra, origin.latitude)
            putExtra(originLongitudeExtra, origin.longitude)
            putExtra(originTransportModeExtra, origin.transportMode)
            putExtra(originRouteTypeExtra, origin.routeType)
            putExtra(destinationLatitudeExtra, destination.latitude)
            putExtra(destinationLongitudeExtra, destination.longitude)
            // Each step field goes into its own array in list order, so index i of every array
            // belongs to the same step; an empty list gives arrays of length zero.
            putExtra(stepsLatitudeExtra, steps.map { it.latitude }.toDoubleArray())
            putExtra(stepsLongitudeExtra, steps.map { it.longitude }.toDoubleArray())
            putExtra(stepsTransportModeExtra, steps.map { it.transportMode }.toTypedArray())
            putExtra(stepsRouteTypeExtra, steps.map { it.routeType }.toTypedArray())
            putExtra(lightThemeExtra, lightTheme.name)
            putExtra(darkThemeExtra, darkTheme.name)
            putExtra(layerExtra, layer.name)
            putExtra(userClientExtra, userClient.name)
            putExtra(localeExtra, locale.toLanguageTag())
            putExtra(debugExtra, debug)
        }
    }

    /**
     * If no app can handle ACTION_CREATE_DOCUMENT, the failure is only logged and pendingFile
     * stays set.
     */
    private fun createDocument(file: FileDomain) {
        pendingFile = file

        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, file.name)
        }.also {
            try {
                startActivityForResult(it, createDocumentRequestCode)
            } catch (e: ActivityNotFoundException) {
                Log.e("MainActivity", "ActivityNotFoundException", e)
            }
        }
    }

    /**
     * inject() and KoinIsolatedContext both resolve through this application from
     * KoinGarlaNo rather than a global Koin.
     */
    override fun getKoin(): Koin = KoinGarlaNo.getOrInit(this).koin

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Cancelled or empty results are passed to super unchanged, so no write is attempted.
        if (resultCode != Activity.RESULT_OK || resultData == null) return super.onActivityResult(requestCode, resultCode, resultData)

        val uri = resultData.data
        // Writes only when the request code matches, a URI came back and a file is pending; the
        // body is encoded as UTF-8 and the stream is closed by use even if write throws.
        if (requestCode == createDocumentRequestCode && uri != null) pendingFile?.let {
            try {
                // openOutputStream can return null, in which case nothing is written and no
                // message is shown.
                val outputStream: OutputStream? = contentResolver?.openOutputStream(uri)
                if (outputStream != null) {
                    val bytes = it.body.toByteArray(Charsets.UTF_8)
                    outputStream.use { stream -> stream.write(bytes) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "Could not save the file", Toast.LENGTH_LONG).show()
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the transparent status bar and edge-to-edge layout are
        // set before the window content is created.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // Keeps the display on for as long as this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Absent extras fall back to DEFAULT themes, the NEUTRAL layer, the CALVEVEL client and the
        // device locale.
        val lightTheme = intent.getStringExtra(lightThemeExtra)
            ?.let { MapThemeDomain.valueOf(it) }
            ?: MapThemeDomain.DEFAULT
        val darkTheme = intent.getStringExtra(darkThemeExtra)
            ?.let { MapThemeDomain.valueOf(it) }
            ?: MapThemeDomain.DEFAULT
        val layer = intent.getStringExtra(layerExtra)
            ?.let { MapLayerDomain.valueOf(it) }
            ?: MapLayerDomain.NEUTRAL
        val userClient = intent.getStringExtra(userClientExtra)
            ?.let { UserClientDomain.valueOf(it) }
            ?: UserClientDomain.CALVEVEL
        val locale = intent.getStringExtra(localeExtra) ?: Locale.getDefault().toLanguageTag()
        // Only on first creation; on recreation, for example after rotation, whatever mode was
        // applied since is left as is.
        if (savedInstanceState == null) darkModeCore.applyLightMode()

        // NaN marks a missing coordinate, since getDoubleExtra cannot return null.
        val originLatitude = intent.getDoubleExtra(originLatitudeExtra, Double.NaN)
        val originLongitude = intent.getDoubleExtra(originLongitudeExtra, Double.NaN)
        // The origin transport mode is the one mandatory string extra: without it onCreate throws
        // IllegalStateException before any content is set.
        val originTransportModeString = intent.getStringExtra(originTransportModeExtra)
            ?: error("Extra $originTransportModeExtra is null")
        val originRouteTypeString = intent.getStringExtra(originRouteTypeExtra)
        // Destination coordinates are used as read, so an absent one stays NaN inside the
        // destination position.
        val destinationLatitude = intent.getDoubleExtra(destinationLatitudeExtra, Double.NaN)
        val destinationLongitude = intent.getDoubleExtra(destinationLongitudeExtra, Double.NaN)
        val stepsLatitude = intent.getDoubleArrayExtra(stepsLatitudeExtra) ?: doubleArrayOf()
        val stepsLongitude = intent.getDoubleArrayExtra(stepsLongitudeExtra) ?: doubleArrayOf()
        val stepsTransportModeStrings = intent.getStringArrayExtra(stepsTransportModeExtra) ?: emptyArray()
        val stepsRouteTypeStrings = intent.getStringArrayExtra(stepsRouteTypeExtra) ?: emptyArray()

        // Absent arrays all default to empty, which passes the check and yields zero steps; arrays
        // with different lengths, for example 3 latitudes and 2 longitudes, throw
        // IllegalArgumentException.
        require(
            stepsLatitude.size == stepsLongitude.size &&
                    stepsLatitude.size == stepsTransportModeStrings.size &&
                    stepsLatitude.size == stepsRouteTypeStrings.size
        ) {
            "Steps extras size mismatch: lat=${stepsLatitude.size}, lon=${stepsLongitude.size}, tm=${stepsTransportModeStrings.size}, rt=${stepsRouteTypeStrings.size}"
        }

        // getBoolean returns false when the key is missing, so the error is only raised when the
        // Intent carries no extras at all.
        val debug = intent.extras?.getBoolean(debugExtra) ?: error("Extra $debugExtra is null")
        // The origin position is null unless both coordinates are present; one NaN is enough to
        // drop it.
        val originPosition = if (originLatitude.isNaN().not() && originLongitude.isNaN().not()) {
            PositionDomain(
                latitude = originLatitude,
                longitude = originLongitude
            )
        } else {
            null
        }
        // Same Koin application that getKoin returns, so injected fields and composables share one
        // set of instances.
        val koinApplication = KoinGarlaNo.getOrInit(this)

        setContent {
            KoinIsolatedContext(koinApplication) {
                // The theme follows the view model's dark mode flow, collected only while the
                // lifecycle is at least started.
                RssNavigationTheme(viewModel.darkMode.collectAsStateWithLifecycle().value) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        RssMap(
                            modifier = Modifier.fillMaxSize()
                        )

                        // Enum names are parsed inside composition, so an unknown transport mode
                        // or route type name throws IllegalArgumentException there rather than in
                        // the earlier checks.
                        val origin = Origin(
                            position = originPosition,
                            transportMode = TransportModeDomain.valueOf(originTransportModeString),
                            routeType = originRouteTypeString?.let { RouteTypeDomain.valueOf(it) }
                        )
                        val destination = Destination(
                            position = PositionDomain(
                                latitude = destinationLatitude,
                                longitude = destinationLongitude
                            )
                        )
                        // Rebuilt from the parallel arrays by index, so step i takes latitude i,
                        // longitude i, transport mode i and an optional route type i.
                        val steps = (stepsLatitude.indices).map { index ->
                            Step(
                                position = PositionDomain(
                                    latitude = stepsLatitude[index],
                                    longitude = stepsLongitude[index]
                                ),
                                transportMode = TransportModeDomain.valueOf(stepsTransportModeStrings[index]),
                                routeType = stepsRouteTypeStrings[index]?.let { RouteTypeDomain.valueOf(it) }
                            )
                        }
                        // All parsed values are handed to the Splash screen, which RssNavDisplay
                        // shows first.
                        val screen = Screen.Splash(
                            origin = origin,
                            destination = destination,
                            steps = steps,
                            lightTheme = lightTheme,
                            darkTheme = darkTheme,
                            layer = layer,
                            userClient = userClient,
                            locale = locale,
                            debug = debug
                        )

                        RssNavDisplay(
                            modifier = Modifier.fillMaxSize(),
                            startScreen = screen,
                            startActivity = remember(this@MainActivity) { this@MainActivity::handleStartActivity }
                            )
                    }
                }
            }
        }
    }

    /**
     * Because this when is used as an expression without an else branch, the two branches must
     * cover every RssNavigationIntent subtype for the code to compile.
     */
    internal fun handleStartActivity(intent: RssNavigationIntent) = when(intent) {
        is RssNavigationIntent.Finish -> finish()
        is RssNavigationIntent.CreateDocument -> createDocument(intent.file)
    }

    /**
     * Gives viewModels a factory bound to this activity, so MainViewModel is created through
     * KoinGarlaNoViewModelFactory.
     */
    private fun createViewModelFactory(activity: MainActivity): ViewModelProvider.Factory = KoinGarlaNoViewModelFactory(activity)
}
