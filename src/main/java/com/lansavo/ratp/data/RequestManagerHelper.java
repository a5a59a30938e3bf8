package com.lansavo.ratp.data;

public class RequestManagerHelper {

    // Constantes generales
    public static final String URL = "url";
    public static final String RECEIVER_RESULT = "result";
    public static final String TYPE = "type";
    public static final String ID = "id";

    /**
     * getValue returns the lowercase string, which differs from name(). For example, PLACE gives
     * "place" and STATION gives "station".
     */
    public enum BOOKMARK_TYPE {
        PLACE("place"),
        ADDRESS("address"),
        STATION("station");

        private final String mValue;

        private BOOKMARK_TYPE(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    // Suggest
    public static final String SUGGEST_COLUMN_LATITUDE = "LATITUDE";
    public static final String SUGGEST_COLUMN_LONGITUDE = "LONGITUDE";
    public static final String SUGGEST_COLUMN_TYPE = "type";
    public static final String SUGGEST_COLUMN_LINE_CODES = "lineCodes";
    public static final String SUGGEST_COLUMN_LINE_GROUPS = "lineGroups";

    // Intent actions
    public static final String FINISH_ALL_ACTIVITIES_EXCEPT_HOME = "FinishAllActivitiesExceptHome";
    public static final String TRAFIC_SERVICE_STATE_CHANGED = "TraficServiceStateChanged";
    public static final String FAVORITE_STATE = "FavoriteState";
    public static final String TRAFIC_SERVICE_STATE_ORDINAL = "TraficServiceStateOrdinal";
    public static final String MARATP_STATE_CHANGED = "MaRatpStateChanged";
    public static final String MARATP_MENU_CLOSED = "MaRatpMenuClosed";
    public static final String MARATP_STATE_ORDINAL = "MaRatpStateOrdinal";
    public static final String DISPLAY_ALERTS = "DisplayAlerts";
    public static final String HEURE = "hourArg";
    public static final String LINE_ID = "LineId";
    public static final String GROUP_ID = "GroupId";
    public static final String STATIONS_ARG = "StationArgument";
    public static final String GROUP = "Group";
    public static final String LINE = "LineArgument";
    public static final String LINE_CODE = "LineCodeArgument";
    public static final String ADDRESS = "Address";
    public static final String BOOKMARK = "Bookmark";
    public static final String ALERT = "AlertArg";
    public static final String USER_INFO_UPDATED = "UserInfoUpdated";
    public static final String FAVORITE_ARG = "FAVORITE_ARG";
    public static final String FAVORITE_REFRESH_ASKED = "FavoriteRefreshAsked";
    public static final String FAVORITES_LIST_MODIFIED = "FavoritesListModified";
    public static final String CHANGED_FAVORITE_STATE = "ChangedFavoriteState";
    public static final String BOOKMARK_ADDED = "BookmarkAdded";
    public static final String BOOKMARK_REMOVED = "BookmarkRemoved";
    public static final String ALERT_ADDED = "AlertAdded";
    public static final String OLD_ALERT = "OldAlertExtra";
    public static final String NEW_ALERT = "NewAlertExtra";
    public static final String ALERT_MODIFIED = "AlertModified";
    public static final String ALERT_DELETED = "AlertDeleted";
    public static final String SCHEDULE_BOOKMARK_ADDED = "ScheduleBookmarkAdded";
    public static final String SCHEDULE_BOOKMARK_REMOVED = "ScheduleBookmarkRemoved";
    public static final String SCHEDULE_BOOKMARK_ORDER_CHANGED = "ScheduleBookmarkOrderChanged";
    public static final String MARATP_MERGE_DATA_DONE = "MaratpMergeDataDone";
    public static final String TRAFIC_EVENTS_UPDATED = "TraficEventsUpdated";
    public static final String TRAFIC_EVENTS_EXTRA = "TraficEventsExtra";
    public static final String ACCOUNT_CONNECTED = "AccountConnected";
    public static final String ACCOUNT_DISCONNECTED = "AccountDisconnected";
    public static final String ALERT_ID = "AlertId";
    public static final String UPDATE_NEW_ALERT = "UpdateNewAlert";
    public static final String TWITTER_REFRESH_CLICKED = "TwitterRefreshClicked";
    public static final String TWITTER_CONNECTED = "TwitterConnected";
    public static final String TWITTER_DISCONNECTED = "TwitterDisconnected";
    public static final String ALERT_ADDING_ERROR = "AlertAddingError";
    public static final String ALERT_DELETION_ERROR = "AlertDeletionError";
    public static final String TEMP_ALERT_ADDED = "TempAlertAdded";
    public static final String FROM_NOTIF = "fromNotif";
    public static final String FROM_CRISIS = "fromCrisis";
    public static final String FROM_ADD_DIALOG = "FromAddDialog";
    public static final String GOTO_WIDGET_CLICKED = "GotoWidgetClicked";
    public static final String IS_NEW_CRENEAU = "IsNewCreneau";
    public static final String SCHEDULE_BOOKMARK = "ScheduleBookmark";
}
