/*
 * Builds the DataDroid Request objects sent to DataService and holds the string keys that intents
 * and suggestion cursors share. Each factory creates a Request whose type is the ordinal of a
 * DataService.REQUEST_TYPE constant, then chains put calls with the parameter names for that type.
 * The string constants carry no logic: a sender and a receiver match only when both use the same
 * constant or the same literal.
 */
package com.lansavo.ratp.data;

import com.foxykeep.datadroid.requestmanager.Request;
import com.lansavo.ratp.bo.Bookmark;

public class RequestManagerHelper {

    // Constantes generales
    public static final String URL = "url";
    /**
     * Keys shared by requests, their receivers and intent extras; the string value is what is
     * matched, so changing a value breaks the pairing with code that still uses the old literal.
     */
    public static final String RECEIVER_RESULT = "result";
    public static final String TYPE = "type";
    public static final String ID = "id";

    /**
     * Bookmark kinds for addBookmarkRequest; the lowercase value, not the constant name, goes into
     * the "type" parameter, so STATION becomes "station".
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

    // Requests of DataService: each names its REQUEST_TYPE and the parameters its worker reads.

    private static Request request(DataService.REQUEST_TYPE type) {
        // The request type is the enum ordinal, so inserting or reordering REQUEST_TYPE constants
        // changes the number every request carries.
        return new Request(type.ordinal());
    }

    public static Request getAddressesSuggestionsRequest(String address) {
        // The key "Address" is written as a literal that equals the value of the ADDRESS constant.
        return request(DataService.REQUEST_TYPE.GET_ADDRESSES_SUGGESTIONS).put("Address", address);
    }

    /** toFine: the itinerary field (start, end or both) the suggestions are for, given back with the result. */
    public static Request getAddressesSuggestionsRequest(Enum<?> toFine, String address) {
        // Accepts any enum but stores only its ordinal under "ToFine", so the receiver must know
        // which enum was used.
        return getAddressesSuggestionsRequest(address).put("ToFine", toFine.ordinal());
    }

    public static Request getAddressValidationRequest(String address, boolean isHome) {
        return request(DataService.REQUEST_TYPE.GET_ADDRESS_VALIDATION).put("Address", address).put("IsHome", isHome);
    }

    public static Request getFromLocationRequest(Enum<?> toFine, double latitude, double longitude) {
        // The coordinates go in as doubles under lowercase keys, with the same ToFine ordinal as
        // the suggestion request.
        return request(DataService.REQUEST_TYPE.GET_FROM_LOCATION).put("latitude", latitude).put("longitude", longitude)
                .put("ToFine", toFine.ordinal());
    }

    public static Request getFavoritesRequest(int searchHistoryMaxSize) {
        // The limit is sent as given; this class does not check it.
        return request(DataService.REQUEST_TYPE.GET_FAVORITES).put("search_history_list_max_size", searchHistoryMaxSize);
    }

    public static Request addBookmarkRequest(boolean isHome, boolean isWork, BOOKMARK_TYPE type, String name, String value) {
        // The home and work flags travel with the bookmark, and name and value are stored as
        // given.
        return request(DataService.REQUEST_TYPE.ADD_BOOKMARK).put("IsHome", isHome).put("IsWork", isWork)
                .put("type", type.getValue()).put("name", name).put("value", value);
    }

    public static Request deleteBookmarkRequest(Bookmark.BookmarkType type, String value) {
        // Uses Bookmark.BookmarkType, an enum other than BOOKMARK_TYPE, through its own getValue.
        return request(DataService.REQUEST_TYPE.DELETE_BOOKMARK).put("type", type.getValue()).put("value", value);
    }

    public static Request deleteHitoricRequest(int historicId, int megaloId) {
        // Both identifiers are sent, under keys used exactly as spelled here.
        return request(DataService.REQUEST_TYPE.DELETE_HISTORIC).put("HitoricId", historicId).put("HitoricMegaloId", megaloId);
    }

    public static Request getNextStopsForStationRequest(int stopPlaceId) {
        return request(DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION).put("StopPlaceId", stopPlaceId);
    }

    public static Request getNextStopsRequest(int stopPlaceId, int lineId, int directionId) {
        // getFirstLastStopsRequest uses the same three keys, so the two requests differ only in
        // their type.
        return request(DataService.REQUEST_TYPE.GET_NEXT_STOP).put("StopPlaceId", stopPlaceId).put("LineId", lineId)
                .put("DirectionId", directionId);
    }

    public static Request getFirstLastStopsRequest(int stopPlaceId, int lineId, int directionId) {
        return request(DataService.REQUEST_TYPE.GET_FIRST_LAST_STOPS).put("StopPlaceId", stopPlaceId).put("LineId", lineId)
                .put("DirectionId", directionId);
    }

    public static Request getServicePatternRequest(int lineId, String missionName) {
        return request(DataService.REQUEST_TYPE.GET_SERVICE_PATTERN).put("LineId", lineId).put("missionName", missionName);
    }

    /** Every alert, one per line. */
    public static Request getAllAlertsRequest() {
        // DistinctLines is set to true here; no factory in this class sets it to false.
        return request(DataService.REQUEST_TYPE.GET_ALERTES_BY_LINE).put("DistinctLines", true);
    }

    public static Request getMuteUnmuteDeviceWorker(boolean mute) {
        return request(DataService.REQUEST_TYPE.MUTE_UNMUTE_DEVICE).put("IsMute", mute);
    }

    public static Request getCreateUserRequest(String username, String password) {
        // Username and password are put in as given, under the same keys the authentication and
        // user info requests use.
        return request(DataService.REQUEST_TYPE.NEW_USER).put("UsernameParam", username).put("PwdParam", password);
    }

    public static Request getAuthenticationRequest(String authToken, String regId, String username, String password) {
        // Sends the auth token and the registration id together with the credentials in a single
        // request.
        return request(DataService.REQUEST_TYPE.AUTHENTICATE).put("authParam", authToken).put("regParam", regId)
                .put("UsernameParam", username).put("PwdParam", password);
    }

    /** The user's details; the credentials come back with the result, to make the Android account with. */
    public static Request getUserInfoRequest(String token, String username, String password) {
        // The token goes under "token" here, whereas authentication uses "authParam".
        return request(DataService.REQUEST_TYPE.GET_USER_INFO).put("token", token).put("UsernameParam", username)
                .put("PwdParam", password);
    }
}
