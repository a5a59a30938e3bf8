/*
 * Android remote-views service that returns a factory for the widget list, passing it the
 * Hilt-injected trigger and view model plus a display flag and widget id read from the incoming
 * intent.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui

import android.content.Intent
import android.widget.RemoteViewsService
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel
import javax.inject.Inject

@AndroidEntryPoint
internal class WidgetRemoteViewsService() : Hilt_WidgetRemoteViewsService() {

    @Inject
    lateinit var bookmarkStationsWidgetRefreshTrigger: BookmarkStationsWidgetRefreshTrigger

    @Inject
    lateinit var widgetViewModel: WidgetViewModel

    /**
     * Each call builds a new factory, so separate widget requests share the injected trigger and
     * view model but not their per-intent flag and id.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetRemoteViewsFactory(
            context = applicationContext,
            widgetRefreshTrigger = bookmarkStationsWidgetRefreshTrigger,
            widgetViewModel = widgetViewModel,
            isLargeDisplay = WidgetRemoteViews.isLargeDisplayWidget(intent),
            widgetId = WidgetRemoteViews.getWidgetId(intent)
        )
    }
}
