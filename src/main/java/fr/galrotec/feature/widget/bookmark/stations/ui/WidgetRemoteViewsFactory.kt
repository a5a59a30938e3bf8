package fr.galrotec.feature.widget.bookmark.stations.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.annotation.LayoutRes
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel

import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * This [RemoteViewsService.RemoteViewsFactory] builds for us list items
 * from factors shared using [WidgetViewModel].
 *
 * @param isLargeDisplay defines the widget's mode: large or compact.
 */
internal class WidgetRemoteViewsFactory(
    private val context: Context,
    private val widgetRefreshTrigger: BookmarkStationsWidgetRefreshTrigger,
    private val widgetViewModel: WidgetViewModel,
    private val isLargeDisplay: Boolean,
    private val widgetId: Int,
) : RemoteViewsService.RemoteViewsFactory, LifecycleOwner {

    /**
     * Lifecycle of this factory, used to observe the view model's
     * data from the factory creation until its destruction.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Total items count to be shown inside this widget.
     */
    private var cachedCount: Int? = null

    /**
     * Holds the different widget items layout resources ids.
     */
    @LayoutRes
    private val layoutRes =
        if (isLargeDisplay) {
            // The layout is fixed for the factory's lifetime, since isLargeDisplay never changes.
            R.layout.bookmark_station_widget_item_large
        } else {
            R.layout.bookmark_station_widget_item
        }

    companion object {
        /**
         * Usual items view types count.
         */
        private const val VIEW_TYPE_COUNT = 1
    }

    override fun onCreate() {
        // If anything here throws, the error is only logged and the lifecycle stays INITIALIZED.
        try {
            Timber.tag("[BookmarkStationWidget]")
                .d("onCreate widget #$widgetId ; isLargeDisplay: $isLargeDisplay")

            // Here, we observe the public `bookmarkTransitsStream` variable in order
            // to get notified whenever data from the view model is updated.
            widgetViewModel.bookmarkTransitsStream.observe(this) { list ->
                // Update cached count
                cachedCount = list?.run {
                    // This counts transits across all zones; for example, zones with 3 and 2
                    // transits give 5. A null list gives null, which getCount reports as 0.
                    flatMap { transitZoneItem -> transitZoneItem.listTransit }.size
                }
                // Refresh the widget so new data can be displayed
                widgetRefreshTrigger.refreshWidget(
                    context = context,
                    appWidgetId = widgetId,
                )
            }

            // Once everything has been initialized, update the lifecycle state
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        } catch (e: Exception) {
            Timber.tag("[BookmarkStationWidget]")
                .e(e, "Error while invoking `onCreate` for widget #$widgetId")
        }
    }

    /**
     * This method is called on initial load as well as on `notifyAppWidgetViewDataChanged` calls.
     *
     * It is advised to run heavy tasks from there as the method
     * is called on a separate thread: this does not ANR the main one.
     */
    @WorkerThread
    override fun onDataSetChanged() {
        // This runs off the main thread, so runBlocking holds it until the ui models are built,
        // and getViewAt then reads the finished list.
        Timber.tag("[BookmarkStationWidget]")
            .d("onDataSetChanged for widget #$widgetId")

        // Here, runBlocking is used to force asynchronous calls to wait until they are done
        runBlocking {
            // Build list items ui models
            widgetViewModel.buildWidgetListItemsUiModels()
        }

        // Once data is built, trigger
        // a new refresh of this widget.
        widgetRefreshTrigger.refreshWidgetAfterDataUpdate(
            context = context,
            appWidgetId = widgetId,
        )
    }

    /**
     * Marks the lifecycle of this factory as destroyed, on the main thread.
     */
    override fun onDestroy() {
        Timber.tag("[BookmarkStationWidget]")
            .d("onDestroy widget #$widgetId")

        // Mark the lifecycle as destroyed
        Looper.getMainLooper().also { looper ->
            Handler(looper).post {
                // LifecycleRegistry only accepts state changes on the main thread, hence the post.
                // Because of it, the state may change after onDestroy has returned.
                lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            }
        }
    }

    /**
     * This is 0 until the stream first emits, and also when it emits null.
     */
    override fun getCount(): Int = cachedCount ?: 0

    /**
     * Builds the list item at the given position from the ui models
     * prepared beforehand in [onDataSetChanged].
     */
    @WorkerThread
    override fun getViewAt(
        position: Int,
    ): RemoteViews {
        Timber.tag("[BookmarkStationWidget]")
            .d("getViewAt position $position inside widget #$widgetId")

        // We inflate the remote views
        // depending on the current widget mode
        val remoteViews = WidgetListItemRemoteViews(
            context = context,
            layoutId = layoutRes,
        )

        return try {
            // Get the list item ui model at the given position
            val listItemUiModelAtPosition = widgetViewModel.widgetListItemsUiModels.getOrNull(position)

            // cachedCount and widgetListItemsUiModels are filled separately, so a position with no
            // built model binds the error layout instead of throwing.
            if (listItemUiModelAtPosition != null) {
                // Bind the list item
                remoteViews.bindSuccess(listItemUiModelAtPosition)
            } else {
                // Show the error state
                remoteViews.bindError()
            }

            // Return prepared widget's reference
            remoteViews
        } catch (e: Exception) {
            Timber.tag("[BookmarkStationWidget]")
                .e(e, "Error while invoking `getViewAt` at position $position inside widget #$widgetId")

            // Return prepared widget's reference
            remoteViews.apply {
                bindError()
            }
        }
    }

    /**
     * Returned view will be used to display the placeholder list item.
     */
    override fun getLoadingView(): RemoteViews {
        // This is shown for each item until its getViewAt result is ready.
        return RemoteViews(context.packageName, R.layout.bookmark_station_widget_item_loading_view)
    }

    /**
     * One type is enough because a factory only ever inflates one item layout.
     */
    override fun getViewTypeCount(): Int = VIEW_TYPE_COUNT

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}
