/*
 * Stores and reads journeys, journey legs with their transit details, journey intents with their
 * legs, journey bookmarks, and a bookmark cache-expiry marker in the synced table, all on top of
 * one RoomDatabase. Writes use insertion adapters and shared statements built once in the
 * constructor, and each runs in its own transaction when the returned RxJava Completable or Single
 * is subscribed. Reads that return nested objects open a transaction, walk the parent cursor once
 * to collect keys, let the private __fill methods load children into keyed maps (those methods
 * load grandchildren the same way), then rewind and build results from parent rows plus the filled
 * maps. Structured column values pass through lazily cached type converters taken from the
 * database, and enum columns are stored by constant name through the switch mappers at the end.
 */
package com.cyletec.internal;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.journey.EnvironmentImpact;
import com.cyletec.model.domain.journey.Scheduling;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeFare;
import com.cyletec.model.domain.journey.VibeFrequency;
import com.cyletec.model.domain.journey.VibeFrequencyInfo;
import com.cyletec.model.domain.journey.VibeRepeating;
import com.cyletec.model.domain.journey.VibeSeatReservation;
import com.cyletec.model.domain.journey.VibeSection;
import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.cyletec.model.domain.journey.VibeTransitOccupancy;
import com.cyletec.model.domain.journey.prediction.Confidence;
import com.cyletec.model.domain.mobility.SharedMobilityDetails;
import com.cyletec.model.domain.mobility.TrafficCongestion;
import com.cyletec.model.domain.mobility.TrafficSeverity;
import com.cyletec.model.domain.place.Poi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements every JourneyDao operation against one RoomDatabase; one instance keeps its adapters,
 * shared statements and cached converters for its whole life, so calls through the same instance
 * reuse them instead of building new ones.
 */
@SuppressWarnings("unchecked")
public final class JourneyDao_Impl implements JourneyDao {
  /**
   * The database that every query, transaction and converter lookup goes through; each adapter and
   * shared statement below is created against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole journey rows; the column order in its createQuery must match the positions used
   * in its bind method one for one.
   */
  private final EntityInsertionAdapter<JourneyEntity> __insertionAdapterOfJourneyEntity;

  /**
   * Writes whole journey_intent rows, including the three columns of the embedded repeating rule.
   */
  private final EntityInsertionAdapter<JourneyIntentEntity> __insertionAdapterOfJourneyIntentEntity;

  /**
   * Writes bookmark rows; used only by insertBookmarks.
   */
  private final EntityInsertionAdapter<JourneyBookmarkEntity> __insertionAdapterOfJourneyBookmarkEntity;

  /**
   * Writes journey_leg rows, 24 columns each, including the embedded frequency and
   * environment-impact columns.
   */
  private final EntityInsertionAdapter<JourneyLegEntity> __insertionAdapterOfJourneyLegEntity;

  /**
   * Writes journey_intent_leg rows; its SQL turns an id of 0 into NULL, and it is used both for
   * batch inserts and for the single insert that returns the new row id.
   */
  private final EntityInsertionAdapter<JourneyIntentLegEntity> __insertionAdapterOfJourneyIntentLegEntity;

  /**
   * Reused UPDATE that sets the invalidated flag and date of one journey intent; each use acquires
   * it, binds three values and releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateJourneyIntentInvalidation;

  /**
   * Reused upsert of the single bookmark cache-expiry marker row in the synced table.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetBookmarksCacheExpiry;

  /**
   * Reused UPDATE that soft-deletes one bookmark by setting its deleted flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkBookmarkDeleted;

  /**
   * Reused DELETE that removes the journey a given bookmark points to.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteJourneyByBookmarkId;

  /**
   * Filled on first use by __poiConverterOf and kept for the life of this DAO; it stays null until
   * then, so code reads it only through that method.
   */
  private PoiTypeConverter __poiTypeConverter;

  /**
   * Filled on first use by __vibeFareListConverter_1; converts the journey fares list to and from
   * JSON text.
   */
  private VibeFareListConverter __vibeFareListConverter;

  /**
   * Filled on first use by __jsonMapConverter_1; converts the string attributes map shared by
   * journeys, legs, intents and intent legs.
   */
  private JsonMapConverter __jsonMapConverter;

  /**
   * Filled on first use by __schedulingConverterOf; converts departure and arrival scheduling of
   * intents and intent legs.
   */
  private SchedulingConverter __schedulingConverter;

  /**
   * Filled on first use by __poiListConverterOf; converts the via points of a journey intent.
   */
  private PoiListConverter __poiListConverter;

  /**
   * Filled on first use by __sharedMobilityDetailsConverterOf; used only for journey legs.
   */
  private SharedMobilityDetailsConverter __sharedMobilityDetailsConverter;

  /**
   * Filled on first use by __trafficCongestionConverterOf; converts the congestion list of a
   * journey leg.
   */
  private TrafficCongestionConverter __trafficCongestionConverter;

  /**
   * Filled on first use by __vibeSectionConverterOf; converts the sections list of transit
   * details.
   */
  private VibeSectionConverter __vibeSectionConverter;

  /**
   * Filled on first use by __vibeServiceMessageListConverterOf; converts the service messages of
   * transit details.
   */
  private VibeServiceMessageListConverter __vibeServiceMessageListConverter;

  /**
   * Filled on first use by __vibeSeatReservationListConverterOf; converts the seat reservations of
   * transit details.
   */
  private VibeSeatReservationListConverter __vibeSeatReservationListConverter;

  /**
   * Only stores the database and creates the adapter and statement objects; their SQL is compiled
   * on first acquire, so constructing the DAO touches no table.
   */
  public JourneyDao_Impl(@NonNull final RoomDatabase database) {
    this.__db = database;
    // Maps a JourneyEntity onto the 14 journey columns, converting places, instants, zones, fares
    // and attributes to text first.
    this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter<JourneyEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a journey whose id already exists is deleted and written again
        // as a whole, so every column takes the new entity's value and nothing from the old row
        // survives.
        return "INSERT OR REPLACE INTO `journey` (`id`,`departurePoi`,`departureTimePlanned`,`departureTimeActual`,`departureTimezone`,`arrivalPoi`,`arrivalTimePlanned`,`arrivalTimeActual`,`arrivalTimezone`,`intermodal`,`fares`,`attributes`,`freq_info_frequencyType`,`freq_info_frequency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 14 follow the column list above; each nullable value, or its converted
      // text, is bound as SQL NULL when it is null, so converters returning null for a value also
      // store NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JourneyEntity entity) {
        // A null id is bound as SQL NULL rather than as the text null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The departure place goes in as JSON text from the shared PoiTypeConverter; whatever text
        // that converter gives is what fromJson must later accept on read.
        final String _tmp = __poiConverterOf().toJson(entity.getDeparturePoi());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Instants are kept as text from InstantConverter; the time-based queries further down
        // compare these stored strings directly in SQL, not parsed instants.
        final String _tmp_1 = InstantConverter.toString(entity.getPlannedDepartureTime());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = InstantConverter.toString(entity.getActualDepartureTime());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // The departure zone is kept in its own text column, since the stored instants carry no
        // zone of their own.
        final String _tmp_3 = ZoneIdConverter.formatZoneId(entity.getDepartureTimezone());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The arrival side repeats the same place, instant and zone conversions as the departure
        // side, in columns 6 to 9.
        final String _tmp_4 = __poiConverterOf().toJson(entity.getArrivalPoi());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5 = InstantConverter.toString(entity.getPlannedArrivalTime());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
        final String _tmp_6 = InstantConverter.toString(entity.getActualArrivalTime());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_6);
        }
        final String _tmp_7 = ZoneIdConverter.formatZoneId(entity.getArrivalTimezone());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_7);
        }
        // SQLite has no boolean type, so intermodal is written as 1 or 0; reads turn any non-zero
        // value back into true.
        final int _tmp_8 = entity.isIntermodal() ? 1 : 0;
        statement.bindLong(10, _tmp_8);
        // The fares list is written as one JSON text value, so fares cannot be queried
        // individually in SQL.
        final String _tmp_9 = __vibeFareListConverter_1().toJson(entity.getFares());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        // Attributes become one JSON text value through JsonMapConverter; a null result stores
        // NULL.
        final String _tmp_10 = __jsonMapConverter_1().toJson(entity.getAttributes());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        // The embedded frequency info fills two freq_info_ columns; a null object writes NULL to
        // both, and a read that finds both NULL gives null back, so an object whose type and
        // frequency are both null also reads back as null rather than as an empty object.
        final VibeFrequencyInfo _tmpFrequencyInfo = entity.getFrequencyInfo();
        if (_tmpFrequencyInfo != null) {
          if (_tmpFrequencyInfo.getFrequencyType() == null) {
            statement.bindNull(13);
          } else {
            // The type is stored by constant name through __vibeFrequency, e.g. VibeFrequency.HIGH
            // is written as HIGH.
            statement.bindString(13, __vibeFrequency(_tmpFrequencyInfo.getFrequencyType()));
          }
          if (_tmpFrequencyInfo.getFrequency() == null) {
            statement.bindNull(14);
          } else {
            // The Integer frequency is unboxed and bound as a long.
            statement.bindLong(14, _tmpFrequencyInfo.getFrequency());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    // Maps a JourneyIntentEntity onto the 15 journey_intent columns, three of which hold the
    // embedded repeating rule.
    this.__insertionAdapterOfJourneyIntentEntity = new EntityInsertionAdapter<JourneyIntentEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // A journey intent with an existing id is replaced whole, so re-inserting one overwrites
        // its invalidated flag and lastInvalidatedDate with the entity's values.
        return "INSERT OR REPLACE INTO `journey_intent` (`id`,`sourceId`,`sourceName`,`departurePoi`,`departureScheduling`,`viaPois`,`arrivalPoi`,`arrivalScheduling`,`confidence`,`invalidated`,`lastInvalidatedDate`,`attributes`,`repeating_startDate`,`repeating_endDate`,`repeating_activeDaysOfWeek`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JourneyIntentEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceId());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSourceName());
        }
        // Places and schedulings of an intent are stored as JSON text, each through its own
        // converter.
        final String _tmp = __poiConverterOf().toJson(entity.getDeparturePoi());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Departure scheduling goes through SchedulingConverter; the arrival scheduling at
        // position 8 uses the same converter.
        final String _tmp_1 = __schedulingConverterOf().toJson(entity.getDepartureScheduling());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The via points are stored together as one JSON list, not as separate rows.
        final String _tmp_2 = __poiListConverterOf().toJson(entity.getViaPois());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __poiConverterOf().toJson(entity.getArrivalPoi());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __schedulingConverterOf().toJson(entity.getArrivalScheduling());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // Confidence is bound with no null branch and __confidence switches on it, so the entity
        // must carry a confidence; the column then holds one of CERTAIN, LIKELY, UNLIKELY or
        // UNKNOWN.
        statement.bindString(9, __confidence(entity.getConfidence()));
        // The value of isEnabled is what is written to the invalidated column, and all intent
        // reads pass that column back into the same constructor slot, so the pairing stays the
        // same in both directions.
        final int _tmp_5 = entity.isEnabled() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        // getDate is written to lastInvalidatedDate as text from LocalDateConverter;
        // getStaleJourneyIntents compares this text against a date formatted the same way.
        final String _tmp_6 = LocalDateConverter.formatDate(entity.getDate());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        // Attributes share the JsonMapConverter instance used by every other table.
        final String _tmp_8 = __jsonMapConverter_1().toJson(entity.getAttributes());
        if (_tmp_8 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_8);
        }
        // The embedded repeating rule spans three columns; a null rule writes NULL to all three
        // and a read that finds all three NULL gives null back.
        final VibeRepeating _tmpRepeating = entity.getRepeating();
        if (_tmpRepeating != null) {
          // Start and end dates are formatted separately, so either one may be NULL while the rule
          // itself is present.
          final String _tmp_9 = LocalDateConverter.formatDate(_tmpRepeating.getStartDate());
          if (_tmp_9 == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmp_9);
          }
          final String _tmp_10 = LocalDateConverter.formatDate(_tmpRepeating.getEndDate());
          if (_tmp_10 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_10);
          }
          // Active days are packed into one integer by DayOfWeekConverter.fromDays and read back
          // with toDays; because this column always gets a value when the rule is present, a rule
          // with null dates still reads back as a non-null rule.
          statement.bindLong(15, DayOfWeekConverter.fromDays(_tmpRepeating.getActiveDaysOfWeek()));
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Maps a JourneyBookmarkEntity onto the four journey_bookmark columns.
    this.__insertionAdapterOfJourneyBookmarkEntity = new EntityInsertionAdapter<JourneyBookmarkEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // A bookmark with an existing id is replaced whole, including its deleted flag, so writing
        // an entity with deleted false over a soft-deleted one makes it active again.
        return "INSERT OR REPLACE INTO `journey_bookmark` (`id`,`journeyId`,`createdAt`,`deleted`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JourneyBookmarkEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getJourneyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJourneyId());
        }
        // createdAt is stored as InstantConverter text like the journey times.
        final String _tmp = InstantConverter.toString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The deleted flag is stored as 1 or 0; the bookmark queries filter on exactly deleted = 0
        // or deleted = 1.
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    // Maps a JourneyLegEntity onto the 24 journey_leg columns; legs belong to a journey through
    // the journeyId column, which __fillLegs matches on.
    this.__insertionAdapterOfJourneyLegEntity = new EntityInsertionAdapter<JourneyLegEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // A leg with an existing id is replaced whole, including its journeyId, so re-inserting a
        // leg can move it to another journey.
        return "INSERT OR REPLACE INTO `journey_leg` (`id`,`journeyId`,`sourceName`,`sourceId`,`transitMode`,`departurePoi`,`departureTimePlanned`,`departureTimeActual`,`departureTimezone`,`arrivalPoi`,`arrivalTimePlanned`,`arrivalTimeActual`,`arrivalTimezone`,`distance`,`polyline`,`sharedMobilityDetails`,`trafficSeverity`,`trafficCongestions`,`trafficDelay`,`attributes`,`index`,`freq_info_frequencyType`,`freq_info_frequency`,`environment_impact_co2e`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JourneyLegEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // journeyId is the link __fillLegs later uses to attach the leg to its journey; a NULL
        // here leaves the leg attached to no journey.
        if (entity.getJourneyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJourneyId());
        }
        if (entity.getSourceName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSourceName());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSourceId());
        }
        // Transit mode is required on legs: it is bound by constant name with no null branch, and
        // __fillLegs also reads it back without a null check.
        statement.bindString(5, __transitMode(entity.getTransitMode()));
        // Places and times of a leg use the same converters as the journey itself, so the two
        // kinds of row share one text format.
        final String _tmp = __poiConverterOf().toJson(entity.getDeparturePoi());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getPlannedDepartureTime());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = InstantConverter.toString(entity.getActualDepartureTime());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = ZoneIdConverter.formatZoneId(entity.getDepartureTimezone());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __poiConverterOf().toJson(entity.getArrivalPoi());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        final String _tmp_5 = InstantConverter.toString(entity.getPlannedArrivalTime());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
        final String _tmp_6 = InstantConverter.toString(entity.getActualArrivalTime());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        final String _tmp_7 = ZoneIdConverter.formatZoneId(entity.getArrivalTimezone());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_7);
        }
        // Distance is an optional Integer; NULL keeps absent apart from 0.
        if (entity.getDistance() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDistance());
        }
        // The polyline text is stored exactly as given, with no conversion.
        if (entity.getPolyline() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPolyline());
        }
        // Shared mobility details are stored as JSON text; only journey legs carry this column.
        final String _tmp_8 = __sharedMobilityDetailsConverterOf().toJson(entity.getSharedMobilityDetails());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        // Traffic severity is optional and, when present, stored by constant name through
        // __trafficSeverity.
        if (entity.getTrafficSeverity() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, __trafficSeverity(entity.getTrafficSeverity()));
        }
        // The congestion list becomes one JSON text value.
        final String _tmp_9 = __trafficCongestionConverterOf().toJson(entity.getTrafficCongestions());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        // The traffic delay is an optional Long bound as-is.
        if (entity.getTrafficDelay() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getTrafficDelay());
        }
        final String _tmp_10 = __jsonMapConverter_1().toJson(entity.getAttributes());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_10);
        }
        // getSequence is stored in the index column; the column name is backquoted in the SQL
        // because INDEX is an SQL keyword.
        statement.bindLong(21, entity.getSequence());
        // Frequency info is embedded the same way as on journeys, here at positions 22 and 23.
        final VibeFrequencyInfo _tmpFrequencyInfo = entity.getFrequencyInfo();
        if (_tmpFrequencyInfo != null) {
          if (_tmpFrequencyInfo.getFrequencyType() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, __vibeFrequency(_tmpFrequencyInfo.getFrequencyType()));
          }
          if (_tmpFrequencyInfo.getFrequency() == null) {
            statement.bindNull(23);
          } else {
            statement.bindLong(23, _tmpFrequencyInfo.getFrequency());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // Environment impact is embedded as a single column; a null object writes NULL and a
        // present one writes its co2e, so on read NULL means no impact object and any number, even
        // 0, means one.
        final EnvironmentImpact _tmpEnvironmentImpact = entity.getEnvironmentImpact();
        if (_tmpEnvironmentImpact != null) {
          statement.bindLong(24, _tmpEnvironmentImpact.getCo2e());
        } else {
          statement.bindNull(24);
        }
      }
    };
    // Maps a JourneyIntentLegEntity onto the nine journey_intent_leg columns.
    this.__insertionAdapterOfJourneyIntentLegEntity = new EntityInsertionAdapter<JourneyIntentLegEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity whose id was never set is not stored
        // under key 0; insertIntentLeg reports the row id the database actually used.
        return "INSERT OR REPLACE INTO `journey_intent_leg` (`id`,`journeyIntentId`,`transitMode`,`departurePoi`,`departureScheduling`,`arrivalPoi`,`arrivalScheduling`,`attributes`,`index`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JourneyIntentLegEntity entity) {
        // The id is a primitive, so there is no null branch here; 0 is the unset value that nullif
        // in the SQL turns into NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getJourneyIntentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJourneyIntentId());
        }
        // Unlike on journey legs, the transit mode of an intent leg is optional and may be stored
        // as NULL.
        if (entity.getTransitMode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __transitMode(entity.getTransitMode()));
        }
        // Places and schedulings use the same converters as on journey intents.
        final String _tmp = __poiConverterOf().toJson(entity.getDeparturePoi());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __schedulingConverterOf().toJson(entity.getDepartureScheduling());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __poiConverterOf().toJson(entity.getArrivalPoi());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __schedulingConverterOf().toJson(entity.getArrivalScheduling());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __jsonMapConverter_1().toJson(entity.getAttributes());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // The index is a primitive int and is always bound; the backquoted index column in the SQL
        // receives it.
        statement.bindLong(9, entity.getIndex());
      }
    };
    // Statement for updateJourneyIntentInvalidation.
    this.__preparedStmtOfUpdateJourneyIntentInvalidation = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Three placeholders in this order: invalidated flag, date, then the intent id in the
        // WHERE clause; updateJourneyIntentInvalidation binds positions 1 to 3 to match.
        final String _query = "UPDATE journey_intent SET invalidated = ?, lastInvalidatedDate = ? WHERE id = ?";
        return _query;
      }
    };
    // Statement for setBookmarksCacheExpiry.
    this.__preparedStmtOfSetBookmarksCacheExpiry = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The data key is a fixed literal, so only the timestamp is bound; getBookmarksCacheExpiry
        // reads by the same literal, and whether an older row is replaced depends on the key or
        // unique constraints of the synced table.
        final String _query = "INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('journey_bookmarks_cache_expiry', ?)";
        return _query;
      }
    };
    // Statement for markBookmarkDeleted.
    this.__preparedStmtOfMarkBookmarkDeleted = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets only the flag; the bookmark row and its journey stay in place, getDeletedBookmarks
        // and getDeletedBookmarkIds then include it, and the active-bookmark reads skip it.
        final String _query = "UPDATE journey_bookmark SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
    // Statement for deleteJourneyByBookmarkId.
    this.__preparedStmtOfDeleteJourneyByBookmarkId = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery turns the bookmark id into its journeyId; when no bookmark has that id it
        // yields NULL, id = NULL matches no row and nothing is deleted. The bookmark row itself is
        // not changed by this statement.
        final String _query = "DELETE FROM journey WHERE journey.id = (SELECT journeyId FROM journey_bookmark WHERE id = ? LIMIT 1)";
        return _query;
      }
    };
  }

  /**
   * Nothing is written until the Completable is subscribed; each subscription inserts every given
   * journey in one transaction, so on an exception none of them stay written.
   */
  @Override
  public Completable insertJourneys(final JourneyEntity... journeys) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; an exception from the insert skips that call and the batch is rolled back.
        __db.beginTransaction();
        try {
          // Each journey goes through the same compiled INSERT OR REPLACE, bound once per entity.
          __insertionAdapterOfJourneyEntity.insert(journeys);
          // Marks the transaction for commit; the commit itself happens in endTransaction below.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts all given intent legs in one transaction on subscription; each id of 0 is turned into
   * NULL by the adapter's SQL, so those rows get new keys.
   */
  @Override
  public Completable insertIntentLegs(final List<JourneyIntentLegEntity> journeyIntentLegs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJourneyIntentLegEntity.insert(journeyIntentLegs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Despite the method and parameter names, this writes JourneyLegEntity rows to journey_leg, all
   * in one transaction per subscription.
   */
  @Override
  public Completable insertJourneyEntities(final List<JourneyLegEntity> journeys) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJourneyLegEntity.insert(journeys);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the journey with the given id together with its legs and each leg's transit details, or
   * completes empty when no row matches.
   */
  @Override
  public Maybe<JourneyWithWaypoints> getJourneyById(final String id) {
    // LIMIT 1 keeps at most one row, so the relation fill below loads legs for a single journey.
    final String _sql = "SELECT * FROM journey WHERE id = ? LIMIT 1";
    // The query object is taken from Room's pool and bound now, at call time; every subscription
    // reruns the same bound query, and it goes back to the pool only in the finalize method below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the Maybe completes empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Maybe.fromCallable treats a null return from call as completion with no value, which is how
    // a missing journey is reported.
    return Maybe.fromCallable(new Callable<JourneyWithWaypoints>() {
      @Override
      @Nullable
      public JourneyWithWaypoints call() throws Exception {
        // The journey row and its legs are read in one transaction so both come from the same
        // database state even if other writes happen in between.
        __db.beginTransaction();
        try {
          // The true argument lets Room copy the rows into memory when they do not fit one cursor
          // window, so the cursor can be walked twice without a second query.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are found by name because SELECT * does not fix the column order for this
            // code.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
            final int _cursorIndexOfPlannedDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimePlanned");
            final int _cursorIndexOfActualDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeActual");
            final int _cursorIndexOfDepartureTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimezone");
            final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
            final int _cursorIndexOfPlannedArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimePlanned");
            final int _cursorIndexOfActualArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeActual");
            final int _cursorIndexOfArrivalTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimezone");
            final int _cursorIndexOfIntermodal = CursorUtil.getColumnIndexOrThrow(_cursor, "intermodal");
            final int _cursorIndexOfFares = CursorUtil.getColumnIndexOrThrow(_cursor, "fares");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfFrequencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequencyType");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequency");
            // Maps each journey id to the list that __fillLegs appends to; it is filled before any
            // journey object is built.
            final ArrayMap<String, ArrayList<LegWithDetails>> _collectionIdLegs = new ArrayMap<String, ArrayList<LegWithDetails>>();
            // First pass: only collects journey ids as keys for the leg lookup.
            while (_cursor.moveToNext()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              // A NULL id gets no map entry, so no legs are looked up for it.
              if (_tmpId != null) {
                if (!_collectionIdLegs.containsKey(_tmpId)) {
                  _collectionIdLegs.put(_tmpId, new ArrayList<LegWithDetails>());
                }
              }
            }
            // Rewinds before the second pass; __fillLegs runs its own query and does not move this
            // cursor.
            _cursor.moveToPosition(-1);
            // After this call each list holds every leg whose journeyId equals its key, each leg
            // paired with its transit details.
            __fillLegs(_collectionIdLegs);
            final JourneyWithWaypoints _result;
            // Only the first row is used, which matches the LIMIT 1 above.
            if (_cursor.moveToFirst()) {
              final JourneyEntity _tmpJourney;
              // A row whose 14 columns are all NULL gives a null journey instead of an entity made
              // of nulls.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfPlannedDepartureTime) && _cursor.isNull(_cursorIndexOfActualDepartureTime) && _cursor.isNull(_cursorIndexOfDepartureTimezone) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime) && _cursor.isNull(_cursorIndexOfActualArrivalTime) && _cursor.isNull(_cursorIndexOfArrivalTimezone) && _cursor.isNull(_cursorIndexOfIntermodal) && _cursor.isNull(_cursorIndexOfFares) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpJourney = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeparturePoi);
                }
                // fromJson receives null for a NULL column; what it returns then is up to
                // PoiTypeConverter.
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
                final Instant _tmpPlannedDepartureTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPlannedDepartureTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfPlannedDepartureTime);
                }
                // Each instant is parsed back from the text InstantConverter wrote.
                _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_1);
                final Instant _tmpActualDepartureTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfActualDepartureTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfActualDepartureTime);
                }
                _tmpActualDepartureTime = InstantConverter.fromString(_tmp_2);
                final ZoneId _tmpDepartureTimezone;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDepartureTimezone)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDepartureTimezone);
                }
                // Zone ids come back through ZoneIdConverter.parseZoneId, the inverse of
                // formatZoneId used when binding.
                _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_3);
                final Poi _tmpArrivalPoi;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfArrivalPoi);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
                final Instant _tmpPlannedArrivalTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
                }
                _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_5);
                final Instant _tmpActualArrivalTime;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfActualArrivalTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfActualArrivalTime);
                }
                _tmpActualArrivalTime = InstantConverter.fromString(_tmp_6);
                final ZoneId _tmpArrivalTimezone;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfArrivalTimezone)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfArrivalTimezone);
                }
                _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_7);
                final boolean _tmpIntermodal;
                final int _tmp_8;
                // getInt reads NULL as 0, so a missing intermodal value comes back as false.
                _tmp_8 = _cursor.getInt(_cursorIndexOfIntermodal);
                _tmpIntermodal = _tmp_8 != 0;
                final List<VibeFare> _tmpFares;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfFares)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfFares);
                }
                // The fares JSON is turned back into a list by the same converter that wrote it.
                _tmpFares = __vibeFareListConverter_1().fromJson(_tmp_9);
                final Map<String, String> _tmpAttributes;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfAttributes);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_11);
                final VibeFrequencyInfo _tmpFrequencyInfo;
                // Both freq_info columns NULL means no frequency info, mirroring how bind writes a
                // null object.
                if (_cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequencyInfo = null;
                } else {
                  final VibeFrequency _tmpFrequencyType;
                  if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                    _tmpFrequencyType = null;
                  } else {
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfFrequencyType);
                    // A stored name that is not LOW or HIGH throws IllegalArgumentException from
                    // __vibeFrequency and fails the whole read.
                    _tmpFrequencyType = __vibeFrequency(_tmp_13);
                  }
                  final Integer _tmpFrequency;
                  if (_cursor.isNull(_cursorIndexOfFrequency)) {
                    _tmpFrequency = null;
                  } else {
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                  }
                  _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
                }
                // Constructor order differs from column order: frequency info comes right after
                // the arrival zone and before intermodal.
                _tmpJourney = new JourneyEntity(_tmpId_1,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpFrequencyInfo,_tmpIntermodal,_tmpFares,_tmpAttributes);
              }
              final ArrayList<LegWithDetails> _tmpItemsCollection;
              final String _tmpKey;
              // The id is read again for the lookup; a NULL id gets a fresh empty list instead of
              // a map entry.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                _tmpItemsCollection = _collectionIdLegs.get(_tmpKey);
              } else {
                _tmpItemsCollection = new ArrayList<LegWithDetails>();
              }
              // Wraps the journey and its legs; the list is the very object __fillLegs filled, not
              // a copy.
              _result = new JourneyWithWaypoints();
              _result.setJourney(_tmpJourney);
              _result.setItems(_tmpItemsCollection);
            } else {
              _result = null;
            }
            // Reached only when every step succeeded; an exception skips it and endTransaction
            // rolls back, which for a read just ends the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when the callable is garbage collected rather than after each
      // run, so repeated subscriptions keep the same binding.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of all legs of one journey intent on the calling thread; returns an empty list
   * when none match and loads no transit details.
   */
  @Override
  public List<JourneyIntentLegEntity> getIntentLegs(final String journeyIntentId) {
    final String _sql = "SELECT * FROM journey_intent_leg WHERE journeyIntentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null journeyIntentId binds NULL and matches no row, giving an empty list.
    int _argIndex = 1;
    if (journeyIntentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, journeyIntentId);
    }
    // Throws when called while a suspending Room transaction is active, since this blocking read
    // would not join it.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no in-memory copy, because the cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJourneyIntentId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyIntentId");
      final int _cursorIndexOfTransitMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transitMode");
      final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
      final int _cursorIndexOfDepartureScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "departureScheduling");
      final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
      final int _cursorIndexOfArrivalScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalScheduling");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // The list is sized to the row count before reading.
      final List<JourneyIntentLegEntity> _result = new ArrayList<JourneyIntentLegEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JourneyIntentLegEntity _item;
        final String _tmpJourneyIntentId;
        if (_cursor.isNull(_cursorIndexOfJourneyIntentId)) {
          _tmpJourneyIntentId = null;
        } else {
          _tmpJourneyIntentId = _cursor.getString(_cursorIndexOfJourneyIntentId);
        }
        final TransitMode _tmpTransitMode;
        // A NULL transit mode reads as null; any other stored value must be the name of a
        // TransitMode constant or __transitMode throws.
        if (_cursor.isNull(_cursorIndexOfTransitMode)) {
          _tmpTransitMode = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTransitMode);
          _tmpTransitMode = __transitMode(_tmp);
        }
        final Poi _tmpDeparturePoi;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeparturePoi);
        }
        _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp_1);
        final Scheduling _tmpDepartureScheduling;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDepartureScheduling)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDepartureScheduling);
        }
        _tmpDepartureScheduling = __schedulingConverterOf().fromJson(_tmp_2);
        final Poi _tmpArrivalPoi;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfArrivalPoi);
        }
        _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_3);
        final Scheduling _tmpArrivalScheduling;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfArrivalScheduling)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfArrivalScheduling);
        }
        _tmpArrivalScheduling = __schedulingConverterOf().fromJson(_tmp_4);
        final Map<String, String> _tmpAttributes;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAttributes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAttributes);
        }
        _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_5);
        final int _tmpIndex;
        // The index column is read as an int; NULL would read as 0.
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        // The id is not a constructor argument and is set right after construction from the id
        // column.
        _item = new JourneyIntentLegEntity(_tmpJourneyIntentId,_tmpTransitMode,_tmpDeparturePoi,_tmpDepartureScheduling,_tmpArrivalPoi,_tmpArrivalScheduling,_tmpAttributes,_tmpIndex);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Rx reads, the query is released at once because the whole read finishes before
      // this method returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits every journey intent with its legs and the transit details of each leg; with no intents
   * it emits an empty list.
   */
  @Override
  public Single<List<JourneyIntentWithRelations>> getAllJourneyIntents() {
    // Columns are aliased in a fixed order, so the reads below use positions 0 to 14 directly; any
    // change to this column list must be matched at every numeric index below.
    final String _sql = "SELECT `journey_intent`.`id` AS `id`, `journey_intent`.`sourceId` AS `sourceId`, `journey_intent`.`sourceName` AS `sourceName`, `journey_intent`.`departurePoi` AS `departurePoi`, `journey_intent`.`departureScheduling` AS `departureScheduling`, `journey_intent`.`viaPois` AS `viaPois`, `journey_intent`.`arrivalPoi` AS `arrivalPoi`, `journey_intent`.`arrivalScheduling` AS `arrivalScheduling`, `journey_intent`.`confidence` AS `confidence`, `journey_intent`.`invalidated` AS `invalidated`, `journey_intent`.`lastInvalidatedDate` AS `lastInvalidatedDate`, `journey_intent`.`attributes` AS `attributes`, `journey_intent`.`repeating_startDate` AS `repeating_startDate`, `journey_intent`.`repeating_endDate` AS `repeating_endDate`, `journey_intent`.`repeating_activeDaysOfWeek` AS `repeating_activeDaysOfWeek` FROM journey_intent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs call each time the Single is subscribed, on whatever scheduler the
    // subscriber chooses.
    return RxRoom.createSingle(new Callable<List<JourneyIntentWithRelations>>() {
      @Override
      @Nullable
      public List<JourneyIntentWithRelations> call() throws Exception {
        // Intents and their legs are read in one transaction so they come from the same database
        // state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Maps each intent id to the list __fillIntentLegs appends to.
            final ArrayMap<String, ArrayList<IntentWithLeg>> _collectionRelations = new ArrayMap<String, ArrayList<IntentWithLeg>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // Position 0 is the id column in the aliased SELECT.
              if (_cursor.isNull(0)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(0);
              }
              if (_tmpKey != null) {
                if (!_collectionRelations.containsKey(_tmpKey)) {
                  _collectionRelations.put(_tmpKey, new ArrayList<IntentWithLeg>());
                }
              }
            }
            // Rewinds for the second pass that builds the result objects.
            _cursor.moveToPosition(-1);
            // Loads every intent leg whose journeyIntentId is a key, each with the transit details
            // found by that leg's numeric id.
            __fillIntentLegs(_collectionRelations);
            final List<JourneyIntentWithRelations> _result = new ArrayList<JourneyIntentWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyIntentWithRelations _item;
              final JourneyIntentEntity _tmpJourneyIntent;
              // All 15 positions NULL gives a null intent instead of an entity made of nulls.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14)) {
                _tmpJourneyIntent = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(1)) {
                  _tmpSourceId = null;
                } else {
                  _tmpSourceId = _cursor.getString(1);
                }
                final String _tmpSourceName;
                if (_cursor.isNull(2)) {
                  _tmpSourceName = null;
                } else {
                  _tmpSourceName = _cursor.getString(2);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp;
                if (_cursor.isNull(3)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(3);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
                final Scheduling _tmpDepartureScheduling;
                final String _tmp_1;
                if (_cursor.isNull(4)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(4);
                }
                _tmpDepartureScheduling = __schedulingConverterOf().fromJson(_tmp_1);
                final List<Poi> _tmpViaPois;
                final String _tmp_2;
                if (_cursor.isNull(5)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(5);
                }
                // The via points JSON goes back through PoiListConverter, the same converter used
                // on write.
                _tmpViaPois = __poiListConverterOf().fromJson(_tmp_2);
                final Poi _tmpArrivalPoi;
                final String _tmp_4;
                if (_cursor.isNull(6)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(6);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
                final Scheduling _tmpArrivalScheduling;
                final String _tmp_5;
                if (_cursor.isNull(7)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(7);
                }
                _tmpArrivalScheduling = __schedulingConverterOf().fromJson(_tmp_5);
                final Confidence _tmpConfidence;
                final String _tmp_6;
                // Confidence is read with no null check, so the column must hold one of the four
                // names __confidence knows; any other text throws IllegalArgumentException.
                _tmp_6 = _cursor.getString(8);
                _tmpConfidence = __confidence(_tmp_6);
                final boolean _tmpEnabled;
                final int _tmp_7;
                // The invalidated column fills the constructor slot named enabled; getInt reads
                // NULL as 0, which gives false.
                _tmp_7 = _cursor.getInt(9);
                _tmpEnabled = _tmp_7 != 0;
                final LocalDate _tmpLastInvalidatedDate;
                final String _tmp_8;
                if (_cursor.isNull(10)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(10);
                }
                // lastInvalidatedDate is parsed back with LocalDateConverter.parseDate, the
                // inverse of formatDate.
                _tmpLastInvalidatedDate = LocalDateConverter.parseDate(_tmp_8);
                final Map<String, String> _tmpAttributes;
                final String _tmp_9;
                if (_cursor.isNull(11)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(11);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_9);
                final VibeRepeating _tmpRepeating;
                // All three repeating columns NULL means no repeating rule, mirroring the write
                // side.
                if (_cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14)) {
                  _tmpRepeating = null;
                } else {
                  final LocalDate _tmpStartDate;
                  final String _tmp_11;
                  if (_cursor.isNull(12)) {
                    _tmp_11 = null;
                  } else {
                    _tmp_11 = _cursor.getString(12);
                  }
                  _tmpStartDate = LocalDateConverter.parseDate(_tmp_11);
                  final LocalDate _tmpEndDate;
                  final String _tmp_12;
                  if (_cursor.isNull(13)) {
                    _tmp_12 = null;
                  } else {
                    _tmp_12 = _cursor.getString(13);
                  }
                  _tmpEndDate = LocalDateConverter.parseDate(_tmp_12);
                  final Set<DayOfWeek> _tmpActiveDaysOfWeek;
                  final int _tmp_13;
                  // getInt reads NULL as 0, so when only the dates are set the day set comes from
                  // toDays(0).
                  _tmp_13 = _cursor.getInt(14);
                  _tmpActiveDaysOfWeek = DayOfWeekConverter.toDays(_tmp_13);
                  _tmpRepeating = new VibeRepeating(_tmpStartDate,_tmpEndDate,_tmpActiveDaysOfWeek);
                }
                // Constructor order differs from column order: the repeating rule comes right
                // after arrival scheduling, before confidence.
                _tmpJourneyIntent = new JourneyIntentEntity(_tmpId,_tmpSourceId,_tmpSourceName,_tmpDeparturePoi,_tmpDepartureScheduling,_tmpViaPois,_tmpArrivalPoi,_tmpArrivalScheduling,_tmpRepeating,_tmpConfidence,_tmpEnabled,_tmpLastInvalidatedDate,_tmpAttributes);
              }
              final ArrayList<IntentWithLeg> _tmpRelationsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              // An intent with a NULL id gets an empty leg list instead of a map entry.
              if (_tmpKey_1 != null) {
                _tmpRelationsCollection = _collectionRelations.get(_tmpKey_1);
              } else {
                _tmpRelationsCollection = new ArrayList<IntentWithLeg>();
              }
              _item = new JourneyIntentWithRelations();
              _item.setJourneyIntent(_tmpJourneyIntent);
              _item.setRelations(_tmpRelationsCollection);
              _result.add(_item);
            }
            // Commits the read transaction once all rows are built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits how many bookmark rows had the given id and were flagged deleted, e.g. 0 for an unknown
   * id; the Single is not an error in that case.
   */
  @Override
  public Single<Integer> markBookmarkDeleted(final String id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Takes the shared compiled statement; the outer finally gives it back even when the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBookmarkDeleted.acquire();
        int _argIndex = 1;
        // A null id binds NULL and matches no row, so the count is 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, boxed into the Integer the
            // Single emits.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkBookmarkDeleted.release(_stmt);
        }
      }
    });
  }

  /**
   * EXISTS yields exactly one row holding 0 or 1, so the Single emits false or true for any id,
   * including null.
   */
  @Override
  public Single<Boolean> journeyExists(final String id) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM journey WHERE id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        // No transaction is opened, since only one single-row query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // When the row is missing or its value NULL the result stays null and the exception
          // below is thrown.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            // Signals the empty result as an error of the Single, since a Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces every given intent in one transaction on subscription; their legs are
   * written separately through insertIntentLegs or insertIntentLeg.
   */
  @Override
  public Completable insertJourneyIntents(final JourneyIntentEntity... journeyIntents) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJourneyIntentEntity.insert(journeyIntents);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Records the moment the bookmark cache expires as the timestamp of the fixed synced marker row.
   */
  @Override
  public Completable setBookmarksCacheExpiry(final Instant timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBookmarksCacheExpiry.acquire();
        int _argIndex = 1;
        // Converted and bound inside call, so each subscription binds the timestamp again; a null
        // conversion stores NULL.
        final String _tmp = InstantConverter.toString(timestamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The row id returned by executeInsert is not used.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released after the transaction has ended, whether it committed or not.
          __preparedStmtOfSetBookmarksCacheExpiry.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits one journey intent with its legs and their transit details, or completes empty when no
   * intent has the id.
   */
  @Override
  public Maybe<JourneyIntentWithRelations> getJourneyIntentById(final String id) {
    // LIMIT 1 keeps at most one intent, so legs are loaded for that one only.
    final String _sql = "SELECT * FROM journey_intent WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<JourneyIntentWithRelations>() {
      @Override
      @Nullable
      public JourneyIntentWithRelations call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
            final int _cursorIndexOfDepartureScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "departureScheduling");
            final int _cursorIndexOfViaPois = CursorUtil.getColumnIndexOrThrow(_cursor, "viaPois");
            final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
            final int _cursorIndexOfArrivalScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalScheduling");
            final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
            // The invalidated column is looked up under the enabled index name and feeds the same
            // constructor slot as in the other intent reads.
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidated");
            final int _cursorIndexOfLastInvalidatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInvalidatedDate");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_endDate");
            final int _cursorIndexOfActiveDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_activeDaysOfWeek");
            // Collects the intent id so __fillIntentLegs can load its legs before the result is
            // built.
            final ArrayMap<String, ArrayList<IntentWithLeg>> _collectionRelations = new ArrayMap<String, ArrayList<IntentWithLeg>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionRelations.containsKey(_tmpKey)) {
                  _collectionRelations.put(_tmpKey, new ArrayList<IntentWithLeg>());
                }
              }
            }
            // Rewinds so moveToFirst below reads the same row again.
            _cursor.moveToPosition(-1);
            __fillIntentLegs(_collectionRelations);
            final JourneyIntentWithRelations _result;
            // An empty cursor leaves the result null, which completes the Maybe empty.
            if (_cursor.moveToFirst()) {
              final JourneyIntentEntity _tmpJourneyIntent;
              // All 15 columns NULL gives a null intent inside a non-null wrapper.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfSourceName) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfDepartureScheduling) && _cursor.isNull(_cursorIndexOfViaPois) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfArrivalScheduling) && _cursor.isNull(_cursorIndexOfConfidence) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfLastInvalidatedDate) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfActiveDaysOfWeek)) {
                _tmpJourneyIntent = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                  _tmpSourceId = null;
                } else {
                  _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final String _tmpSourceName;
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                  _tmpSourceName = null;
                } else {
                  _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeparturePoi);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
                final Scheduling _tmpDepartureScheduling;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDepartureScheduling)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDepartureScheduling);
                }
                _tmpDepartureScheduling = __schedulingConverterOf().fromJson(_tmp_1);
                final List<Poi> _tmpViaPois;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfViaPois)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfViaPois);
                }
                _tmpViaPois = __poiListConverterOf().fromJson(_tmp_2);
                final Poi _tmpArrivalPoi;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfArrivalPoi);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
                final Scheduling _tmpArrivalScheduling;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfArrivalScheduling)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfArrivalScheduling);
                }
                _tmpArrivalScheduling = __schedulingConverterOf().fromJson(_tmp_5);
                final Confidence _tmpConfidence;
                final String _tmp_6;
                // The confidence name must match a Confidence constant, or the read throws.
                _tmp_6 = _cursor.getString(_cursorIndexOfConfidence);
                _tmpConfidence = __confidence(_tmp_6);
                final boolean _tmpEnabled;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp_7 != 0;
                final LocalDate _tmpLastInvalidatedDate;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfLastInvalidatedDate)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfLastInvalidatedDate);
                }
                _tmpLastInvalidatedDate = LocalDateConverter.parseDate(_tmp_8);
                final Map<String, String> _tmpAttributes;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfAttributes);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_9);
                final VibeRepeating _tmpRepeating;
                // Same three-column test as on write: all NULL means the intent has no repeating
                // rule.
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfActiveDaysOfWeek)) {
                  _tmpRepeating = null;
                } else {
                  final LocalDate _tmpStartDate;
                  final String _tmp_11;
                  if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_11 = null;
                  } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfStartDate);
                  }
                  _tmpStartDate = LocalDateConverter.parseDate(_tmp_11);
                  final LocalDate _tmpEndDate;
                  final String _tmp_12;
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_12 = null;
                  } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfEndDate);
                  }
                  _tmpEndDate = LocalDateConverter.parseDate(_tmp_12);
                  final Set<DayOfWeek> _tmpActiveDaysOfWeek;
                  final int _tmp_13;
                  _tmp_13 = _cursor.getInt(_cursorIndexOfActiveDaysOfWeek);
                  _tmpActiveDaysOfWeek = DayOfWeekConverter.toDays(_tmp_13);
                  _tmpRepeating = new VibeRepeating(_tmpStartDate,_tmpEndDate,_tmpActiveDaysOfWeek);
                }
                // Same constructor order as in getAllJourneyIntents, with the repeating rule
                // placed before confidence.
                _tmpJourneyIntent = new JourneyIntentEntity(_tmpId,_tmpSourceId,_tmpSourceName,_tmpDeparturePoi,_tmpDepartureScheduling,_tmpViaPois,_tmpArrivalPoi,_tmpArrivalScheduling,_tmpRepeating,_tmpConfidence,_tmpEnabled,_tmpLastInvalidatedDate,_tmpAttributes);
              }
              final ArrayList<IntentWithLeg> _tmpRelationsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // The list filled by __fillIntentLegs; it is empty when the intent has no legs.
                _tmpRelationsCollection = _collectionRelations.get(_tmpKey_1);
              } else {
                _tmpRelationsCollection = new ArrayList<IntentWithLeg>();
              }
              _result = new JourneyIntentWithRelations();
              _result.setJourneyIntent(_tmpJourneyIntent);
              _result.setRelations(_tmpRelationsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits soft-deleted bookmarks as flat entities without journey details, or an empty list when
   * there are none.
   */
  @Override
  public Single<List<JourneyBookmarkEntity>> getDeletedBookmarks() {
    // The aliased SELECT fixes positions 0 to 3, which the reads below use directly.
    final String _sql = "SELECT `journey_bookmark`.`id` AS `id`, `journey_bookmark`.`journeyId` AS `journeyId`, `journey_bookmark`.`createdAt` AS `createdAt`, `journey_bookmark`.`deleted` AS `deleted` FROM journey_bookmark WHERE deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<JourneyBookmarkEntity>>() {
      @Override
      @Nullable
      public List<JourneyBookmarkEntity> call() throws Exception {
        // No transaction: one single-pass query with no relations.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<JourneyBookmarkEntity> _result = new ArrayList<JourneyBookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JourneyBookmarkEntity _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpJourneyId;
            if (_cursor.isNull(1)) {
              _tmpJourneyId = null;
            } else {
              _tmpJourneyId = _cursor.getString(1);
            }
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            // createdAt is parsed back with InstantConverter.fromString.
            _tmpCreatedAt = InstantConverter.fromString(_tmp);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            // Every row here has deleted = 1 by the WHERE clause, so this flag always reads as
            // true.
            _tmpDeleted = _tmp_1 != 0;
            _item = new JourneyBookmarkEntity(_tmpId,_tmpJourneyId,_tmpCreatedAt,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces all given bookmarks in one transaction on subscription; a replaced
   * bookmark takes the new deleted flag too.
   */
  @Override
  public Completable insertBookmarks(final JourneyBookmarkEntity... bookmarks) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJourneyBookmarkEntity.insert(bookmarks);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits every journey with its legs and their transit details, or an empty list when the table
   * is empty.
   */
  @Override
  public Single<List<JourneyWithWaypoints>> getAllJourneys() {
    // Aliased columns in a fixed order, read below by position 0 to 13.
    final String _sql = "SELECT `journey`.`id` AS `id`, `journey`.`departurePoi` AS `departurePoi`, `journey`.`departureTimePlanned` AS `departureTimePlanned`, `journey`.`departureTimeActual` AS `departureTimeActual`, `journey`.`departureTimezone` AS `departureTimezone`, `journey`.`arrivalPoi` AS `arrivalPoi`, `journey`.`arrivalTimePlanned` AS `arrivalTimePlanned`, `journey`.`arrivalTimeActual` AS `arrivalTimeActual`, `journey`.`arrivalTimezone` AS `arrivalTimezone`, `journey`.`intermodal` AS `intermodal`, `journey`.`fares` AS `fares`, `journey`.`attributes` AS `attributes`, `journey`.`freq_info_frequencyType` AS `freq_info_frequencyType`, `journey`.`freq_info_frequency` AS `freq_info_frequency` FROM journey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<JourneyWithWaypoints>>() {
      @Override
      @Nullable
      public List<JourneyWithWaypoints> call() throws Exception {
        // The transaction keeps journeys and legs consistent with each other while both are read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Maps journey id to the leg list that __fillLegs appends to.
            final ArrayMap<String, ArrayList<LegWithDetails>> _collectionLegs = new ArrayMap<String, ArrayList<LegWithDetails>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(0)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(0);
              }
              if (_tmpKey != null) {
                if (!_collectionLegs.containsKey(_tmpKey)) {
                  _collectionLegs.put(_tmpKey, new ArrayList<LegWithDetails>());
                }
              }
            }
            // Rewinds for the second pass.
            _cursor.moveToPosition(-1);
            __fillLegs(_collectionLegs);
            // Sized to the journey row count.
            final List<JourneyWithWaypoints> _result = new ArrayList<JourneyWithWaypoints>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyWithWaypoints _item;
              final JourneyEntity _tmpJourney;
              // A row with all 14 positions NULL becomes a null journey.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(0)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(0);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp;
                if (_cursor.isNull(1)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(1);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
                final Instant _tmpPlannedDepartureTime;
                final String _tmp_1;
                if (_cursor.isNull(2)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(2);
                }
                _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_1);
                final Instant _tmpActualDepartureTime;
                final String _tmp_2;
                if (_cursor.isNull(3)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(3);
                }
                _tmpActualDepartureTime = InstantConverter.fromString(_tmp_2);
                final ZoneId _tmpDepartureTimezone;
                final String _tmp_3;
                if (_cursor.isNull(4)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(4);
                }
                _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_3);
                final Poi _tmpArrivalPoi;
                final String _tmp_4;
                if (_cursor.isNull(5)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(5);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
                final Instant _tmpPlannedArrivalTime;
                final String _tmp_5;
                if (_cursor.isNull(6)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(6);
                }
                _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_5);
                final Instant _tmpActualArrivalTime;
                final String _tmp_6;
                if (_cursor.isNull(7)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(7);
                }
                _tmpActualArrivalTime = InstantConverter.fromString(_tmp_6);
                final ZoneId _tmpArrivalTimezone;
                final String _tmp_7;
                if (_cursor.isNull(8)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(8);
                }
                _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_7);
                final boolean _tmpIntermodal;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(9);
                // A NULL intermodal reads as 0 and so as false.
                _tmpIntermodal = _tmp_8 != 0;
                final List<VibeFare> _tmpFares;
                final String _tmp_9;
                if (_cursor.isNull(10)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(10);
                }
                _tmpFares = __vibeFareListConverter_1().fromJson(_tmp_9);
                final Map<String, String> _tmpAttributes;
                final String _tmp_11;
                if (_cursor.isNull(11)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(11);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_11);
                final VibeFrequencyInfo _tmpFrequencyInfo;
                // Both frequency columns NULL means no frequency info.
                if (_cursor.isNull(12) && _cursor.isNull(13)) {
                  _tmpFrequencyInfo = null;
                } else {
                  final VibeFrequency _tmpFrequencyType;
                  if (_cursor.isNull(12)) {
                    _tmpFrequencyType = null;
                  } else {
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(12);
                    _tmpFrequencyType = __vibeFrequency(_tmp_13);
                  }
                  final Integer _tmpFrequency;
                  if (_cursor.isNull(13)) {
                    _tmpFrequency = null;
                  } else {
                    _tmpFrequency = _cursor.getInt(13);
                  }
                  _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
                }
                // Frequency info is passed before intermodal, unlike the column order.
                _tmpJourney = new JourneyEntity(_tmpId,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpFrequencyInfo,_tmpIntermodal,_tmpFares,_tmpAttributes);
              }
              final ArrayList<LegWithDetails> _tmpItemsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              // Picks the list __fillLegs filled for this journey id; a NULL id gets an empty list
              // instead.
              if (_tmpKey_1 != null) {
                _tmpItemsCollection = _collectionLegs.get(_tmpKey_1);
              } else {
                _tmpItemsCollection = new ArrayList<LegWithDetails>();
              }
              _item = new JourneyWithWaypoints();
              _item.setJourney(_tmpJourney);
              _item.setItems(_tmpItemsCollection);
              _result.add(_item);
            }
            // Commits the read transaction after all journeys are built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the ids of the given journey and of every journey connected to it through a chain of
   * overlapping time spans.
   */
  @Override
  public Single<List<String>> getIntersectingJourneyIds(final String query) {
    // For each journey the actual time counts when set, otherwise the planned one. The seed is the
    // journey with the bound id; each step adds journeys whose arrival is after a found journey's
    // departure and whose departure is before its arrival, and UNION drops repeated rows so the
    // recursion stops. Example: A 10:00 to 11:00, B 10:30 to 12:00, C 11:30 to 13:00 starting from
    // A gives A and B, then C through B. Touching spans do not count, and comparisons run on the
    // stored text.
    final String _sql = "WITH RECURSIVE intersecting_journey AS (    SELECT        id,        (CASE WHEN arrivalTimeActual IS NOT NULL THEN arrivalTimeActual ELSE arrivalTimePlanned END) AS arrivalTime,        (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) AS departureTime    FROM journey    WHERE id = ?    UNION    SELECT        js.id,        (CASE WHEN js.arrivalTimeActual IS NOT NULL THEN js.arrivalTimeActual ELSE js.arrivalTimePlanned END) AS arrivalTime,        (CASE WHEN js.departureTimeActual IS NOT NULL THEN js.departureTimeActual ELSE js.departureTimePlanned END) AS departureTime    FROM journey js            INNER JOIN intersecting_journey ji ON ((CASE WHEN js.arrivalTimeActual IS NOT NULL THEN js.arrivalTimeActual ELSE js.arrivalTimePlanned END) > ji.departureTime AND (CASE WHEN js.departureTimeActual IS NOT NULL THEN js.departureTimeActual ELSE js.departureTimePlanned END) < ji.arrivalTime)) SELECT id FROM intersecting_journey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter named query is the id of the starting journey; an unknown or null id gives an
    // empty seed and so an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Ids are collected in cursor order; the CTE has no ORDER BY.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the row id the database used for the new intent leg, which is a new id when the entity's
   * id is 0.
   */
  @Override
  public Single<Long> insertIntentLeg(final JourneyIntentLegEntity journeyIntentLeg) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        // The insert runs in its own transaction, so it is committed before the id is emitted.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id reported for the insert, boxed into the Long the
          // Single emits.
          final Long _result = __insertionAdapterOfJourneyIntentLegEntity.insertAndReturnId(journeyIntentLeg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Sets the invalidated flag and lastInvalidatedDate of one intent on subscription; an unknown id
   * changes nothing and still completes normally.
   */
  @Override
  public Completable updateJourneyIntentInvalidation(final String id, final boolean invalidated,
      final LocalDate date) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Acquire, bind, run and release happen inside call, so each subscription runs the update
        // with the captured arguments.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJourneyIntentInvalidation.acquire();
        int _argIndex = 1;
        // The boolean is stored as 1 or 0, which getStaleJourneyIntents tests with invalidated = 0
        // and invalidated = 1.
        final int _tmp = invalidated ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Argument positions follow the placeholders in the UPDATE: flag, date, then id.
        _argIndex = 2;
        // A null date, or one the converter turns into null, stores NULL, and
        // getStaleJourneyIntents never selects such a row while it stays invalidated.
        final String _tmp_1 = LocalDateConverter.formatDate(date);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            // The changed-row count is discarded, which is why an unknown id is not reported.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateJourneyIntentInvalidation.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits ids of journeys whose time span overlaps the open window between startTime and endTime.
   */
  @Override
  public Single<List<String>> getJourneyIdsInTimeWindow(final Instant startTime,
      final Instant endTime) {
    // Actual times win over planned ones. A journey is kept when it arrives after the start and
    // departs before the end; for a window of 09:00 to 10:00, one running 08:30 to 09:15 is kept,
    // one ending exactly at 09:00 is not, and one leaving at 10:00 is not.
    final String _sql = "SELECT id FROM journey WHERE (CASE WHEN arrivalTimeActual IS NOT NULL THEN arrivalTimeActual ELSE arrivalTimePlanned END) > ? AND (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both window edges are bound as InstantConverter text, the same form the columns hold.
    final String _tmp = InstantConverter.toString(startTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = InstantConverter.toString(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        // A single query with no relations, so no transaction is opened.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits bookmarks not flagged deleted, as flat entities without their journeys.
   */
  @Override
  public Single<List<JourneyBookmarkEntity>> getActiveBookmarks() {
    // Positions 0 to 3 come from the aliased SELECT.
    final String _sql = "SELECT `journey_bookmark`.`id` AS `id`, `journey_bookmark`.`journeyId` AS `journeyId`, `journey_bookmark`.`createdAt` AS `createdAt`, `journey_bookmark`.`deleted` AS `deleted` FROM journey_bookmark WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<JourneyBookmarkEntity>>() {
      @Override
      @Nullable
      public List<JourneyBookmarkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<JourneyBookmarkEntity> _result = new ArrayList<JourneyBookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JourneyBookmarkEntity _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpJourneyId;
            if (_cursor.isNull(1)) {
              _tmpJourneyId = null;
            } else {
              _tmpJourneyId = _cursor.getString(1);
            }
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpCreatedAt = InstantConverter.fromString(_tmp);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpDeleted = _tmp_1 != 0;
            _item = new JourneyBookmarkEntity(_tmpId,_tmpJourneyId,_tmpCreatedAt,_tmpDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes the journey that the given bookmark points to, on subscription; the bookmark row
   * stays.
   */
  @Override
  public Completable deleteJourneyByBookmarkId(final String bookmarkId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Acquired inside call, so every subscription binds bookmarkId afresh.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteJourneyByBookmarkId.acquire();
        int _argIndex = 1;
        if (bookmarkId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookmarkId);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is not used, so a bookmark with no journey completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteJourneyByBookmarkId.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits only the ids of soft-deleted bookmarks, in cursor order.
   */
  @Override
  public Single<List<String>> getDeletedBookmarkIds() {
    final String _sql = "SELECT id FROM journey_bookmark WHERE deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits journeys by planned times only, ordered by planned departure, each with its legs and
   * their transit details.
   */
  @Override
  public Single<List<JourneyWithWaypoints>> getJourneysBetween(final Instant startTime,
      final Instant endTime) {
    // Rows pass when planned departure or planned arrival is at or after startTime, and planned
    // departure is at or before endTime. For 09:00 to 10:00, a journey 08:30 to 09:15 passes on
    // its arrival, one leaving 10:00 passes, and one leaving 10:30 does not.
    final String _sql = "SELECT * FROM journey WHERE (departureTimePlanned >= ? OR arrivalTimePlanned >= ?) AND departureTimePlanned <= ? ORDER BY departureTimePlanned ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(startTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // startTime is bound a second time because the SQL uses it twice, once for each side of the
    // OR.
    final String _tmp_1 = InstantConverter.toString(startTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // The end bound only limits planned departure; a journey may arrive after endTime and still be
    // included.
    final String _tmp_2 = InstantConverter.toString(endTime);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    return RxRoom.createSingle(new Callable<List<JourneyWithWaypoints>>() {
      @Override
      @Nullable
      public List<JourneyWithWaypoints> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy-capable cursor, since the rows are walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
            final int _cursorIndexOfPlannedDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimePlanned");
            final int _cursorIndexOfActualDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeActual");
            final int _cursorIndexOfDepartureTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimezone");
            final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
            final int _cursorIndexOfPlannedArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimePlanned");
            final int _cursorIndexOfActualArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeActual");
            final int _cursorIndexOfArrivalTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimezone");
            final int _cursorIndexOfIntermodal = CursorUtil.getColumnIndexOrThrow(_cursor, "intermodal");
            final int _cursorIndexOfFares = CursorUtil.getColumnIndexOrThrow(_cursor, "fares");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfFrequencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequencyType");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequency");
            final ArrayMap<String, ArrayList<LegWithDetails>> _collectionLegs = new ArrayMap<String, ArrayList<LegWithDetails>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionLegs.containsKey(_tmpKey)) {
                  _collectionLegs.put(_tmpKey, new ArrayList<LegWithDetails>());
                }
              }
            }
            // Rewinds after collecting ids; the second pass below keeps the ORDER BY order.
            _cursor.moveToPosition(-1);
            __fillLegs(_collectionLegs);
            // The result follows cursor order, so the ORDER BY on planned departure is kept.
            final List<JourneyWithWaypoints> _result = new ArrayList<JourneyWithWaypoints>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyWithWaypoints _item;
              final JourneyEntity _tmpJourney;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfPlannedDepartureTime) && _cursor.isNull(_cursorIndexOfActualDepartureTime) && _cursor.isNull(_cursorIndexOfDepartureTimezone) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime) && _cursor.isNull(_cursorIndexOfActualArrivalTime) && _cursor.isNull(_cursorIndexOfArrivalTimezone) && _cursor.isNull(_cursorIndexOfIntermodal) && _cursor.isNull(_cursorIndexOfFares) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDeparturePoi);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp_3);
                final Instant _tmpPlannedDepartureTime;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPlannedDepartureTime)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfPlannedDepartureTime);
                }
                _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_4);
                final Instant _tmpActualDepartureTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfActualDepartureTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfActualDepartureTime);
                }
                _tmpActualDepartureTime = InstantConverter.fromString(_tmp_5);
                final ZoneId _tmpDepartureTimezone;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDepartureTimezone)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfDepartureTimezone);
                }
                _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_6);
                final Poi _tmpArrivalPoi;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfArrivalPoi);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_7);
                final Instant _tmpPlannedArrivalTime;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
                }
                _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_8);
                final Instant _tmpActualArrivalTime;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfActualArrivalTime)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfActualArrivalTime);
                }
                _tmpActualArrivalTime = InstantConverter.fromString(_tmp_9);
                final ZoneId _tmpArrivalTimezone;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfArrivalTimezone)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfArrivalTimezone);
                }
                _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_10);
                final boolean _tmpIntermodal;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIntermodal);
                _tmpIntermodal = _tmp_11 != 0;
                final List<VibeFare> _tmpFares;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFares)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfFares);
                }
                _tmpFares = __vibeFareListConverter_1().fromJson(_tmp_12);
                final Map<String, String> _tmpAttributes;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfAttributes);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_14);
                final VibeFrequencyInfo _tmpFrequencyInfo;
                if (_cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequencyInfo = null;
                } else {
                  final VibeFrequency _tmpFrequencyType;
                  if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                    _tmpFrequencyType = null;
                  } else {
                    final String _tmp_16;
                    _tmp_16 = _cursor.getString(_cursorIndexOfFrequencyType);
                    _tmpFrequencyType = __vibeFrequency(_tmp_16);
                  }
                  final Integer _tmpFrequency;
                  if (_cursor.isNull(_cursorIndexOfFrequency)) {
                    _tmpFrequency = null;
                  } else {
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                  }
                  _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
                }
                _tmpJourney = new JourneyEntity(_tmpId,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpFrequencyInfo,_tmpIntermodal,_tmpFares,_tmpAttributes);
              }
              final ArrayList<LegWithDetails> _tmpItemsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpItemsCollection = _collectionLegs.get(_tmpKey_1);
              } else {
                _tmpItemsCollection = new ArrayList<LegWithDetails>();
              }
              _item = new JourneyWithWaypoints();
              _item.setJourney(_tmpJourney);
              _item.setItems(_tmpItemsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits an active bookmark together with its full journey, legs and transit details, or
   * completes empty when no active bookmark has the id.
   */
  @Override
  public Maybe<JourneyBundle> getBookmarkById(final String id) {
    // A soft-deleted bookmark makes the Maybe complete empty even though its row still exists.
    final String _sql = "SELECT * FROM journey_bookmark WHERE journey_bookmark.id = ? AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<JourneyBundle>() {
      @Override
      @Nullable
      public JourneyBundle call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Maps journeyId to the journey __fillJourneys builds; values start as null and stay
            // null for ids with no journey row.
            final ArrayMap<String, JourneyWithWaypoints> _collectionDetails = new ArrayMap<String, JourneyWithWaypoints>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey != null) {
                // A null value is only a placeholder; __fillJourneys replaces it when the journey
                // is found.
                _collectionDetails.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads full journeys for the collected ids, and through __fillJourneys also their
            // legs and each leg's transit details.
            __fillJourneys(_collectionDetails);
            final JourneyBundle _result;
            // Only the first bookmark row is used.
            if (_cursor.moveToFirst()) {
              final JourneyBookmarkEntity _tmpJourney;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfJourneyId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpJourneyId;
                if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                  _tmpJourneyId = null;
                } else {
                  _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
                }
                final Instant _tmpCreatedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = InstantConverter.fromString(_tmp);
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _tmpJourney = new JourneyBookmarkEntity(_tmpId,_tmpJourneyId,_tmpCreatedAt,_tmpDeleted);
              }
              final JourneyWithWaypoints _tmpDetails;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey_1 != null) {
                // null when the bookmark's journey has been deleted, so the bundle carries the
                // bookmark with null details.
                _tmpDetails = _collectionDetails.get(_tmpKey_1);
              } else {
                _tmpDetails = null;
              }
              // Pairs the bookmark entity with its journey details in one bundle.
              _result = new JourneyBundle();
              _result.setJourney(_tmpJourney);
              _result.setDetails(_tmpDetails);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the journeys whose ids are in the list, each with legs and transit details, in cursor
   * order rather than list order.
   */
  @Override
  public Single<List<JourneyWithWaypoints>> getJourneysByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built per call with one placeholder per id, e.g. three ids give IN (?,?,?).
    _stringBuilder.append("SELECT * FROM journey WHERE id IN (");
    // A null list still gets one placeholder, bound to NULL below, which matches no row; an empty
    // list gets no placeholders, and SQLite treats an empty IN list as matching nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count passed here must equal the number of values bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in list order from position 1; a null element binds NULL and matches no
      // journey, and repeated ids do not repeat rows.
      for (String _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    return RxRoom.createSingle(new Callable<List<JourneyWithWaypoints>>() {
      @Override
      @Nullable
      public List<JourneyWithWaypoints> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy-capable cursor for the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
            final int _cursorIndexOfPlannedDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimePlanned");
            final int _cursorIndexOfActualDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimeActual");
            final int _cursorIndexOfDepartureTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "departureTimezone");
            final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
            final int _cursorIndexOfPlannedArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimePlanned");
            final int _cursorIndexOfActualArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimeActual");
            final int _cursorIndexOfArrivalTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalTimezone");
            final int _cursorIndexOfIntermodal = CursorUtil.getColumnIndexOrThrow(_cursor, "intermodal");
            final int _cursorIndexOfFares = CursorUtil.getColumnIndexOrThrow(_cursor, "fares");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfFrequencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequencyType");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_info_frequency");
            // Maps journey id to the leg list that __fillLegs appends to.
            final ArrayMap<String, ArrayList<LegWithDetails>> _collectionLegs = new ArrayMap<String, ArrayList<LegWithDetails>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionLegs.containsKey(_tmpKey)) {
                  _collectionLegs.put(_tmpKey, new ArrayList<LegWithDetails>());
                }
              }
            }
            // Rewinds before building the results.
            _cursor.moveToPosition(-1);
            __fillLegs(_collectionLegs);
            // Sized to the number of matching journeys, which may be fewer than the ids given.
            final List<JourneyWithWaypoints> _result = new ArrayList<JourneyWithWaypoints>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyWithWaypoints _item_1;
              final JourneyEntity _tmpJourney;
              // All 14 columns NULL gives a null journey.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfPlannedDepartureTime) && _cursor.isNull(_cursorIndexOfActualDepartureTime) && _cursor.isNull(_cursorIndexOfDepartureTimezone) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime) && _cursor.isNull(_cursorIndexOfActualArrivalTime) && _cursor.isNull(_cursorIndexOfArrivalTimezone) && _cursor.isNull(_cursorIndexOfIntermodal) && _cursor.isNull(_cursorIndexOfFares) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeparturePoi);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
                final Instant _tmpPlannedDepartureTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPlannedDepartureTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfPlannedDepartureTime);
                }
                _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_1);
                final Instant _tmpActualDepartureTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfActualDepartureTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfActualDepartureTime);
                }
                _tmpActualDepartureTime = InstantConverter.fromString(_tmp_2);
                final ZoneId _tmpDepartureTimezone;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDepartureTimezone)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDepartureTimezone);
                }
                _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_3);
                final Poi _tmpArrivalPoi;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfArrivalPoi);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
                final Instant _tmpPlannedArrivalTime;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
                }
                _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_5);
                final Instant _tmpActualArrivalTime;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfActualArrivalTime)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfActualArrivalTime);
                }
                _tmpActualArrivalTime = InstantConverter.fromString(_tmp_6);
                final ZoneId _tmpArrivalTimezone;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfArrivalTimezone)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfArrivalTimezone);
                }
                _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_7);
                final boolean _tmpIntermodal;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIntermodal);
                _tmpIntermodal = _tmp_8 != 0;
                final List<VibeFare> _tmpFares;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfFares)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfFares);
                }
                _tmpFares = __vibeFareListConverter_1().fromJson(_tmp_9);
                final Map<String, String> _tmpAttributes;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfAttributes);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_11);
                final VibeFrequencyInfo _tmpFrequencyInfo;
                if (_cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequencyInfo = null;
                } else {
                  final VibeFrequency _tmpFrequencyType;
                  if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                    _tmpFrequencyType = null;
                  } else {
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfFrequencyType);
                    _tmpFrequencyType = __vibeFrequency(_tmp_13);
                  }
                  final Integer _tmpFrequency;
                  if (_cursor.isNull(_cursorIndexOfFrequency)) {
                    _tmpFrequency = null;
                  } else {
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                  }
                  _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
                }
                // Same constructor order as the other journey reads.
                _tmpJourney = new JourneyEntity(_tmpId,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpFrequencyInfo,_tmpIntermodal,_tmpFares,_tmpAttributes);
              }
              final ArrayList<LegWithDetails> _tmpItemsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // The leg list for this journey, possibly empty.
                _tmpItemsCollection = _collectionLegs.get(_tmpKey_1);
              } else {
                _tmpItemsCollection = new ArrayList<LegWithDetails>();
              }
              _item_1 = new JourneyWithWaypoints();
              _item_1.setJourney(_tmpJourney);
              _item_1.setItems(_tmpItemsCollection);
              _result.add(_item_1);
            }
            // Commits after every journey is built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits intents that are not invalidated, or that were invalidated on a date other than the
   * given one, each with legs and transit details.
   */
  @Override
  public Single<List<JourneyIntentWithRelations>> getStaleJourneyIntents(
      final LocalDate date) {
    // For date 2024-05-02 an intent with invalidated 0 passes, one with invalidated 1 and date
    // 2024-05-01 passes, and one invalidated on 2024-05-02 does not. An invalidated row whose
    // lastInvalidatedDate is NULL never passes, because != against NULL is not true in SQL.
    final String _sql = "SELECT * FROM journey_intent WHERE (invalidated = 0 OR (invalidated = 1 AND lastInvalidatedDate != ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is formatted with the same converter that wrote lastInvalidatedDate, so the !=
    // compares text of one format.
    final String _tmp = LocalDateConverter.formatDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<List<JourneyIntentWithRelations>>() {
      @Override
      @Nullable
      public List<JourneyIntentWithRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy-capable cursor for the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
            final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
            final int _cursorIndexOfDepartureScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "departureScheduling");
            final int _cursorIndexOfViaPois = CursorUtil.getColumnIndexOrThrow(_cursor, "viaPois");
            final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
            final int _cursorIndexOfArrivalScheduling = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalScheduling");
            final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidated");
            final int _cursorIndexOfLastInvalidatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInvalidatedDate");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_endDate");
            final int _cursorIndexOfActiveDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "repeating_activeDaysOfWeek");
            // Maps intent id to the leg list __fillIntentLegs fills.
            final ArrayMap<String, ArrayList<IntentWithLeg>> _collectionRelations = new ArrayMap<String, ArrayList<IntentWithLeg>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionRelations.containsKey(_tmpKey)) {
                  _collectionRelations.put(_tmpKey, new ArrayList<IntentWithLeg>());
                }
              }
            }
            // Rewinds for the second pass.
            _cursor.moveToPosition(-1);
            __fillIntentLegs(_collectionRelations);
            final List<JourneyIntentWithRelations> _result = new ArrayList<JourneyIntentWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyIntentWithRelations _item;
              final JourneyIntentEntity _tmpJourneyIntent;
              // All 15 columns NULL gives a null intent.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfSourceName) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfDepartureScheduling) && _cursor.isNull(_cursorIndexOfViaPois) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfArrivalScheduling) && _cursor.isNull(_cursorIndexOfConfidence) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfLastInvalidatedDate) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfActiveDaysOfWeek)) {
                _tmpJourneyIntent = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpSourceId;
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                  _tmpSourceId = null;
                } else {
                  _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                final String _tmpSourceName;
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                  _tmpSourceName = null;
                } else {
                  _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                final Poi _tmpDeparturePoi;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeparturePoi);
                }
                _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp_1);
                final Scheduling _tmpDepartureScheduling;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDepartureScheduling)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfDepartureScheduling);
                }
                _tmpDepartureScheduling = __schedulingConverterOf().fromJson(_tmp_2);
                final List<Poi> _tmpViaPois;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfViaPois)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfViaPois);
                }
                _tmpViaPois = __poiListConverterOf().fromJson(_tmp_3);
                final Poi _tmpArrivalPoi;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfArrivalPoi);
                }
                _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_5);
                final Scheduling _tmpArrivalScheduling;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfArrivalScheduling)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfArrivalScheduling);
                }
                _tmpArrivalScheduling = __schedulingConverterOf().fromJson(_tmp_6);
                final Confidence _tmpConfidence;
                final String _tmp_7;
                // Confidence must be one of the four stored names or the read throws.
                _tmp_7 = _cursor.getString(_cursorIndexOfConfidence);
                _tmpConfidence = __confidence(_tmp_7);
                final boolean _tmpEnabled;
                final int _tmp_8;
                // The invalidated column goes into the enabled constructor slot here as well.
                _tmp_8 = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp_8 != 0;
                final LocalDate _tmpLastInvalidatedDate;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLastInvalidatedDate)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfLastInvalidatedDate);
                }
                _tmpLastInvalidatedDate = LocalDateConverter.parseDate(_tmp_9);
                final Map<String, String> _tmpAttributes;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfAttributes)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfAttributes);
                }
                _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_10);
                final VibeRepeating _tmpRepeating;
                // All three repeating columns NULL means no rule.
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfActiveDaysOfWeek)) {
                  _tmpRepeating = null;
                } else {
                  final LocalDate _tmpStartDate;
                  final String _tmp_12;
                  if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_12 = null;
                  } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfStartDate);
                  }
                  _tmpStartDate = LocalDateConverter.parseDate(_tmp_12);
                  final LocalDate _tmpEndDate;
                  final String _tmp_13;
                  if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_13 = null;
                  } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfEndDate);
                  }
                  _tmpEndDate = LocalDateConverter.parseDate(_tmp_13);
                  final Set<DayOfWeek> _tmpActiveDaysOfWeek;
                  final int _tmp_14;
                  _tmp_14 = _cursor.getInt(_cursorIndexOfActiveDaysOfWeek);
                  _tmpActiveDaysOfWeek = DayOfWeekConverter.toDays(_tmp_14);
                  _tmpRepeating = new VibeRepeating(_tmpStartDate,_tmpEndDate,_tmpActiveDaysOfWeek);
                }
                // Same constructor order as getAllJourneyIntents.
                _tmpJourneyIntent = new JourneyIntentEntity(_tmpId,_tmpSourceId,_tmpSourceName,_tmpDeparturePoi,_tmpDepartureScheduling,_tmpViaPois,_tmpArrivalPoi,_tmpArrivalScheduling,_tmpRepeating,_tmpConfidence,_tmpEnabled,_tmpLastInvalidatedDate,_tmpAttributes);
              }
              final ArrayList<IntentWithLeg> _tmpRelationsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // The leg list filled for this intent; it is empty when it has no legs.
                _tmpRelationsCollection = _collectionRelations.get(_tmpKey_1);
              } else {
                _tmpRelationsCollection = new ArrayList<IntentWithLeg>();
              }
              _item = new JourneyIntentWithRelations();
              _item.setJourneyIntent(_tmpJourneyIntent);
              _item.setRelations(_tmpRelationsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits active bookmarks whose journeyId is in the collection, each bundled with its full
   * journey, legs and transit details.
   */
  @Override
  public Single<List<JourneyBundle>> getBookmarksByJourneyIds(final Collection<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Soft-deleted bookmarks are left out by deleted = 0 before the IN list is applied.
    _stringBuilder.append("SELECT * FROM journey_bookmark WHERE deleted = 0 AND journeyId IN (");
    // A null collection gets one placeholder bound to NULL, which matches nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in the collection's iteration order; the result order still follows the
      // cursor.
      for (String _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    return RxRoom.createSingle(new Callable<List<JourneyBundle>>() {
      @Override
      @Nullable
      public List<JourneyBundle> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy-capable cursor, since the rows are walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Maps journeyId to the journey __fillJourneys builds; several bookmarks of one
            // journey share one map entry and so one journey object.
            final ArrayMap<String, JourneyWithWaypoints> _collectionDetails = new ArrayMap<String, JourneyWithWaypoints>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey != null) {
                // Placeholder values are null until __fillJourneys replaces them.
                _collectionDetails.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads the journeys for all collected ids in one pass, together with their legs and
            // transit details.
            __fillJourneys(_collectionDetails);
            final List<JourneyBundle> _result = new ArrayList<JourneyBundle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JourneyBundle _item_1;
              final JourneyBookmarkEntity _tmpJourney;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfJourneyId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpJourneyId;
                if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                  _tmpJourneyId = null;
                } else {
                  _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
                }
                final Instant _tmpCreatedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = InstantConverter.fromString(_tmp);
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _tmpJourney = new JourneyBookmarkEntity(_tmpId,_tmpJourneyId,_tmpCreatedAt,_tmpDeleted);
              }
              final JourneyWithWaypoints _tmpDetails;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey_1 != null) {
                // null when the journey row is gone, leaving a bundle with details set to null.
                _tmpDetails = _collectionDetails.get(_tmpKey_1);
              } else {
                _tmpDetails = null;
              }
              _item_1 = new JourneyBundle();
              _item_1.setJourney(_tmpJourney);
              _item_1.setDetails(_tmpDetails);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the stored cache-expiry instant, or completes empty when no marker row exists.
   */
  @Override
  public Maybe<Instant> getBookmarksCacheExpiry() {
    // Matches the literal written by setBookmarksCacheExpiry; no parameter is bound.
    final String _sql = "SELECT timestamp FROM synced WHERE data = 'journey_bookmarks_cache_expiry'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Instant>() {
      @Override
      @Nullable
      public Instant call() throws Exception {
        // A single-row read with no relations, so no transaction is opened.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Instant _result;
          // If several rows carried the literal, only the first one read would count.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL timestamp passes null to InstantConverter; a null result from it also makes
            // the Maybe complete empty.
            _result = InstantConverter.fromString(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the active bookmark of the journey with the earliest departure at or after the
   * timestamp, with its full details, or completes empty.
   */
  @Override
  public Maybe<JourneyBundle> getFirstBookmarkAfter(final Instant timestamp) {
    // The subquery picks one journey among all journeys, bookmarked or not, using actual departure
    // when set, else planned. If that earliest journey has no active bookmark the Maybe completes
    // empty, even when a later journey does have one.
    final String _sql = "SELECT * FROM journey_bookmark WHERE deleted = 0 AND journeyId IN (SELECT id FROM journey WHERE (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) >= ? ORDER BY (CASE WHEN departureTimeActual IS NOT NULL THEN departureTimeActual ELSE departureTimePlanned END) ASC LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is bound as InstantConverter text, the same form as the departure columns.
    final String _tmp = InstantConverter.toString(timestamp);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return Maybe.fromCallable(new Callable<JourneyBundle>() {
      @Override
      @Nullable
      public JourneyBundle call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy-capable cursor, since the bookmark rows are walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Holds at most one key, since the subquery yields one journey id.
            final ArrayMap<String, JourneyWithWaypoints> _collectionDetails = new ArrayMap<String, JourneyWithWaypoints>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey != null) {
                _collectionDetails.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fillJourneys(_collectionDetails);
            final JourneyBundle _result;
            // Only the first bookmark row is used; a journey with several active bookmarks gives
            // whichever the cursor returns first.
            if (_cursor.moveToFirst()) {
              final JourneyBookmarkEntity _tmpJourney;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfJourneyId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeleted)) {
                _tmpJourney = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpJourneyId;
                if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                  _tmpJourneyId = null;
                } else {
                  _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
                }
                final Instant _tmpCreatedAt;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = InstantConverter.fromString(_tmp_1);
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
                _tmpJourney = new JourneyBookmarkEntity(_tmpId,_tmpJourneyId,_tmpCreatedAt,_tmpDeleted);
              }
              final JourneyWithWaypoints _tmpDetails;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfJourneyId);
              }
              if (_tmpKey_1 != null) {
                // The journey filled by __fillJourneys for this bookmark, or null if it is
                // missing.
                _tmpDetails = _collectionDetails.get(_tmpKey_1);
              } else {
                _tmpDetails = null;
              }
              _result = new JourneyBundle();
              _result.setJourney(_tmpJourney);
              _result.setDetails(_tmpDetails);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Replaces each null value in the map with the journey whose id is its key, each carrying its
   * legs and their transit details; keys with no journey row keep null.
   */
  private void __fillJourneys(
      @NonNull final ArrayMap<String, JourneyWithWaypoints> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no query at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are fetched in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false tells RelationUtil that values are single objects, so results of each chunk are
      // copied back into this map; with 1500 keys and a limit of 999 the chunks hold 999 and 501
      // keys.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fillJourneys(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed in a fixed order, so the positions below are constants instead of name
    // lookups; changing the list means changing those positions.
    _stringBuilder.append("SELECT `id`,`departurePoi`,`departureTimePlanned`,`departureTimeActual`,`departureTimezone`,`arrivalPoi`,`arrivalTimePlanned`,`arrivalTimeActual`,`arrivalTimezone`,`intermodal`,`fares`,`attributes`,`freq_info_frequencyType`,`freq_info_frequency` FROM `journey` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    // One placeholder per key, all bound before the query runs.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Map keys are bound in key-set order; a null key binds NULL and matches nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Copy-capable cursor, because it is walked once for leg keys and once for building journeys.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the key column is missing from the result, the method returns and every value stays
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list; id sits at 0 both as a journey field and as the
      // key for the leg map.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfDeparturePoi = 1;
      final int _cursorIndexOfPlannedDepartureTime = 2;
      final int _cursorIndexOfActualDepartureTime = 3;
      final int _cursorIndexOfDepartureTimezone = 4;
      final int _cursorIndexOfArrivalPoi = 5;
      final int _cursorIndexOfPlannedArrivalTime = 6;
      final int _cursorIndexOfActualArrivalTime = 7;
      final int _cursorIndexOfArrivalTimezone = 8;
      final int _cursorIndexOfIntermodal = 9;
      final int _cursorIndexOfFares = 10;
      final int _cursorIndexOfAttributes = 11;
      final int _cursorIndexOfFrequencyType = 12;
      final int _cursorIndexOfFrequency = 13;
      // Maps each found journey id to the list that __fillLegs appends to.
      final ArrayMap<String, ArrayList<LegWithDetails>> _collectionLegs = new ArrayMap<String, ArrayList<LegWithDetails>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_tmpKey != null) {
          if (!_collectionLegs.containsKey(_tmpKey)) {
            _collectionLegs.put(_tmpKey, new ArrayList<LegWithDetails>());
          }
        }
      }
      // Rewinds for the second pass that builds the journeys.
      _cursor.moveToPosition(-1);
      // Loads legs and, through them, transit details for every journey found, before any journey
      // is built.
      __fillLegs(_collectionLegs);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // Only keys the caller asked for are filled; a row for any other id is skipped.
          if (_map.containsKey(_tmpKey_1)) {
            final JourneyWithWaypoints _item_1;
            final JourneyEntity _tmpJourney;
            // All 14 columns NULL gives a null journey inside a non-null wrapper.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfPlannedDepartureTime) && _cursor.isNull(_cursorIndexOfActualDepartureTime) && _cursor.isNull(_cursorIndexOfDepartureTimezone) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime) && _cursor.isNull(_cursorIndexOfActualArrivalTime) && _cursor.isNull(_cursorIndexOfArrivalTimezone) && _cursor.isNull(_cursorIndexOfIntermodal) && _cursor.isNull(_cursorIndexOfFares) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpJourney = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final Poi _tmpDeparturePoi;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDeparturePoi);
              }
              _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp);
              final Instant _tmpPlannedDepartureTime;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPlannedDepartureTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPlannedDepartureTime);
              }
              _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_1);
              final Instant _tmpActualDepartureTime;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfActualDepartureTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfActualDepartureTime);
              }
              _tmpActualDepartureTime = InstantConverter.fromString(_tmp_2);
              final ZoneId _tmpDepartureTimezone;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDepartureTimezone)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDepartureTimezone);
              }
              _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_3);
              final Poi _tmpArrivalPoi;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfArrivalPoi);
              }
              _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_4);
              final Instant _tmpPlannedArrivalTime;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
              }
              _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_5);
              final Instant _tmpActualArrivalTime;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfActualArrivalTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfActualArrivalTime);
              }
              _tmpActualArrivalTime = InstantConverter.fromString(_tmp_6);
              final ZoneId _tmpArrivalTimezone;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfArrivalTimezone)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfArrivalTimezone);
              }
              _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_7);
              final boolean _tmpIntermodal;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIntermodal);
              _tmpIntermodal = _tmp_8 != 0;
              final List<VibeFare> _tmpFares;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfFares)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfFares);
              }
              _tmpFares = __vibeFareListConverter_1().fromJson(_tmp_9);
              final Map<String, String> _tmpAttributes;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAttributes);
              }
              _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_11);
              final VibeFrequencyInfo _tmpFrequencyInfo;
              if (_cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpFrequencyInfo = null;
              } else {
                final VibeFrequency _tmpFrequencyType;
                if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                  _tmpFrequencyType = null;
                } else {
                  final String _tmp_13;
                  _tmp_13 = _cursor.getString(_cursorIndexOfFrequencyType);
                  _tmpFrequencyType = __vibeFrequency(_tmp_13);
                }
                final Integer _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                }
                _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
              }
              // Same constructor order as the journey reads above.
              _tmpJourney = new JourneyEntity(_tmpId,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpFrequencyInfo,_tmpIntermodal,_tmpFares,_tmpAttributes);
            }
            final ArrayList<LegWithDetails> _tmpItemsCollection;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_tmpKey_2 != null) {
              // The list __fillLegs filled for this journey, possibly empty.
              _tmpItemsCollection = _collectionLegs.get(_tmpKey_2);
            } else {
              _tmpItemsCollection = new ArrayList<LegWithDetails>();
            }
            _item_1 = new JourneyWithWaypoints();
            _item_1.setJourney(_tmpJourney);
            _item_1.setItems(_tmpItemsCollection);
            // put replaces the null placeholder; if two rows had one id, the later one would win.
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list in the map every leg whose journeyId is its key, each leg paired with its
   * transit details; lists of keys with no legs stay empty.
   */
  private void __fillLegs(@NonNull final ArrayMap<String, ArrayList<LegWithDetails>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are fetched in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true tells RelationUtil that values are lists; appends during a chunk go straight into the
      // same list objects held by this map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fillLegs(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fixed column order; the constant positions below depend on it.
    _stringBuilder.append("SELECT `id`,`journeyId`,`sourceName`,`sourceId`,`transitMode`,`departurePoi`,`departureTimePlanned`,`departureTimeActual`,`departureTimezone`,`arrivalPoi`,`arrivalTimePlanned`,`arrivalTimeActual`,`arrivalTimezone`,`distance`,`polyline`,`sharedMobilityDetails`,`trafficSeverity`,`trafficCongestions`,`trafficDelay`,`attributes`,`index`,`freq_info_frequencyType`,`freq_info_frequency`,`environment_impact_co2e` FROM `journey_leg` WHERE `journeyId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Copy-capable cursor, because it is walked once for leg ids and again to build legs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Legs are grouped by journeyId; if that column is missing, nothing is appended.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "journeyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions matching the SELECT list, 0 to 23.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfJourneyId = 1;
      final int _cursorIndexOfSourceName = 2;
      final int _cursorIndexOfSourceId = 3;
      final int _cursorIndexOfTransitMode = 4;
      final int _cursorIndexOfDeparturePoi = 5;
      final int _cursorIndexOfPlannedDepartureTime = 6;
      final int _cursorIndexOfActualDepartureTime = 7;
      final int _cursorIndexOfDepartureTimezone = 8;
      final int _cursorIndexOfArrivalPoi = 9;
      final int _cursorIndexOfPlannedArrivalTime = 10;
      final int _cursorIndexOfActualArrivalTime = 11;
      final int _cursorIndexOfArrivalTimezone = 12;
      final int _cursorIndexOfDistance = 13;
      final int _cursorIndexOfPolyline = 14;
      final int _cursorIndexOfSharedMobilityDetails = 15;
      final int _cursorIndexOfTrafficSeverity = 16;
      final int _cursorIndexOfTrafficCongestions = 17;
      final int _cursorIndexOfTrafficDelay = 18;
      final int _cursorIndexOfAttributes = 19;
      final int _cursorIndexOfSequence = 20;
      final int _cursorIndexOfFrequencyType = 21;
      final int _cursorIndexOfFrequency = 22;
      final int _cursorIndexOfEnvironmentImpactCo2e = 23;
      // Maps leg id to the transit details __fillDetailsByLegId finds; ids with no details keep
      // null.
      final ArrayMap<String, TransitDetailsEntity> _collectionLegDetails = new ArrayMap<String, TransitDetailsEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfId);
        }
        if (_tmpKey != null) {
          // A placeholder value that __fillDetailsByLegId replaces when details exist.
          _collectionLegDetails.put(_tmpKey, null);
        }
      }
      // Rewinds for the second pass.
      _cursor.moveToPosition(-1);
      // Loads transit details for every leg before the legs are built.
      __fillDetailsByLegId(_collectionLegDetails);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // The list for this leg's journey; a leg of a journey that was not asked for gives null
          // and is skipped.
          final ArrayList<LegWithDetails> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final LegWithDetails _item_1;
            final JourneyLegEntity _tmpLeg;
            // All 24 columns NULL gives a null leg inside a non-null wrapper.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfJourneyId) && _cursor.isNull(_cursorIndexOfSourceName) && _cursor.isNull(_cursorIndexOfSourceId) && _cursor.isNull(_cursorIndexOfTransitMode) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfPlannedDepartureTime) && _cursor.isNull(_cursorIndexOfActualDepartureTime) && _cursor.isNull(_cursorIndexOfDepartureTimezone) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime) && _cursor.isNull(_cursorIndexOfActualArrivalTime) && _cursor.isNull(_cursorIndexOfArrivalTimezone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPolyline) && _cursor.isNull(_cursorIndexOfSharedMobilityDetails) && _cursor.isNull(_cursorIndexOfTrafficSeverity) && _cursor.isNull(_cursorIndexOfTrafficCongestions) && _cursor.isNull(_cursorIndexOfTrafficDelay) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfEnvironmentImpactCo2e)) {
              _tmpLeg = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpJourneyId;
              if (_cursor.isNull(_cursorIndexOfJourneyId)) {
                _tmpJourneyId = null;
              } else {
                _tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
              }
              final String _tmpSourceName;
              if (_cursor.isNull(_cursorIndexOfSourceName)) {
                _tmpSourceName = null;
              } else {
                _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
              }
              final String _tmpSourceId;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpSourceId = null;
              } else {
                _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
              }
              final TransitMode _tmpTransitMode;
              final String _tmp;
              // Transit mode is read with no null check, so a leg row must hold a TransitMode name
              // or the read fails.
              _tmp = _cursor.getString(_cursorIndexOfTransitMode);
              _tmpTransitMode = __transitMode(_tmp);
              final Poi _tmpDeparturePoi;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeparturePoi);
              }
              _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp_1);
              final Instant _tmpPlannedDepartureTime;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPlannedDepartureTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPlannedDepartureTime);
              }
              _tmpPlannedDepartureTime = InstantConverter.fromString(_tmp_2);
              final Instant _tmpActualDepartureTime;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfActualDepartureTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfActualDepartureTime);
              }
              _tmpActualDepartureTime = InstantConverter.fromString(_tmp_3);
              final ZoneId _tmpDepartureTimezone;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDepartureTimezone)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDepartureTimezone);
              }
              _tmpDepartureTimezone = ZoneIdConverter.parseZoneId(_tmp_4);
              final Poi _tmpArrivalPoi;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfArrivalPoi);
              }
              _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_5);
              final Instant _tmpPlannedArrivalTime;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
              }
              _tmpPlannedArrivalTime = InstantConverter.fromString(_tmp_6);
              final Instant _tmpActualArrivalTime;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfActualArrivalTime)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfActualArrivalTime);
              }
              _tmpActualArrivalTime = InstantConverter.fromString(_tmp_7);
              final ZoneId _tmpArrivalTimezone;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfArrivalTimezone)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfArrivalTimezone);
              }
              _tmpArrivalTimezone = ZoneIdConverter.parseZoneId(_tmp_8);
              final Integer _tmpDistance;
              if (_cursor.isNull(_cursorIndexOfDistance)) {
                _tmpDistance = null;
              } else {
                // Distance comes back as an Integer; NULL stays null rather than 0.
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              }
              final String _tmpPolyline;
              if (_cursor.isNull(_cursorIndexOfPolyline)) {
                _tmpPolyline = null;
              } else {
                _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline);
              }
              final SharedMobilityDetails _tmpSharedMobilityDetails;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSharedMobilityDetails)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSharedMobilityDetails);
              }
              _tmpSharedMobilityDetails = __sharedMobilityDetailsConverterOf().fromJson(_tmp_9);
              final TrafficSeverity _tmpTrafficSeverity;
              if (_cursor.isNull(_cursorIndexOfTrafficSeverity)) {
                _tmpTrafficSeverity = null;
              } else {
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfTrafficSeverity);
                // Traffic severity is optional; a stored name must match a TrafficSeverity
                // constant.
                _tmpTrafficSeverity = __trafficSeverity(_tmp_10);
              }
              final List<TrafficCongestion> _tmpTrafficCongestions;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfTrafficCongestions)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfTrafficCongestions);
              }
              _tmpTrafficCongestions = __trafficCongestionConverterOf().fromJson(_tmp_11);
              final Long _tmpTrafficDelay;
              if (_cursor.isNull(_cursorIndexOfTrafficDelay)) {
                _tmpTrafficDelay = null;
              } else {
                // Traffic delay comes back as a Long, null when the column is NULL.
                _tmpTrafficDelay = _cursor.getLong(_cursorIndexOfTrafficDelay);
              }
              final Map<String, String> _tmpAttributes;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAttributes);
              }
              _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_13);
              final int _tmpSequence;
              // The index column becomes the leg's sequence; getInt reads NULL as 0.
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
              final VibeFrequencyInfo _tmpFrequencyInfo;
              // Both frequency columns NULL means no frequency info, as for journeys.
              if (_cursor.isNull(_cursorIndexOfFrequencyType) && _cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpFrequencyInfo = null;
              } else {
                final VibeFrequency _tmpFrequencyType;
                if (_cursor.isNull(_cursorIndexOfFrequencyType)) {
                  _tmpFrequencyType = null;
                } else {
                  final String _tmp_15;
                  _tmp_15 = _cursor.getString(_cursorIndexOfFrequencyType);
                  _tmpFrequencyType = __vibeFrequency(_tmp_15);
                }
                final Integer _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                }
                _tmpFrequencyInfo = new VibeFrequencyInfo(_tmpFrequencyType,_tmpFrequency);
              }
              final EnvironmentImpact _tmpEnvironmentImpact;
              // A non-NULL co2e, even 0, creates an EnvironmentImpact; NULL gives none.
              if (!_cursor.isNull(_cursorIndexOfEnvironmentImpactCo2e)) {
                final long _tmpEnvironmentImpactCo2e;
                _tmpEnvironmentImpactCo2e = _cursor.getLong(_cursorIndexOfEnvironmentImpactCo2e);
                _tmpEnvironmentImpact = new EnvironmentImpact(_tmpEnvironmentImpactCo2e);
              } else {
                _tmpEnvironmentImpact = null;
              }
              // Constructor order differs from column order: frequency info and environment impact
              // come before attributes and sequence.
              _tmpLeg = new JourneyLegEntity(_tmpId,_tmpJourneyId,_tmpSourceName,_tmpSourceId,_tmpTransitMode,_tmpDeparturePoi,_tmpPlannedDepartureTime,_tmpActualDepartureTime,_tmpDepartureTimezone,_tmpArrivalPoi,_tmpPlannedArrivalTime,_tmpActualArrivalTime,_tmpArrivalTimezone,_tmpDistance,_tmpPolyline,_tmpSharedMobilityDetails,_tmpTrafficSeverity,_tmpTrafficCongestions,_tmpTrafficDelay,_tmpFrequencyInfo,_tmpEnvironmentImpact,_tmpAttributes,_tmpSequence);
            }
            final TransitDetailsEntity _tmpDetails;
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
            }
            if (_tmpKey_2 != null) {
              // The details __fillDetailsByLegId found for this leg id, or null.
              _tmpDetails = _collectionLegDetails.get(_tmpKey_2);
            } else {
              _tmpDetails = null;
            }
            _item_1 = new LegWithDetails();
            _item_1.setLeg(_tmpLeg);
            _item_1.setLegDetails(_tmpDetails);
            // Legs are appended in cursor order; the query has no ORDER BY, so the list follows
            // row order rather than the index column.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null value in the map with the transit details row whose legId is its key; keys
   * with no details keep null.
   */
  private void __fillDetailsByLegId(
      @NonNull final ArrayMap<String, TransitDetailsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are fetched in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because each key maps to one details object, so the chunk results are copied back
      // into this map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fillDetailsByLegId(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fixed column order; the constant positions below rely on it.
    _stringBuilder.append("SELECT `id`,`legId`,`legIntentId`,`transportId`,`gtfsRouteId`,`headsign`,`tripHeadsign`,`serviceType`,`serviceName`,`serviceShortName`,`operatorCode`,`operatorName`,`departurePlatformPlanned`,`departurePlatformActual`,`arrivalPlatformPlanned`,`arrivalPlatformActual`,`color`,`textColor`,`icon`,`iconShape`,`frequency`,`firstClassOccupancy`,`secondClassOccupancy`,`connectionWarning`,`cancelled`,`sections`,`serviceMessages`,`seatReservations` FROM `transit_details` WHERE `legId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false: the cursor is read in a single pass, so no in-memory copy is asked for.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the legId column is missing, nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "legId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 27 matching the SELECT list.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLegId = 1;
      final int _cursorIndexOfLegIntentId = 2;
      final int _cursorIndexOfTransportId = 3;
      final int _cursorIndexOfGtfsRouteId = 4;
      final int _cursorIndexOfHeadsign = 5;
      final int _cursorIndexOfTripHeadsign = 6;
      final int _cursorIndexOfServiceType = 7;
      final int _cursorIndexOfServiceName = 8;
      final int _cursorIndexOfServiceShortName = 9;
      final int _cursorIndexOfOperatorCode = 10;
      final int _cursorIndexOfOperatorName = 11;
      final int _cursorIndexOfDeparturePlatformPlanned = 12;
      final int _cursorIndexOfDeparturePlatformActual = 13;
      final int _cursorIndexOfArrivalPlatformPlanned = 14;
      final int _cursorIndexOfArrivalPlatformActual = 15;
      final int _cursorIndexOfColor = 16;
      final int _cursorIndexOfTextColor = 17;
      final int _cursorIndexOfIcon = 18;
      final int _cursorIndexOfIconShape = 19;
      final int _cursorIndexOfFrequency = 20;
      final int _cursorIndexOfFirstClassOccupancy = 21;
      final int _cursorIndexOfSecondClassOccupancy = 22;
      final int _cursorIndexOfConnectionWarning = 23;
      final int _cursorIndexOfCancelled = 24;
      final int _cursorIndexOfSections = 25;
      final int _cursorIndexOfServiceMessages = 26;
      final int _cursorIndexOfSeatReservations = 27;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only keys that were asked for are filled.
          if (_map.containsKey(_tmpKey)) {
            final TransitDetailsEntity _item_1;
            final String _tmpLegId;
            if (_cursor.isNull(_cursorIndexOfLegId)) {
              _tmpLegId = null;
            } else {
              _tmpLegId = _cursor.getString(_cursorIndexOfLegId);
            }
            final Long _tmpLegIntentId;
            if (_cursor.isNull(_cursorIndexOfLegIntentId)) {
              _tmpLegIntentId = null;
            } else {
              // legIntentId is an optional Long, null when the details belong to no intent leg.
              _tmpLegIntentId = _cursor.getLong(_cursorIndexOfLegIntentId);
            }
            final String _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getString(_cursorIndexOfTransportId);
            }
            final String _tmpGtfsRouteId;
            if (_cursor.isNull(_cursorIndexOfGtfsRouteId)) {
              _tmpGtfsRouteId = null;
            } else {
              _tmpGtfsRouteId = _cursor.getString(_cursorIndexOfGtfsRouteId);
            }
            final String _tmpHeadsign;
            if (_cursor.isNull(_cursorIndexOfHeadsign)) {
              _tmpHeadsign = null;
            } else {
              _tmpHeadsign = _cursor.getString(_cursorIndexOfHeadsign);
            }
            final String _tmpTripHeadsign;
            if (_cursor.isNull(_cursorIndexOfTripHeadsign)) {
              _tmpTripHeadsign = null;
            } else {
              _tmpTripHeadsign = _cursor.getString(_cursorIndexOfTripHeadsign);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            final String _tmpServiceShortName;
            if (_cursor.isNull(_cursorIndexOfServiceShortName)) {
              _tmpServiceShortName = null;
            } else {
              _tmpServiceShortName = _cursor.getString(_cursorIndexOfServiceShortName);
            }
            final String _tmpOperatorCode;
            if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
              _tmpOperatorCode = null;
            } else {
              _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
            }
            final String _tmpOperatorName;
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _tmpOperatorName = null;
            } else {
              _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            final String _tmpDeparturePlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformPlanned)) {
              _tmpDeparturePlatformPlanned = null;
            } else {
              _tmpDeparturePlatformPlanned = _cursor.getString(_cursorIndexOfDeparturePlatformPlanned);
            }
            final String _tmpDeparturePlatformActual;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformActual)) {
              _tmpDeparturePlatformActual = null;
            } else {
              _tmpDeparturePlatformActual = _cursor.getString(_cursorIndexOfDeparturePlatformActual);
            }
            final String _tmpArrivalPlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformPlanned)) {
              _tmpArrivalPlatformPlanned = null;
            } else {
              _tmpArrivalPlatformPlanned = _cursor.getString(_cursorIndexOfArrivalPlatformPlanned);
            }
            final String _tmpArrivalPlatformActual;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformActual)) {
              _tmpArrivalPlatformActual = null;
            } else {
              _tmpArrivalPlatformActual = _cursor.getString(_cursorIndexOfArrivalPlatformActual);
            }
            final int _tmpColor;
            // Colors are read as plain ints; a NULL color reads as 0.
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final int _tmpTextColor;
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
            final Uri _tmpIcon;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIcon);
            }
            // The icon text is turned into a Uri through UriConverter.uriFromString.
            _tmpIcon = UriConverter.uriFromString(_tmp);
            final String _tmpIconShape;
            if (_cursor.isNull(_cursorIndexOfIconShape)) {
              _tmpIconShape = null;
            } else {
              _tmpIconShape = _cursor.getString(_cursorIndexOfIconShape);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            final VibeTransitOccupancy _tmpFirstClassOccupancy;
            final String _tmp_1;
            // Occupancy values are read with no null check, so both occupancy columns must hold
            // names __vibeTransitOccupancy knows.
            _tmp_1 = _cursor.getString(_cursorIndexOfFirstClassOccupancy);
            _tmpFirstClassOccupancy = __vibeTransitOccupancy(_tmp_1);
            final VibeTransitOccupancy _tmpSecondClassOccupancy;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSecondClassOccupancy);
            _tmpSecondClassOccupancy = __vibeTransitOccupancy(_tmp_2);
            final boolean _tmpConnectionWarning;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfConnectionWarning);
            // Connection warning and cancelled are 1 or 0 flags; NULL reads as false.
            _tmpConnectionWarning = _tmp_3 != 0;
            final boolean _tmpCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_4 != 0;
            final List<VibeSection> _tmpSections;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSections);
            }
            // Sections, service messages and seat reservations are each one JSON list column with
            // its own converter.
            _tmpSections = __vibeSectionConverterOf().fromJson(_tmp_5);
            final List<VibeServiceMessage> _tmpServiceMessages;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfServiceMessages)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfServiceMessages);
            }
            _tmpServiceMessages = __vibeServiceMessageListConverterOf().fromJson(_tmp_7);
            final List<VibeSeatReservation> _tmpSeatReservations;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSeatReservations)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSeatReservations);
            }
            _tmpSeatReservations = __vibeSeatReservationListConverterOf().fromJson(_tmp_9);
            _item_1 = new TransitDetailsEntity(_tmpLegId,_tmpLegIntentId,_tmpTransportId,_tmpGtfsRouteId,_tmpHeadsign,_tmpTripHeadsign,_tmpServiceType,_tmpServiceName,_tmpServiceShortName,_tmpOperatorCode,_tmpOperatorName,_tmpDeparturePlatformPlanned,_tmpDeparturePlatformActual,_tmpArrivalPlatformPlanned,_tmpArrivalPlatformActual,_tmpColor,_tmpTextColor,_tmpIcon,_tmpIconShape,_tmpFrequency,_tmpFirstClassOccupancy,_tmpSecondClassOccupancy,_tmpConnectionWarning,_tmpCancelled,_tmpSections,_tmpServiceMessages,_tmpSeatReservations);
            // The id is not a constructor argument and is set right after construction.
            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            // put overwrites, so if several rows share a legId the last one read wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list in the map every intent leg whose journeyIntentId is its key, each paired
   * with the transit details found by that leg's numeric id.
   */
  private void __fillIntentLegs(
      @NonNull final ArrayMap<String, ArrayList<IntentWithLeg>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are fetched in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true because values are lists, so appends land directly in the caller's list objects.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fillIntentLegs(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fixed column order; positions below are constants.
    _stringBuilder.append("SELECT `id`,`journeyIntentId`,`transitMode`,`departurePoi`,`departureScheduling`,`arrivalPoi`,`arrivalScheduling`,`attributes`,`index` FROM `journey_intent_leg` WHERE `journeyIntentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Copy-capable cursor, because it is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If journeyIntentId is missing from the result, nothing is appended.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "journeyIntentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // id is at position 0, used both as the leg's own id and as the details key.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfJourneyIntentId = 1;
      final int _cursorIndexOfTransitMode = 2;
      final int _cursorIndexOfDeparturePoi = 3;
      final int _cursorIndexOfDepartureScheduling = 4;
      final int _cursorIndexOfArrivalPoi = 5;
      final int _cursorIndexOfArrivalScheduling = 6;
      final int _cursorIndexOfAttributes = 7;
      final int _cursorIndexOfIndex = 8;
      // Keyed by long because intent leg ids are numeric; __fillDetailsByLegIntentId matches them
      // against legIntentId.
      final LongSparseArray<TransitDetailsEntity> _collectionLegDetails = new LongSparseArray<TransitDetailsEntity>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_cursorIndexOfId_1);
        }
        if (_tmpKey != null) {
          // Placeholder value, replaced when transit details exist for this intent leg.
          _collectionLegDetails.put(_tmpKey, null);
        }
      }
      // Rewinds for the second pass.
      _cursor.moveToPosition(-1);
      // Loads transit details for every intent leg before the legs are built.
      __fillDetailsByLegIntentId(_collectionLegDetails);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          // The list for this leg's intent; rows of other intents give null and are skipped.
          final ArrayList<IntentWithLeg> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final IntentWithLeg _item_1;
            final JourneyIntentLegEntity _tmpIntent;
            // All nine columns NULL gives a null intent leg inside a non-null wrapper.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfJourneyIntentId) && _cursor.isNull(_cursorIndexOfTransitMode) && _cursor.isNull(_cursorIndexOfDeparturePoi) && _cursor.isNull(_cursorIndexOfDepartureScheduling) && _cursor.isNull(_cursorIndexOfArrivalPoi) && _cursor.isNull(_cursorIndexOfArrivalScheduling) && _cursor.isNull(_cursorIndexOfAttributes) && _cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIntent = null;
            } else {
              final String _tmpJourneyIntentId;
              if (_cursor.isNull(_cursorIndexOfJourneyIntentId)) {
                _tmpJourneyIntentId = null;
              } else {
                _tmpJourneyIntentId = _cursor.getString(_cursorIndexOfJourneyIntentId);
              }
              final TransitMode _tmpTransitMode;
              if (_cursor.isNull(_cursorIndexOfTransitMode)) {
                _tmpTransitMode = null;
              } else {
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTransitMode);
                // Transit mode is optional on intent legs; NULL stays null.
                _tmpTransitMode = __transitMode(_tmp);
              }
              final Poi _tmpDeparturePoi;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeparturePoi);
              }
              _tmpDeparturePoi = __poiConverterOf().fromJson(_tmp_1);
              final Scheduling _tmpDepartureScheduling;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDepartureScheduling)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDepartureScheduling);
              }
              _tmpDepartureScheduling = __schedulingConverterOf().fromJson(_tmp_2);
              final Poi _tmpArrivalPoi;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfArrivalPoi);
              }
              _tmpArrivalPoi = __poiConverterOf().fromJson(_tmp_3);
              final Scheduling _tmpArrivalScheduling;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfArrivalScheduling)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfArrivalScheduling);
              }
              _tmpArrivalScheduling = __schedulingConverterOf().fromJson(_tmp_4);
              final Map<String, String> _tmpAttributes;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfAttributes);
              }
              _tmpAttributes = __jsonMapConverter_1().fromJson(_tmp_5);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
              _tmpIntent = new JourneyIntentLegEntity(_tmpJourneyIntentId,_tmpTransitMode,_tmpDeparturePoi,_tmpDepartureScheduling,_tmpArrivalPoi,_tmpArrivalScheduling,_tmpAttributes,_tmpIndex);
              // The id is set after construction, read as an int.
              _tmpIntent.setId(_cursor.getInt(_cursorIndexOfId));
            }
            final TransitDetailsEntity _tmpLeg;
            final Long _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId_1);
            }
            if (_tmpKey_2 != null) {
              // The transit details for this intent leg, or null if none were found.
              _tmpLeg = _collectionLegDetails.get(_tmpKey_2);
            } else {
              _tmpLeg = null;
            }
            _item_1 = new IntentWithLeg();
            _item_1.setIntent(_tmpIntent);
            _item_1.setLeg(_tmpLeg);
            // Appended in cursor order; the query has no ORDER BY on index.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null value in the sparse array with the transit details row whose legIntentId is
   * its key; keys with no row keep null.
   */
  private void __fillDetailsByLegIntentId(
      @NonNull final LongSparseArray<TransitDetailsEntity> _map) {
    // No keys means no query.
    if (_map.isEmpty()) {
      return;
    }
    // Oversized key sets are fetched in chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false because each key holds one details object, so chunk results are copied back into
      // this array.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fillDetailsByLegIntentId(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same columns as the legId lookup, but matched on legIntentId.
    _stringBuilder.append("SELECT `id`,`legId`,`legIntentId`,`transportId`,`gtfsRouteId`,`headsign`,`tripHeadsign`,`serviceType`,`serviceName`,`serviceShortName`,`operatorCode`,`operatorName`,`departurePlatformPlanned`,`departurePlatformActual`,`arrivalPlatformPlanned`,`arrivalPlatformActual`,`color`,`textColor`,`icon`,`iconShape`,`frequency`,`firstClassOccupancy`,`secondClassOccupancy`,`connectionWarning`,`cancelled`,`sections`,`serviceMessages`,`seatReservations` FROM `transit_details` WHERE `legIntentId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // Keys are walked by position with keyAt and bound as longs, never NULL.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Single-pass cursor, so no copy is asked for.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If legIntentId is missing from the result, nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "legIntentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLegId = 1;
      final int _cursorIndexOfLegIntentId = 2;
      final int _cursorIndexOfTransportId = 3;
      final int _cursorIndexOfGtfsRouteId = 4;
      final int _cursorIndexOfHeadsign = 5;
      final int _cursorIndexOfTripHeadsign = 6;
      final int _cursorIndexOfServiceType = 7;
      final int _cursorIndexOfServiceName = 8;
      final int _cursorIndexOfServiceShortName = 9;
      final int _cursorIndexOfOperatorCode = 10;
      final int _cursorIndexOfOperatorName = 11;
      final int _cursorIndexOfDeparturePlatformPlanned = 12;
      final int _cursorIndexOfDeparturePlatformActual = 13;
      final int _cursorIndexOfArrivalPlatformPlanned = 14;
      final int _cursorIndexOfArrivalPlatformActual = 15;
      final int _cursorIndexOfColor = 16;
      final int _cursorIndexOfTextColor = 17;
      final int _cursorIndexOfIcon = 18;
      final int _cursorIndexOfIconShape = 19;
      final int _cursorIndexOfFrequency = 20;
      final int _cursorIndexOfFirstClassOccupancy = 21;
      final int _cursorIndexOfSecondClassOccupancy = 22;
      final int _cursorIndexOfConnectionWarning = 23;
      final int _cursorIndexOfCancelled = 24;
      final int _cursorIndexOfSections = 25;
      final int _cursorIndexOfServiceMessages = 26;
      final int _cursorIndexOfSeatReservations = 27;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only keys that were asked for are filled.
          if (_map.containsKey(_tmpKey)) {
            final TransitDetailsEntity _item_1;
            final String _tmpLegId;
            if (_cursor.isNull(_cursorIndexOfLegId)) {
              _tmpLegId = null;
            } else {
              _tmpLegId = _cursor.getString(_cursorIndexOfLegId);
            }
            final Long _tmpLegIntentId;
            if (_cursor.isNull(_cursorIndexOfLegIntentId)) {
              _tmpLegIntentId = null;
            } else {
              _tmpLegIntentId = _cursor.getLong(_cursorIndexOfLegIntentId);
            }
            final String _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getString(_cursorIndexOfTransportId);
            }
            final String _tmpGtfsRouteId;
            if (_cursor.isNull(_cursorIndexOfGtfsRouteId)) {
              _tmpGtfsRouteId = null;
            } else {
              _tmpGtfsRouteId = _cursor.getString(_cursorIndexOfGtfsRouteId);
            }
            final String _tmpHeadsign;
            if (_cursor.isNull(_cursorIndexOfHeadsign)) {
              _tmpHeadsign = null;
            } else {
              _tmpHeadsign = _cursor.getString(_cursorIndexOfHeadsign);
            }
            final String _tmpTripHeadsign;
            if (_cursor.isNull(_cursorIndexOfTripHeadsign)) {
              _tmpTripHeadsign = null;
            } else {
              _tmpTripHeadsign = _cursor.getString(_cursorIndexOfTripHeadsign);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            final String _tmpServiceShortName;
            if (_cursor.isNull(_cursorIndexOfServiceShortName)) {
              _tmpServiceShortName = null;
            } else {
              _tmpServiceShortName = _cursor.getString(_cursorIndexOfServiceShortName);
            }
            final String _tmpOperatorCode;
            if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
              _tmpOperatorCode = null;
            } else {
              _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
            }
            final String _tmpOperatorName;
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _tmpOperatorName = null;
            } else {
              _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            final String _tmpDeparturePlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformPlanned)) {
              _tmpDeparturePlatformPlanned = null;
            } else {
              _tmpDeparturePlatformPlanned = _cursor.getString(_cursorIndexOfDeparturePlatformPlanned);
            }
            final String _tmpDeparturePlatformActual;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformActual)) {
              _tmpDeparturePlatformActual = null;
            } else {
              _tmpDeparturePlatformActual = _cursor.getString(_cursorIndexOfDeparturePlatformActual);
            }
            final String _tmpArrivalPlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformPlanned)) {
              _tmpArrivalPlatformPlanned = null;
            } else {
              _tmpArrivalPlatformPlanned = _cursor.getString(_cursorIndexOfArrivalPlatformPlanned);
            }
            final String _tmpArrivalPlatformActual;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformActual)) {
              _tmpArrivalPlatformActual = null;
            } else {
              _tmpArrivalPlatformActual = _cursor.getString(_cursorIndexOfArrivalPlatformActual);
            }
            final int _tmpColor;
            // A NULL color reads as 0.
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final int _tmpTextColor;
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
            final Uri _tmpIcon;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIcon);
            }
            _tmpIcon = UriConverter.uriFromString(_tmp);
            final String _tmpIconShape;
            if (_cursor.isNull(_cursorIndexOfIconShape)) {
              _tmpIconShape = null;
            } else {
              _tmpIconShape = _cursor.getString(_cursorIndexOfIconShape);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            final VibeTransitOccupancy _tmpFirstClassOccupancy;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFirstClassOccupancy);
            // Occupancy names must match VibeTransitOccupancy constants or the read throws.
            _tmpFirstClassOccupancy = __vibeTransitOccupancy(_tmp_1);
            final VibeTransitOccupancy _tmpSecondClassOccupancy;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSecondClassOccupancy);
            _tmpSecondClassOccupancy = __vibeTransitOccupancy(_tmp_2);
            final boolean _tmpConnectionWarning;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfConnectionWarning);
            _tmpConnectionWarning = _tmp_3 != 0;
            final boolean _tmpCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_4 != 0;
            final List<VibeSection> _tmpSections;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSections);
            }
            _tmpSections = __vibeSectionConverterOf().fromJson(_tmp_5);
            final List<VibeServiceMessage> _tmpServiceMessages;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfServiceMessages)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfServiceMessages);
            }
            _tmpServiceMessages = __vibeServiceMessageListConverterOf().fromJson(_tmp_7);
            final List<VibeSeatReservation> _tmpSeatReservations;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSeatReservations)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSeatReservations);
            }
            _tmpSeatReservations = __vibeSeatReservationListConverterOf().fromJson(_tmp_9);
            _item_1 = new TransitDetailsEntity(_tmpLegId,_tmpLegIntentId,_tmpTransportId,_tmpGtfsRouteId,_tmpHeadsign,_tmpTripHeadsign,_tmpServiceType,_tmpServiceName,_tmpServiceShortName,_tmpOperatorCode,_tmpOperatorName,_tmpDeparturePlatformPlanned,_tmpDeparturePlatformActual,_tmpArrivalPlatformPlanned,_tmpArrivalPlatformActual,_tmpColor,_tmpTextColor,_tmpIcon,_tmpIconShape,_tmpFrequency,_tmpFirstClassOccupancy,_tmpSecondClassOccupancy,_tmpConnectionWarning,_tmpCancelled,_tmpSections,_tmpServiceMessages,_tmpSeatReservations);
            // The id is set after construction from position 0.
            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            // Later rows with the same legIntentId overwrite earlier ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up the converter once from the database and caches it; synchronized so concurrent first
   * calls from different threads store and return one instance.
   */
  private synchronized PoiTypeConverter __poiConverterOf() {
    if (__poiTypeConverter == null) {
      __poiTypeConverter = __db.getTypeConverter(PoiTypeConverter.class);
    }
    return __poiTypeConverter;
  }

  /**
   * Same lazy, synchronized lookup for the scheduling converter.
   */
  private synchronized SchedulingConverter __schedulingConverterOf() {
    if (__schedulingConverter == null) {
      __schedulingConverter = __db.getTypeConverter(SchedulingConverter.class);
    }
    return __schedulingConverter;
  }

  /**
   * Same lazy, synchronized lookup for the sections converter.
   */
  private synchronized VibeSectionConverter __vibeSectionConverterOf() {
    if (__vibeSectionConverter == null) {
      __vibeSectionConverter = __db.getTypeConverter(VibeSectionConverter.class);
    }
    return __vibeSectionConverter;
  }

  /**
   * Same lazy, synchronized lookup for the shared mobility details converter.
   */
  private synchronized SharedMobilityDetailsConverter __sharedMobilityDetailsConverterOf() {
    if (__sharedMobilityDetailsConverter == null) {
      __sharedMobilityDetailsConverter = __db.getTypeConverter(SharedMobilityDetailsConverter.class);
    }
    return __sharedMobilityDetailsConverter;
  }

  /**
   * Same lazy, synchronized lookup for the attributes map converter, shared by all four tables
   * that have attributes.
   */
  private synchronized JsonMapConverter __jsonMapConverter_1() {
    if (__jsonMapConverter == null) {
      __jsonMapConverter = __db.getTypeConverter(JsonMapConverter.class);
    }
    return __jsonMapConverter;
  }

  /**
   * Same lazy, synchronized lookup for the traffic congestion converter.
   */
  private synchronized TrafficCongestionConverter __trafficCongestionConverterOf() {
    if (__trafficCongestionConverter == null) {
      __trafficCongestionConverter = __db.getTypeConverter(TrafficCongestionConverter.class);
    }
    return __trafficCongestionConverter;
  }

  /**
   * Same lazy, synchronized lookup for the fares converter.
   */
  private synchronized VibeFareListConverter __vibeFareListConverter_1() {
    if (__vibeFareListConverter == null) {
      __vibeFareListConverter = __db.getTypeConverter(VibeFareListConverter.class);
    }
    return __vibeFareListConverter;
  }

  /**
   * Same lazy, synchronized lookup for the via points list converter.
   */
  private synchronized PoiListConverter __poiListConverterOf() {
    if (__poiListConverter == null) {
      __poiListConverter = __db.getTypeConverter(PoiListConverter.class);
    }
    return __poiListConverter;
  }

  /**
   * Same lazy, synchronized lookup for the service messages converter.
   */
  private synchronized VibeServiceMessageListConverter __vibeServiceMessageListConverterOf() {
    if (__vibeServiceMessageListConverter == null) {
      __vibeServiceMessageListConverter = __db.getTypeConverter(VibeServiceMessageListConverter.class);
    }
    return __vibeServiceMessageListConverter;
  }

  /**
   * Same lazy, synchronized lookup for the seat reservations converter.
   */
  private synchronized VibeSeatReservationListConverter __vibeSeatReservationListConverterOf() {
    if (__vibeSeatReservationListConverter == null) {
      __vibeSeatReservationListConverter = __db.getTypeConverter(VibeSeatReservationListConverter.class);
    }
    return __vibeSeatReservationListConverter;
  }

  /**
   * Lists the ten converter classes this DAO fetches through getTypeConverter; the statically
   * called converters for instants, zones, dates, days and URIs are not in it.
   */
  @NonNull
  public static List<Class<?>> typeConverterClasses() {
    return Arrays.asList(PoiTypeConverter.class, VibeFareListConverter.class, JsonMapConverter.class, SchedulingConverter.class, PoiListConverter.class, SharedMobilityDetailsConverter.class, TrafficCongestionConverter.class, VibeSectionConverter.class, VibeServiceMessageListConverter.class, VibeSeatReservationListConverter.class);
  }

  /**
   * Writes a Confidence as its constant name; renaming a constant would leave existing rows
   * unreadable by the reverse mapper below.
   */
  private String __confidence(@NonNull final Confidence _value) {
    switch (_value) {
      case CERTAIN: {
        return "CERTAIN";
      }
      case LIKELY: {
        return "LIKELY";
      }
      case UNLIKELY: {
        return "UNLIKELY";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the name mapping; text that is not one of the four names throws
   * IllegalArgumentException and fails the whole read.
   */
  private Confidence __confidence(@NonNull final String _value) {
    switch (_value) {
      case "CERTAIN": {
        return Confidence.CERTAIN;
      }
      case "LIKELY": {
        return Confidence.LIKELY;
      }
      case "UNLIKELY": {
        return Confidence.UNLIKELY;
      }
      case "UNKNOWN": {
        return Confidence.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Writes a TransitMode as its constant name; the default branch is reached only by a constant
   * not listed here.
   */
  private String __transitMode(@NonNull final TransitMode _value) {
    switch (_value) {
      case DRIVING: {
        return "DRIVING";
      }
      case SCOOTER: {
        return "SCOOTER";
      }
      case CYCLING: {
        return "CYCLING";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      case WALKING: {
        return "WALKING";
      }
      case GONDOLA: {
        return "GONDOLA";
      }
      case CABLE_CAR: {
        return "CABLE_CAR";
      }
      case LIGHT_RAIL: {
        return "LIGHT_RAIL";
      }
      case METRO: {
        return "METRO";
      }
      case FUNICULAR: {
        return "FUNICULAR";
      }
      case TRAIN: {
        return "TRAIN";
      }
      case FERRY: {
        return "FERRY";
      }
      case BUS: {
        return "BUS";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the TransitMode mapping; unknown text throws IllegalArgumentException.
   */
  private TransitMode __transitMode(@NonNull final String _value) {
    switch (_value) {
      case "DRIVING": {
        return TransitMode.DRIVING;
      }
      case "SCOOTER": {
        return TransitMode.SCOOTER;
      }
      case "CYCLING": {
        return TransitMode.CYCLING;
      }
      case "UNKNOWN": {
        return TransitMode.UNKNOWN;
      }
      case "WALKING": {
        return TransitMode.WALKING;
      }
      case "GONDOLA": {
        return TransitMode.GONDOLA;
      }
      case "CABLE_CAR": {
        return TransitMode.CABLE_CAR;
      }
      case "LIGHT_RAIL": {
        return TransitMode.LIGHT_RAIL;
      }
      case "METRO": {
        return TransitMode.METRO;
      }
      case "FUNICULAR": {
        return TransitMode.FUNICULAR;
      }
      case "TRAIN": {
        return TransitMode.TRAIN;
      }
      case "FERRY": {
        return TransitMode.FERRY;
      }
      case "BUS": {
        return TransitMode.BUS;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Writes a TrafficSeverity as its constant name.
   */
  private String __trafficSeverity(@NonNull final TrafficSeverity _value) {
    switch (_value) {
      case LOW: {
        return "LOW";
      }
      case MEDIUM: {
        return "MEDIUM";
      }
      case HIGH: {
        return "HIGH";
      }
      case VERY_HIGH: {
        return "VERY_HIGH";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the TrafficSeverity mapping; unknown text throws IllegalArgumentException.
   */
  private TrafficSeverity __trafficSeverity(@NonNull final String _value) {
    switch (_value) {
      case "LOW": {
        return TrafficSeverity.LOW;
      }
      case "MEDIUM": {
        return TrafficSeverity.MEDIUM;
      }
      case "HIGH": {
        return TrafficSeverity.HIGH;
      }
      case "VERY_HIGH": {
        return TrafficSeverity.VERY_HIGH;
      }
      case "UNKNOWN": {
        return TrafficSeverity.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Writes a VibeFrequency as LOW or HIGH; any other constant throws.
   */
  private String __vibeFrequency(@NonNull final VibeFrequency _value) {
    switch (_value) {
      case LOW: {
        return "LOW";
      }
      case HIGH: {
        return "HIGH";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the VibeFrequency mapping; text other than LOW or HIGH throws
   * IllegalArgumentException.
   */
  private VibeFrequency __vibeFrequency(@NonNull final String _value) {
    switch (_value) {
      case "LOW": {
        return VibeFrequency.LOW;
      }
      case "HIGH": {
        return VibeFrequency.HIGH;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Turns a stored occupancy name into its constant; only this direction exists here, since
   * occupancy is read from transit_details but never written by this DAO.
   */
  private VibeTransitOccupancy __vibeTransitOccupancy(@NonNull final String _value) {
    switch (_value) {
      case "LOW": {
        return VibeTransitOccupancy.LOW;
      }
      case "LOW_MEDIUM": {
        return VibeTransitOccupancy.LOW_MEDIUM;
      }
      case "MEDIUM": {
        return VibeTransitOccupancy.MEDIUM;
      }
      case "MEDIUM_HIGH": {
        return VibeTransitOccupancy.MEDIUM_HIGH;
      }
      case "HIGH": {
        return VibeTransitOccupancy.HIGH;
      }
      case "VERY_HIGH": {
        return VibeTransitOccupancy.VERY_HIGH;
      }
      case "UNKNOWN": {
        return VibeTransitOccupancy.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
