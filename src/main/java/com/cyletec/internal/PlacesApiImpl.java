/*
 * Implements the public Places API by adapting Rx calls on UserPlaceRepository and PlaceDataSource
 * to callbacks. Each one-shot operation goes to ApiCallSubscriber together with its success and
 * error callbacks. User place state updates come from one CachedStream over the repository's state
 * stream, which lifecycle-bound and token-based observers share. The deprecated findPois and
 * findStops overloads take routing-package requests, convert them through JSON into place command
 * types, and call the same data source methods.
 */
package com.cyletec.internal;

import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceState;
import com.cyletec.model.domain.place.command.BlockReason;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;
import com.cyletec.model.domain.routing.PoiRequest;
import com.cyletec.model.domain.routing.StopRequest;
import com.cyletec.vibe.Places;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;

class PlacesApiImpl implements Places {

    private final UserPlaceRepository userPlaceStates;
    private final PlaceDataSource routingApi;
    /**
     * The single state stream that every observer of this instance attaches to.
     */
    private final CachedStream<UserPlaceState> userPlaceStateSubject;

    public PlacesApiImpl(UserPlaceRepository userPlaceStates, PlaceDataSource routingApi) {
        this.userPlaceStates = userPlaceStates;
        this.routingApi = routingApi;
        this.userPlaceStateSubject = new CachedStream<>(userPlaceStates::observeStates);
    }

    /**
     * Converts one place Stop to the routing Stop type through JSON. A conversion failure fails
     * the returned Single.
     */
    private static SingleSource<com.cyletec.model.domain.routing.Stop> toRoutingStop(Stop input) {
        return JsonConverter2.convert(input, com.cyletec.model.domain.routing.Stop.class);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void addUserPlaceStateObserver(VibeApiObserver<UserPlaceState> observer) {
        // The cancellation token returned by registration is discarded here.
        registerUserPlaceStateObserver(observer);
    }

    @Override
    public void blockUserPlace(String id, BlockReason reason, VibeApiCompletableCallback onSuccess,
                               VibeApiErrorCallback onError) {
        // The block operation yields no value, so it goes through the Completable variant.
        ApiCallSubscriber.subscribeCompletable(userPlaceStates.blockPlace(id, reason), onSuccess, onError);
    }

    @Override
    public void createUserPlace(UserPlaceCreate command, VibeApiSingleCallback<UserPlace> onSuccess,
                                VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(userPlaceStates.createPlace(command), onSuccess, onError);
    }

    @Override
    public void fetchUserPlaces(VibeApiSingleCallback<List<UserPlace>> onSuccess,
                                VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(userPlaceStates.getPlacesSnapshot(), onSuccess, onError);
    }

    @Override
    public void findBusinessLocations(BusinessLocationRequest request,
                                      VibeApiSingleCallback<List<BusinessLocation>> onSuccess,
                                      VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(routingApi.findBusinessLocations(request), onSuccess, onError);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void findPois(PoiRequest request,
                         VibeApiSingleCallback<List<? extends Poi>> onSuccess,
                         VibeApiErrorCallback onError) {
        // The request is converted before the data source is called, so a conversion failure
        // reaches onError without any lookup.
        ApiCallSubscriber.subscribeSingle(
            JsonConverter2.convert(request,
                com.cyletec.model.domain.place.command.PoiRequest.class)
                .flatMap(routingApi::findPois),
            onSuccess, onError);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void findStops(StopRequest request,
                          VibeApiSingleCallback<List<com.cyletec.model.domain.routing.Stop>> onSuccess,
                          VibeApiErrorCallback onError) {
        // The stops are split into single items, each converted to the routing type, and gathered
        // back with toList. A failed conversion fails the whole call.
        ApiCallSubscriber.subscribeSingle(
            JsonConverter2.convert(request,
                com.cyletec.model.domain.place.command.StopRequest.class)
                .flatMap(routingApi::findStops)
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(PlacesApiImpl::toRoutingStop)
                .toList(),
            onSuccess, onError);
    }

    @Override
    public void observeUserPlaceStateUpdates(LifecycleOwner owner,
                                             VibeApiObserver<UserPlaceState> observer) {
        // Delivery is tied to the given LifecycleOwner instead of to a token.
        this.userPlaceStateSubject.observeWithLifecycle(owner, observer);
    }

    @Override
    public VibeApiCancellationToken registerUserPlaceStateObserver(
            VibeApiObserver<UserPlaceState> observer) {
        // The returned token is the caller's handle for stopping delivery to this observer.
        return this.userPlaceStateSubject.subscribe2(observer);
    }

    @Override
    @Deprecated(forRemoval = true)
    public void removeUserPlaceStateObserver(VibeApiObserver<UserPlaceState> observer) {
        registerUserPlaceStateObserver(observer).cancel();
    }

    @Override
    public void reverseGeocode(GeoPosition position,
                               VibeApiSingleCallback<Address> onSuccess,
                               VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(userPlaceStates.resolveAddress(position), onSuccess, onError);
    }

    @Override
    public void updateUserPlace(UserPlaceUpdate command, VibeApiSingleCallback<UserPlace> onSuccess,
                                VibeApiErrorCallback onError) {
        ApiCallSubscriber.subscribeSingle(userPlaceStates.updatePlace(command), onSuccess, onError);
    }

    @Override
    public void findPois(com.cyletec.model.domain.place.command.PoiRequest request,
                         VibeApiSingleCallback<List<? extends Poi>> onSuccess,
                         VibeApiErrorCallback onError) {
        // The place command request is passed straight through without conversion.
        ApiCallSubscriber.subscribeSingle(routingApi.findPois(request), onSuccess, onError);
    }

    @Override
    public void findStops(com.cyletec.model.domain.place.command.StopRequest request,
                          VibeApiSingleCallback<List<Stop>> onSuccess,
                          VibeApiErrorCallback onError) {
        // Returns stops in the place model, with no conversion step.
        ApiCallSubscriber.subscribeSingle(routingApi.findStops(request), onSuccess, onError);
    }
}
