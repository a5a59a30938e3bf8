/*
 * Builds a JSON-ready snapshot of one navigation session and can write such a snapshot back into
 * Room. The constructor takes the session's main row, treats its id as the start time in
 * milliseconds, works out an end time and asks each DAO for rows between the two; toJson then
 * serializes the fields with Jackson under their @JsonProperty names. insertIntoDataBase replays
 * the snapshot into a database inside one transaction, inserting requests before the main row that
 * refers to them. Rows too large for a SQLite cursor are replaced by null or an empty collection
 * so the snapshot still builds.
 */
package com.calvevel.calvevel_navigation_log.logs

import android.database.sqlite.SQLiteBlobTooBigException

import androidx.annotation.VisibleForTesting

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.calvevel.common.util.TimestampFormatterUtils
import com.calvevel.utils.Logger

import java.text.ParseException

@JsonIgnoreProperties(ignoreUnknown = true)
class NavigationLogDataHolder(dataBase: NavigationLogDataBase, mainLog: NavigationLogMain) {
  @VisibleForTesting
  @JsonProperty("sessionStartTimestamp")
  var sessionStartTimestamp: String? = null

  @VisibleForTesting
  @JsonProperty("sessionEndTimestamp")
  var sessionEndTimestamp: String? = null

  @VisibleForTesting
  @JsonProperty("calvevelGPSDumpVersion")
  var calvevelGPSDumpVersion = 0.0

  @VisibleForTesting
  @JsonProperty("userAgent")
  var userAgent: String? = null

  @VisibleForTesting
  @JsonProperty("lastSpokenInstruction")
  var lastSpokenInstruction: String? = null

  @VisibleForTesting
  @JsonProperty("userPositions")
  var locations: Array<NavigationLogLocation?>? = null

  @VisibleForTesting
  @JsonProperty("snappedPositions")
  var snapLocations: Array<NavigationLogSnapLocation>? = null

  @VisibleForTesting
  @JsonProperty("initialRequests")
  var initialRequestHolder: InitialRequestHolder? = null

  @VisibleForTesting
  @JsonProperty("reroutingRequests")
  var requests: List<NavigationLogRequest?>? = null

  @VisibleForTesting
  @JsonProperty("events")
  var events: Array<NavigationLogEvent?>? = null


  /**
   * Groups the requests that opened the session; transport and route are left out of the JSON when
   * null, while gps is always written, as null if absent.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  class InitialRequestHolder(
    @property:VisibleForTesting @field:JsonProperty("transport") @field:JsonInclude(JsonInclude.Include.NON_NULL) var transport: NavigationLogRequest?,
    @property:VisibleForTesting @field:JsonProperty("route") @field:JsonInclude(JsonInclude.Include.NON_NULL) var route: NavigationLogRequest?,
    @property:VisibleForTesting @field:JsonProperty("gps") var gps: NavigationLogRequest?
  )

  init {
    sessionStartTimestamp = TimestampFormatterUtils.formatISO8601(mainLog.id)
    /**
     * An end of 0 or equal to the start marks a session that was never closed, so the current time
     * ends it: id 1000 with end 1000 gives now, with end 5000 gives 5000.
     */
    val endTimestamp: Long = if (mainLog.sessionEndTimestamp == 0L
      || mainLog.sessionEndTimestamp == mainLog.id
    ) System.currentTimeMillis() else mainLog.sessionEndTimestamp
    sessionEndTimestamp = TimestampFormatterUtils.formatISO8601(endTimestamp)

    //copy base attributes
    calvevelGPSDumpVersion = mainLog.calvevelGPSDumpVersion
    userAgent = mainLog.userAgent
    lastSpokenInstruction = mainLog.lastSpokenInstruction

    //get all data fot this session
    locations = dataBase.navigationLogLocationDao()
      .getAll(mainLog.id, endTimestamp)
    snapLocations = dataBase
      .navigationLogSnapLocationDao().getAll(mainLog.id, endTimestamp)

    //copy related requests
    val requestDao = dataBase.navigationLogRequestDao()

    /**
     * Each initial request is looked up by its stored id and stays null when that id is null or
     * the row is too big to read.
     */
    var tsRequestLog: NavigationLogRequest? = null
    try {
      mainLog.transportRequestId
        ?.let { tsRequestLog = requestDao.getById(it) }
    } catch (exception: SQLiteBlobTooBigException) {
      tsRequestLog = null
    }
    var rRequestLog: NavigationLogRequest? = null
    try {
      mainLog.routeRequestId
        ?.let { rRequestLog = requestDao.getById(it) }
    } catch (exception: SQLiteBlobTooBigException) {
      rRequestLog = null
    }
    var gpsRequestLog: NavigationLogRequest? = null

    try {
      mainLog.gpsRequestId
        ?.let { gpsRequestLog = requestDao.getById(it) }
    } catch (exception: SQLiteBlobTooBigException) {
      // keep whatever was read so far
    }
    /**
     * Every request in the session window, including the initial ones; one too-big row empties the
     * whole list rather than skipping that entry.
     */
    val allRequests: MutableList<NavigationLogRequest> = try {
      requestDao.getAll(mainLog.id, endTimestamp)
        .toMutableList()
    } catch (exception: SQLiteBlobTooBigException) {
      //keep empty list on failure
      mutableListOf()
    }
    /**
     * The GPS request is taken out of the rerouting list so it appears only under initialRequests;
     * List.remove matches by equals and drops the first match only, and transport and route stay
     * in the list.
     */
    if (gpsRequestLog != null) {
      allRequests.remove(gpsRequestLog)
    }
    initialRequestHolder = InitialRequestHolder(tsRequestLog, rRequestLog, gpsRequestLog)


    requests = allRequests

    //finally get events
    try {
      events = dataBase
        .navigationLogEventDao().getAll(mainLog.id, endTimestamp)
    } catch (exception: SQLiteBlobTooBigException) {
      // Events fall back to an empty array, so the JSON shows [] instead of null.
      exception.message?.let { Logger.e(it) }
      events = arrayOf()
    }
  }

  /**
   * Write the data holder to the database. To use in a transaction, IS BLOCKING
   *
   * @param dataBase the database to fill
   */
  private fun writeToDataBase(
    dataBase: NavigationLogDataBase, data: NavigationLogDataHolder
  ) {
    // Requests are inserted before the main row, whose ids are taken from them. A ParseException
    // stops the remaining inserts and is rethrown, so the transaction rolls back the earlier
    // inserts.
    try {
      //insert request
      val logRequestDao = dataBase.navigationLogRequestDao()
      data.initialRequestHolder
        ?.transport
        ?.let { logRequestDao.insert(it) }
      data.initialRequestHolder
        ?.route
        ?.let { logRequestDao.insert(it) }
      data.initialRequestHolder
        ?.gps
        ?.let { logRequestDao.insert(it) }
      data.requests
        ?.let { logRequestDao.insert(it) }

      //insert main log
      val main = NavigationLogMain(
        data.initialRequestHolder
          ?.transport?.id,
        data.initialRequestHolder
          ?.route?.id, data.initialRequestHolder
          ?.gps?.id,
        data.userAgent
      )
      // Start and end are parsed back from ISO 8601 to milliseconds, so the restored main row
      // keeps the id the constructor formatted as sessionStartTimestamp.
      data.sessionStartTimestamp
        ?.let { main.id = TimestampFormatterUtils.parseISO8601(it) }
      data.sessionEndTimestamp
        ?.let { main.sessionEndTimestamp = TimestampFormatterUtils.parseISO8601(it) }
      main.calvevelGPSDumpVersion = data.calvevelGPSDumpVersion
      main.lastSpokenInstruction = data.lastSpokenInstruction
      dataBase.navigationLogMainDao().insert(main)

      //insert locations and snap locations
      data.locations
        ?.let { dataBase.navigationLogLocationDao().insert(*it) }
      data.snapLocations
        ?.let { dataBase.navigationLogSnapLocationDao().insert(*it) }

      //insert events
      data.events
        ?.let { dataBase.navigationLogEventDao().insert(*it) }
    } catch (e: ParseException) {
      e.printStackTrace()
      throw e
    }
  }

  /**
   * Method that does the whole insert in a transaction for all entities
   *
   * @param dataBase the database to insert in
   */
  fun insertIntoDataBase(dataBase: NavigationLogDataBase) {
    // The holder writes itself; any exception from writeToDataBase makes Room roll back every
    // insert made in this call.
    dataBase.runInTransaction { writeToDataBase(dataBase, this) }
  }

  /**
   * Convert to JSON
   */
  fun toJson(): String? {
    // Returns null, after printing the stack trace, when Jackson cannot serialize a field.
    try {
      val mapper = ObjectMapper()
      return mapper.writeValueAsString(this)
    } catch (e: JsonProcessingException) {
      e.printStackTrace()
    }
    return null
  }
}
