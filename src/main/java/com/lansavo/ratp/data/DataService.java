/*
 * Maps each request type of a datadroid RequestService to the worker operation that handles it,
 * through an enum whose ordinal is the integer request type. The service resolves an operation by
 * ordinal for each request it processes. A static entry point runs the same operation on the
 * calling thread for a request the caller supplies, and turns any worker exception into an empty
 * Bundle. Because the integer type is the enum ordinal, reordering or inserting constants changes
 * which worker a given integer reaches, so new constants belong at the end.
 */
package com.lansavo.ratp.data;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.data.workers.AddBookmarkWorker;
import com.lansavo.ratp.data.workers.AuthenticateWorker;
import com.lansavo.ratp.data.workers.CreateAnonymousUserWorker;
import com.lansavo.ratp.data.workers.CreateUserWorker;
import com.lansavo.ratp.data.workers.DeleteBookmarkWorker;
import com.lansavo.ratp.data.workers.DeleteHistoricWorker;
import com.lansavo.ratp.data.workers.DeleteManyBookmarkWorker;
import com.lansavo.ratp.data.workers.DeleteManyScheduleBookmarkWorker;
import com.lansavo.ratp.data.workers.DeleteScheduleBookmarkWorker;
import com.lansavo.ratp.data.workers.FillDatabaseWorker;
import com.lansavo.ratp.data.workers.GetAddressesSuggestionsWorker;
import com.lansavo.ratp.data.workers.GetAlertsByLineWorker;
import com.lansavo.ratp.data.workers.GetAllNetworksWorker;
import com.lansavo.ratp.data.workers.GetAllStationsBookmarksWorker;
import com.lansavo.ratp.data.workers.GetDirectionWorker;
import com.lansavo.ratp.data.workers.GetFavoriteStopPlacesWorker;
import com.lansavo.ratp.data.workers.GetFavoritesWorker;
import com.lansavo.ratp.data.workers.GetFirstLastStopsWorker;
import com.lansavo.ratp.data.workers.GetFromLocationWorker;
import com.lansavo.ratp.data.workers.GetInfoBannerMessageWorker;
import com.lansavo.ratp.data.workers.GetItineraryWorker;
import com.lansavo.ratp.data.workers.GetLineStationsByDirectionWorker;
import com.lansavo.ratp.data.workers.GetLinesByGroupWorker;
import com.lansavo.ratp.data.workers.GetNextStopWorker;
import com.lansavo.ratp.data.workers.GetNextStopsForStationWorker;
import com.lansavo.ratp.data.workers.GetPaginatedStopPlacesWorker;
import com.lansavo.ratp.data.workers.GetRatpStopPlacesListWorker;
import com.lansavo.ratp.data.workers.GetRightMenuWorker;
import com.lansavo.ratp.data.workers.GetServicePatternWorker;
import com.lansavo.ratp.data.workers.GetStationsByLineWorker;
import com.lansavo.ratp.data.workers.GetStopPlacesAlphabeticCountWorker;
import com.lansavo.ratp.data.workers.GetStopPlacesListWorker;
import com.lansavo.ratp.data.workers.GetStopPlacesStartingWorker;
import com.lansavo.ratp.data.workers.GetTrafficSituationWorker;
import com.lansavo.ratp.data.workers.GetUserInfoWorker;
import com.lansavo.ratp.data.workers.MuteUnmuteDeviceWorker;
import com.lansavo.ratp.data.workers.ReadExitsWorker;
import com.lansavo.ratp.data.workers.ReadXYWorker;
import com.lansavo.ratp.data.workers.SyncDataWithServer;
import com.lansavo.ratp.data.workers.UpdateUserInfoWorker;
import com.lansavo.ratp.data.workers.selreto.GetAccessTokenWorker;
import com.lansavo.ratp.data.workers.selreto.GetNewTokenWorker;
import com.lansavo.ratp.data.workers.selreto.GetOffersWorker;
import com.lansavo.ratp.data.workers.selreto.GetUniverseOffersWorker;
import com.lansavo.ratp.data.workers.selreto.GetUniversesWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class DataService extends RequestService {

    /**
     * Each constant pairs a flag with one Operation instance, created once when the enum is
     * loaded. The same worker object then serves every request of that type, whether it arrives
     * through the service or through executeOperationForRequest.
     */
    public enum REQUEST_TYPE {
        /**
         * Order matters: GET_STOPPLACES is ordinal 0, so a request of type 0 runs
         * FillDatabaseWorker, and type 4 reaches GET_FAVORITE_STOPPLACES.
         */
        GET_STOPPLACES(false, new FillDatabaseWorker()),
        GET_NEXT_STOP(false, new GetNextStopWorker()),
        GET_NEXT_STOPS_FOR_STATION(false, new GetNextStopsForStationWorker()),
        GET_ALL_NETWORKS(true, new GetAllNetworksWorker()),
        GET_FAVORITE_STOPPLACES(true, new GetFavoriteStopPlacesWorker()),
        GET_LINES_BY_GROUP(true, new GetLinesByGroupWorker()),
        DELETE_SCHEDULE_BOOKMARRK(true, new DeleteScheduleBookmarkWorker()),
        DELETE_MANY_SCHEDULE_BOOKMARKS(true, new DeleteManyScheduleBookmarkWorker()),
        GET_STATIONS_BY_LINE_AND_DIRECTION(true,
                                           new GetLineStationsByDirectionWorker()),
        GET_STATIONS_BY_LINE(true, new GetStationsByLineWorker()),
        GET_ITINERARY(false, new GetItineraryWorker()),
        GET_STOPPLACES_LIST(true, new GetStopPlacesListWorker()),
        GET_PAGINATED_STOPPLACES(true, new GetPaginatedStopPlacesWorker()),
        GET_STOP_PLACES_ALPHABETIC_COUNT(true, new GetStopPlacesAlphabeticCountWorker()),
        GET_STOPPLACES_LIST_BY_GROUP(true, new GetRatpStopPlacesListWorker()),
        GET_STOPPLACES_LIST_BY_GROUP_WITH_INITIAL(true, new GetStopPlacesStartingWorker()),
        GET_ADDRESSES_SUGGESTIONS(false, new GetAddressesSuggestionsWorker()),
        AUTHENTICATE(false, new AuthenticateWorker()),
        GET_USER_INFO(false, new GetUserInfoWorker()),
        SYNC_DATA_WITH_SERVER(true, new SyncDataWithServer()),
        GET_ALERTES_BY_LINE(true, new GetAlertsByLineWorker()),
        NEW_ANONYMOUS_USER(false, new CreateAnonymousUserWorker()),
        NEW_USER(false, new CreateUserWorker()),
        UPDATE_USER_INFO(false, new UpdateUserInfoWorker()),
        MUTE_UNMUTE_DEVICE(false, new MuteUnmuteDeviceWorker()),
        GET_TRAFFIC_SITUATION(false, new GetTrafficSituationWorker()),
        GET_FROM_LOCATION(false, new GetFromLocationWorker()),
        GET_FAVORITES(true, new GetFavoritesWorker()),
        ADD_BOOKMARK(true, new AddBookmarkWorker()),
        DELETE_BOOKMARK(true, new DeleteBookmarkWorker()),
        DELETE_MANY_BOOKMARKS(true, new DeleteManyBookmarkWorker()),
        GET_ALL_STATIONS_BOOKMARKS(true, new GetAllStationsBookmarksWorker()),
        GET_FIRST_LAST_STOPS(false, new GetFirstLastStopsWorker()),
        GET_DIRECTION(false, new GetDirectionWorker()),
        /**
         * Each of the two direction types holds its own GetDirectionWorker instance of the same
         * class, so any difference in handling has to come from the request itself.
         */
        GET_DIRECTION_AUTOMATICALLY(false, new GetDirectionWorker()),
        GET_SELRETO_ACCESS_TOKEN(false, new GetAccessTokenWorker()),
        GET_SELRETO_OFFERS(false, new GetOffersWorker()),
        GET_SELRETO_NEW_TOKEN(false, new GetNewTokenWorker()),
        GET_SELRETO_UNIVERSES(false, new GetUniversesWorker()),
        GET_SELRETO_UNIVERSE_OFFERS(false, new GetUniverseOffersWorker()),
        READ_EXITS(true, new ReadExitsWorker()),
        READ_XY(true, new ReadXYWorker()),
        GET_SERVICE_PATTERN(false, new GetServicePatternWorker()),
        /**
         * Uses the address suggestions worker class again, with an instance separate from the one
         * held by GET_ADDRESSES_SUGGESTIONS.
         */
        GET_ADDRESS_VALIDATION(false, new GetAddressesSuggestionsWorker()),
        GET_INFO_BANNER_MESSAGE(false, new GetInfoBannerMessageWorker()),
        GET_RIGHT_MENU(true, new GetRightMenuWorker()),
        DELETE_HISTORIC(true, new DeleteHistoricWorker())
        ;

        /**
         * Flag set per constant and exposed through isLocalRequest(); neither dispatch method in
         * this class reads it.
         */
        private final boolean isLocalRequest;
        private final Operation operation;

        REQUEST_TYPE(final boolean isLocalRequest, final Operation operation) {
            this.isLocalRequest = isLocalRequest;
            this.operation = operation;
        }

        /**
         * Returns false for every constant, whatever the constructor arguments are.
         */
        public boolean saveInMemoryRequest() {
            return false;
        }

        public boolean isLocalRequest() {
            return isLocalRequest;
        }

        public Operation getOperation() {
            return operation;
        }
    }

    /**
     * Caps the worker threads the datadroid service uses for queued requests at three.
     */
    @Override
    protected int getMaximumNumberOfThreads() {
        return 3;
    }

    /**
     * Called by the service for each queued request. A type outside 0 to values().length - 1
     * throws ArrayIndexOutOfBoundsException, and values() builds a new array on each call.
     */
    @Override
    public Operation getOperationForType(int requestType) {
        REQUEST_TYPE type = REQUEST_TYPE.values()[requestType];
        return type.getOperation();
    }

    /**
     * Runs the worker directly, without the service queue or its threads. The type lookup sits
     * outside the try, so an out-of-range type still throws to the caller. An exception from the
     * worker is printed and replaced with an empty Bundle, which gives the caller no error detail.
     */
    public static Bundle executeOperationForRequest(Context ctx, Request r) {
        REQUEST_TYPE type = REQUEST_TYPE.values()[r.getRequestType()];
        Bundle result;
        try {
            result = type.getOperation().execute(ctx, r);
        } catch (Exception e) {
            e.printStackTrace();
            result = new Bundle();
        }
        return result;
    }
}
