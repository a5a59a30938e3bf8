/*
 * Base for the map item loaders: buildTask records the context, asks the subclass whether to load,
 * and returns the subclass's PoiTask or null. When the subclass interval is positive, it also
 * stores the camera position and the current time. It then posts one delayed message keyed by the
 * context's ordinal. On delivery, handleMessage asks the view model to reload the visible region
 * and passes this handler back. A message whose key no longer matches the current context is
 * ignored, so only the latest context triggers a refresh.
 */
package fr.galrotec.feature.aroundme.viewmodel.handler

import android.os.Handler
import android.os.Message
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.AroundMeMarkerViewModel
import fr.galrotec.feature.aroundme.viewmodel.ItemsHandlerContext
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.map.sdk.api.MapController
import java.lang.ref.WeakReference
import java.util.Calendar
import timber.log.Timber

abstract class AbstractItemsHandler protected constructor(
    aroundMeMarkerViewModel: AroundMeMarkerViewModel,
    protected val taskFactory: TaskFactory,
    private val timeRepository: TimeRepository,
) : Handler() {

    /**
     * Weak reference, so every read may return null once the view model is collected;
     * handleMessage and the subclasses must handle that.
     */
    private val viewModel: WeakReference<AroundMeMarkerViewModel> = WeakReference(aroundMeMarkerViewModel)
    /**
     * Last context passed to buildTask; while it is null, stopHandler and handleMessage return
     * without doing anything.
     */
    private var context: ItemsHandlerContext? = null
    private var lastPositionValue: LatLng? = null
    private var lastTimestampValue: Calendar? = null

    protected abstract fun getIntervalInSeconds(): Int
    protected abstract fun shouldLoadItems(map: MapController, context: ItemsHandlerContext): Boolean
    protected abstract fun getTask(map: MapController): PoiTask?

    protected val aroundMeMarkerViewModel: AroundMeMarkerViewModel?
        get() = viewModel.get()

    protected var lastPosition: LatLng?
        get() = this.lastPositionValue
        set(value) {
            this.lastPositionValue = value
        }

    protected var lastTimestamp: Calendar?
        get() = this.lastTimestampValue
        set(value) {
            this.lastTimestampValue = value
        }

    private fun scheduleRefresh(
        context: ItemsHandlerContext,
        map: MapController
    ) {
        Timber.d(
            "[AroundMe] Starting map items handler refresh task for context `%s` with interval of %d sec.",
            context, getIntervalInSeconds()
        )
        // Removes any earlier message for this context, so at most one refresh per context is
        // pending.
        stopHandler()
        // The interval in whole seconds becomes milliseconds, so 30 gives 30000 ms; on delivery
        // only the type of the weakly held map is checked.
        sendMessageDelayed(
            obtainMessage(contextToMessageWhat(context), WeakReference(map)), (getIntervalInSeconds() * 1000).toLong()
        )
    }

    private fun contextToMessageWhat(context: ItemsHandlerContext): Int {
        return context.ordinal
    }

    fun buildTask(
        context: ItemsHandlerContext,
        map: MapController
    ): PoiTask? {
        Timber.d("[AroundMe] Building map items handler task for context `%s` (previously `%s`)", context, this.context)

        // Set before the load check, so the context changes even when no task is returned.
        this.context = context
        if (!shouldLoadItems(map, context)) {
            return null
        }

        // An interval of zero or less skips both the bookkeeping and the scheduling, so
        // lastPosition and lastTimestamp keep their old values.
        if (getIntervalInSeconds() > 0) {
            this.lastPosition = map.cameraPosition
            this.lastTimestamp = timeRepository.now()

            scheduleRefresh(context, map)
        }

        return getTask(map)
    }

    override fun handleMessage(msg: Message) {
        val context = context ?: return
        if (msg.what == contextToMessageWhat(context) && msg.obj is WeakReference<*>) {
            viewModel.get()?.let { viewModel ->
                Timber.d("[AroundMe] Exécution du rafraîchissement du handler %s`", this)
                viewModel.loadVisibleRegionItems(context, viewModel.displayedExitStopAreaId, this)
            }
        }
    }

    fun stopHandler() {
        Timber.d("[AroundMe] Stopping map items handler refresh task for context `%s`", this.context)
        val context = this.context ?: return
        removeMessages(contextToMessageWhat(context))
    }
}
