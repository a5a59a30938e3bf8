package com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces;

import com.calvevel.services.domain.fetchmultipathroute.model.MultiPathRouteStore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FetchMultiPathRouteApi {

    /**
     * Retrofit drops any query parameter passed as null, so only from, to, providers, summary and
     * force_disable_traffic are always present. Booleans and Doubles are written with toString, so
     * true becomes "true" and 6.5 becomes "6.5". The coordinates arrive as preformatted strings.
     */
    @GET("routes")
    Object fetch(@Query("from") @NotNull String startCoordinates,
                 @Query("to") @NotNull String endCoordinates,
                 @Query("address_from") @Nullable String addressFrom,
                 @Query("address_to") @Nullable String addressTo,
                 @Query("address_waypoints") @Nullable String addressWaypoints,
                 @Query("stop") @Nullable String stop,
                 @Query("qid") @Nullable String poiId,
                 @Query("vehicle") @Nullable String vehicleType,
                 @Query("fuel") @Nullable String fuelType,
                 @Query("car_consumption") @Nullable Double carConsumption,
                 @Query("summary") boolean isSummary,
                 @Query("motorbike_vehicle") @Nullable String motorbikeVehicleType,
                 @Query("motorbike_fuel") @Nullable String motorbikeFuelType,
                 @Query("motorbike_consumption") @Nullable Double motorbikeConsumption,
                 @Query("walk_speed") @Nullable String walkSpeed,
                 @Query("bike_speed") @Nullable String bikeSpeed,
                 @Query("trottinette_speed") @Nullable String trottinetteSpeed,
                 @Query("debug_add_features") @Nullable String debugAddFeatures,
                 @Query("providers") @NotNull String providers,
                 @Query("is_recommended") @Nullable Boolean isRecommended,
                 @Query("datetime") @Nullable String datetime,
                 @Query("departure") @Nullable Boolean isDeparture,
                 @Query("force_disable_traffic") boolean forceDisableTraffic,
                 @NotNull Continuation<? super MultiPathRouteStore> $completion);
}
