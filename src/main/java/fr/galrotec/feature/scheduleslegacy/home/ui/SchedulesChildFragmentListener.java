package fr.galrotec.feature.scheduleslegacy.home.ui;

import android.view.View;

import fr.galrotec.domain.poi.models.MapPoi;
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData;
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation callbacks raised by child fragments of the schedules screen. Every argument except
 * useMapLines is declared not null.
 */
public interface SchedulesChildFragmentListener {

    /**
     * Opens Navigation for search of Schedules.
     */
    void openScheduleSearch(@NotNull View sharedElement);

    /**
     * Opens the schedule details screen.
     */
    void openScheduleStation(@NotNull MapPoi.PublicTransport stationPoi);

    /**
     * Opens schedule search tied to the provided line.
     */
    void openScheduleSearchByLine(@NotNull SchedulesLineNavFlowType flowType, boolean useMapLines);

    /**
     * Opens departures details.
     */
    void openTransitDetails(@NotNull String transitId, @NotNull String lineId);

    /**
     * Opens a menu and passes the bookmark tracking data and an int position through to the
     * implementer.
     */
    void openMenu(@NotNull ScheduleBookmarkTrackingData trackingData, int position);
}
