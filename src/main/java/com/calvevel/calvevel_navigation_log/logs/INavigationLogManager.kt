package com.calvevel.calvevel_navigation_log.logs

import android.content.Context
import android.location.Location

import androidx.annotation.WorkerThread

import com.calvevel.calvevel_navigation_log.RequestDump

import java.io.IOException

interface INavigationLogManager {

  /**
   * Enables or disables writing to the database
   */
  fun setEnableWrite(enableWrite: Boolean)

  /**
   * delete all logs
   */
  fun clear()

  /**
   * Get the location at this timestamp, or null
   */
  @WorkerThread
  fun getCurrentLocation(timestampMS: Long): Location?

  /**
   * Get the location after this timestamp, or null
   */
  @WorkerThread
  fun getNextLocation(timestampMS: Long): Location?

  /**
   * Get the request/response string at the timestamp, or null
   */
  @WorkerThread
  fun getCurrentRequestResponse(timestampMS: Long): String?

  /**
   * Dump all logs as a string
   */
  @WorkerThread
  fun dumpLogs(): String?

  /**
   * Dump all logs in a file
   */
  fun dumpAllLogs(context: Context, listener: LogsFileCreationListener?)

  fun onNavigationStart(transport: RequestDump?, route: RequestDump?, user_agent: String?, position: Location)

  fun onLocationChanged(location: Location?)

  fun onLocationSnapped(location: Location?)

  /**
   * The returned Long is meant to be passed back as request_timestamp to onRerouteRequestResult.
   */
  fun onRerouteRequest(url: String?, httpMethod: String?, body: String?): Long

  fun onRerouteRequestResult(request_timestamp: Long, rawResponse: String?, statusCode: Float)

  /**
   * The returned Long is meant to be passed back as request_timestamp to onGpsRequestResult.
   */
  fun onGPSRequest(url: String?, httpMethod: String?, body: String?): Long

  fun onGpsRequestResult(request_timestamp: Long, rawResponse: String?, statusCode: Float)

  fun onNewInstruction(instruction: String?)

  fun onNavigationEnd(callback: Runnable?)

  fun addEvent(description: String?)

  /**
   * May throw IOException, so callers must handle failure while tearing down.
   */
  @Throws(IOException::class)
  fun destroy()
}
