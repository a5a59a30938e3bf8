/*
 * Room access for user places, their states and block details, exposed as RxJava types. Inserts
 * overwrite rows with a conflicting key, and deletes remove by id or clear a table. The list and
 * live queries hide any place or state whose id appears in user_place_block_details, while the
 * single-id lookups do not.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.place.UserPlaceLabel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Collection;
import java.util.List;

@Dao
public interface UserPlaceDao {

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertStates(Collection<UserPlaceState2> userPlaceStates);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPlaces(UserPlaceEntity... userPlaces);

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertBlockDetails(UserPlaceBlockDetails... userPlaceBlockDetails);

    @CheckResult
    @Query("DELETE FROM user_place_state WHERE id IN (:stateIds)")
    Completable deleteStatesByIds(Collection<String> stateIds);

    @CheckResult
    @Query("DELETE FROM user_place_state")
    Completable deleteAllStates();

    @CheckResult
    @Query("DELETE FROM user_place")
    Completable deleteAllPlaces();

    /**
     * Room re-emits the whole list whenever the tables this query reads change.
     */
    @Query("SELECT * FROM user_place_state WHERE id NOT IN (SELECT id FROM user_place_block_details)")
    Flowable<List<UserPlaceState2>> observeUnblockedStates();

    @Query("SELECT * FROM user_place WHERE id NOT IN (SELECT id FROM user_place_block_details)")
    Flowable<List<UserPlaceEntity>> observeUnblockedPlaces();

    @Query("DELETE FROM user_place WHERE id = :id")
    Completable deletePlaceById(String id);

    /**
     * Unlike the list queries, this returns a state even when its id is blocked.
     */
    @Query("SELECT * FROM user_place_state WHERE id = :id")
    Maybe<UserPlaceState2> findStateById(String id);

    @Query("SELECT * FROM user_place WHERE id = :id")
    Maybe<UserPlaceEntity> findPlaceById(String id);

    /**
     * LIKE with % on both sides is a substring test on the stored labels text, with the label
     * turned into text by UserPlaceLabelConverter; blocked places are excluded.
     */
    @Query("SELECT * FROM user_place WHERE labels LIKE '%' || :type || '%' AND id NOT IN (SELECT id FROM user_place_block_details)")
    @TypeConverters(UserPlaceLabelConverter.class)
    Single<List<UserPlaceEntity>> findPlacesByLabel(UserPlaceLabel type);
}
