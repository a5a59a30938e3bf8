/*
 * Records navigation sessions (locations, snapped locations, HTTP requests, instructions and
 * events) into a Room database in non-release builds, and exports them as JSON. Each event
 * callback queues its write through runOnDatabaseThread, which hands a DatabaseCallback the
 * database and its five DAOs, all non-null, on a background executor. currentMain is the session
 * row those callbacks share: onNavigationStart creates it, and later callbacks update it or link
 * rows to it. dumpLogs ends the session, serialises it, deletes its rows and starts a new session
 * that carries over the last positions; dumpAllLogs writes every stored session to files and then
 * empties the tables. writeEnabled gates the writes, and release builds never build a database, so
 * the read methods return null.
 */
package com.calvevel.calvevel_navigation_log.logs

import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.room.Room
import com.fasterxml.jackson.databind.ObjectMapper
import com.calvevel.common.model.LatLng
import com.calvevel.common.util.ScreenCaptureAndLogHelper
import com.calvevel.common.util.TimestampFormatterUtils
import com.calvevel.calvevel_navigation_log.RequestDump
import com.calvevel.utils.Logger
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.ParseException

/**
 * isRelease skips building the database entirely; isForTest selects an in-memory database that is
 * lost when the process ends.
 */
class NavigationLogManager(context: Context, var isRelease: Boolean, isForTest: Boolean) : INavigationLogManager {
    /**
     * Starts true even in release builds; setEnableWrite is what ties it to isRelease.
     */
    private var writeEnabled = true
    /**
     * The database and the DAOs stay null in release builds, and destroy sets them back to null;
     * every path checks them before use.
     */
    private var database: NavigationLogDataBase? = null
    private var mainDao: NavigationLogMain.NavigationLogMainDao? = null
    private var locationDao: NavigationLogLocation.NavigationLogLocationDao? = null
    private var snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao? = null
    private var requestDao: NavigationLogRequest.NavigationLogRequestDao? = null
    private var eventDao: NavigationLogEvent.NavigationLogEventDao? = null
    /**
     * The session row currently being recorded; the background callbacks, dumpLogs and
     * getCurrentLog read and mutate this same object.
     */
    internal var currentMain: NavigationLogMain? = null

    init {
        if (!isRelease) {
            database = if (isForTest) {
                Room.inMemoryDatabaseBuilder(context, NavigationLogDataBase::class.java)
            } else {
                Room.databaseBuilder(context, NavigationLogDataBase::class.java, DATABASE_NAME)
            }
                .fallbackToDestructiveMigration()
                .build()

            database?.let {
                mainDao = it.navigationLogMainDao()
                locationDao = it.navigationLogLocationDao()
                snapLocationDao = it.navigationLogSnapLocationDao()
                requestDao = it.navigationLogRequestDao()
                eventDao = it.navigationLogEventDao()
            }
        }
    }

    /**
     * Lets each write body receive non-null references, so the null checks are made once in
     * runOnDatabaseThread rather than in every callback.
     */
    private interface DatabaseCallback {
        fun run(
            dataBase: NavigationLogDataBase,
            mainDao: NavigationLogMain.NavigationLogMainDao,
            locationDao: NavigationLogLocation.NavigationLogLocationDao,
            snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
            requestDao: NavigationLogRequest.NavigationLogRequestDao,
            eventDao: NavigationLogEvent.NavigationLogEventDao
        )
    }

    /**
     * AsyncTask.execute(Runnable) uses AsyncTask's default serial executor, so queued callbacks
     * run one at a time, in the order they were submitted; later methods rely on that ordering.
     */
    private fun runOnDatabaseThread(callback: DatabaseCallback){
        isWritingInDataBase = true
        AsyncTask.execute {
            // The null checks run when the task executes, not when it is queued, so a destroy in
            // between makes the callback silently skip.
            database?.also { b ->
                mainDao?.also { c ->
                    locationDao?.also { d ->
                        snapLocationDao?.also { e ->
                            requestDao?.also { f ->
                                eventDao?.also { g ->
                                    callback.run(b, c, d, e, f, g)
                                }
                            }
                        }
                    }
                }
            }
            // Reset even when the callback was skipped because a DAO was null.
            isWritingInDataBase = false
        }
    }

    @WorkerThread
    private fun clearSessionInTransaction(main: NavigationLogMain){
        // Runs the deletes in one transaction, so a failure cannot leave the session only partly
        // deleted; it must run off the main thread.
        if (writeEnabled) {
            database?.runInTransaction(Runnable {
                mainDao?.deleteAll(main)
                locationDao?.deleteAll(main.id, main.sessionEndTimestamp)
                snapLocationDao?.deleteAll(main.id, main.sessionEndTimestamp)
                // The request rows are deleted only when the session has a GPS request id; the id
                // is converted with toLong.
                main.gpsRequestId?.let {
                    requestDao?.deleteAll(main.id, main.sessionEndTimestamp, it.toLong())
                }
                eventDao?.deleteAll(main.id, main.sessionEndTimestamp)
            })
        }
    }

    @WorkerThread
    private fun startSession(transportRequestId: Long?, routeRequestId: Long?, gpsRequestId: Long?, userAgent: String?){
        // Returns without creating a session when the database is gone.
        mainDao?: return
        snapLocationDao ?: return
        locationDao?: return

        if (writeEnabled) {
            val oldMain = currentMain
            var location: NavigationLogLocation? = null
            var locationSnap: NavigationLogSnapLocation? = null
            // Without a previous session nothing is copied, and the new session starts with no
            // location rows.
            if (oldMain != null) {
                //  Fetch current location to copy state to new session
                location = locationDao?.getByTimestamp(oldMain.sessionEndTimestamp)
                locationSnap = snapLocationDao?.getByTimestamp(oldMain.sessionEndTimestamp)
            }
            // The new row gets the same request ids and user agent as the session it replaces; its
            // id is used below as the timestamp of the carried-over rows.
            val main = NavigationLogMain(transportRequestId, routeRequestId, gpsRequestId, userAgent)
            currentMain = main
            mainDao?.insert(main)
            location?.also {
                // The fetched row is reused with its timestamp rewritten to the new session id, so
                // the new session starts at the last known position.
                it.timestamp = main.id
                locationDao?.insert(it)
            }
            locationSnap?.also {
                it.timestamp = main.id
                snapLocationDao?.insert(it)
            }
        }
    }

    override fun addEvent(description: String?) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // A null description writes nothing, but a task is still queued.
                    description?.also { eventDao.insert(NavigationLogEvent(it)) }
                }
            })
        }
    }

    /**
     * Unlike the other writers, this ignores writeEnabled, so tables are emptied even while
     * writing is switched off.
     */
    override fun clear() {
        database ?: return
        // Queued like the writes, so it runs after every write queued before it and before any
        // queued after it.
        runOnDatabaseThread(object : DatabaseCallback {
            override fun run(
                dataBase: NavigationLogDataBase,
                mainDao: NavigationLogMain.NavigationLogMainDao,
                locationDao: NavigationLogLocation.NavigationLogLocationDao,
                snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                requestDao: NavigationLogRequest.NavigationLogRequestDao,
                eventDao: NavigationLogEvent.NavigationLogEventDao
            ) {
                mainDao.deleteAll()
                locationDao.deleteAll()
                snapLocationDao.deleteAll()
                requestDao.deleteAll()
                eventDao.deleteAll()
            }
        })
    }

    @Throws(IOException::class)
    override fun destroy() {
        // After this, queued tasks skip their callbacks and the getters return null; the companion
        // instance still points here until forceClear runs.
        database?.close()
        database = null
        mainDao = null
        locationDao = null
        snapLocationDao = null
        requestDao = null
        eventDao = null
    }

    /**
     * The query runs synchronously on the calling thread; the builder never allows main-thread
     * queries, so Room rejects calls made from the main thread.
     */
    @WorkerThread
    override fun getCurrentLocation(timestamp: Long): Location? {
        locationDao?. let { return it.getByTimestamp(timestamp)?.toLocation() }
        return null
    }

    @WorkerThread
    override fun getCurrentRequestResponse(timestamp: Long): String? {
        requestDao?. let { return it.getByTimestamp(timestamp)?.response }
        return null
    }

    @WorkerThread
    override fun getNextLocation(timestamp: Long): Location? {
        // Queries the stored raw location after the given timestamp and returns null when there is
        // none or the database is gone.
        locationDao?. let {
            val location = it.getNext(timestamp)?.toLocation()
            return location
        }
        return null
    }

    @WorkerThread
    fun getFirstTransportResultDeparture(): Location? {
        locationDao?. let {
            val location = it.getFirst()?.toLocation()
            return location
        }
        return null
    }

    @WorkerThread
    fun getFirstTransportResultArrival(): LatLng? {
        //  Retrieve destination
        mainDao?.also { m -> requestDao?.also { r ->
            m.getFirst()?.transportRequestId?.also { id ->
                r.getById(id)?.also { t ->
                    Uri.parse(t.url).getQueryParameter("to")?.also { value ->
                        value.split(",").also {
                            val arrival : LatLng?
                            arrival = try {
                                LatLng(it[1].toDouble(), it[0].toDouble())
                            } catch (e : Exception) {
                                null
                            }
                            // A return inside these inline lambdas leaves the whole function, so
                            // the null below is reached only when a link in the chain is missing.
                            return arrival
                        }
                    }
                }
            }
        } }
        return null
    }

    @WorkerThread
    fun getFirstGpsResult(): String? {
        //  Retrieve the response of the first GPS request
        mainDao?. also { m -> requestDao?.also { r ->
            m.getFirst()?.gpsRequestId?.also { gpsRequestId ->
                r.getById(gpsRequestId)?.response?.also {
                    return it
                }
            }
        } }
        return null
    }

    @WorkerThread
    fun getStartTimestamp(): Long? {
        locationDao?.also { m -> m.getFirst()?.also { return it.timestamp } }
        return null
    }

    @WorkerThread
    fun getEndTimestamp(): Long? {
        mainDao?.also { m -> m.getLast()?.also { return it.sessionEndTimestamp } }
        return null
    }

    /**
     * When writes are disabled, the listener is told at once that no file was made, and the
     * database is left untouched.
     */
    override fun dumpAllLogs(context: Context, listener: LogsFileCreationListener?) {
        if (!writeEnabled) {
            listener ?: return
            listener.onLogsFileNotCreated()
            return
        }
        runOnDatabaseThread(object : DatabaseCallback {
            override fun run(
                dataBase: NavigationLogDataBase,
                mainDao: NavigationLogMain.NavigationLogMainDao,
                locationDao: NavigationLogLocation.NavigationLogLocationDao,
                snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                requestDao: NavigationLogRequest.NavigationLogRequestDao,
                eventDao: NavigationLogEvent.NavigationLogEventDao
            ) {
                // Runs inside a queued task, so it sees every write queued before the dump.
                val sessions = mainDao.getAll()
                if (sessions.isEmpty()) {
                    listener?.onLogsFileNotCreated()
                    return
                }
                // Adapts the caller's listener to the helper's listener interface; it stays null
                // when no listener was given.
                var sessionCallback: ScreenCaptureAndLogHelper.LogsFileCreationListener? = listener?.let {
                    object : ScreenCaptureAndLogHelper.LogsFileCreationListener {
                        override fun onLogsFileCreated(file: File) {
                            it.onLogsFileCreated(file)
                        }
                        override fun onLogsFileNotCreated() {
                            it.onLogsFileNotCreated()
                        }
                    }
                }
                try {
                    for (main in sessions) {
                        // Each session is written under a title made from its id formatted as a
                        // date, with the JSON built from all of that session's rows.
                        ScreenCaptureAndLogHelper.getInstance(context).dumpLog(2, TimestampFormatterUtils.dateFormatAsTitle(main.id), buildLogJson(dataBase, main), sessionCallback)
                        if (sessionCallback != null) {
                            //  Only the first dumped session reports to the listener
                            sessionCallback = null
                        }
                    }
                }
                catch (e: OutOfMemoryError) {
                    // Either caught error ends the dump before clear, so the stored logs remain
                    // for another try.
                    Logger.e("OutOfMemoryError while collecting logs")
                    Logger.e(e)
                    listener?.onLogsFileNotCreated()
                    return
                }
                catch (e: IllegalStateException) {
                    Logger.e("IllegalStateException while collecting logs")
                    Logger.e(e)
                    listener?.onLogsFileNotCreated()
                    return
                }
                //  Reset Logs Database
                clear()
            }
        })
    }

    @WorkerThread
    fun getCurrentLog() : String? {
        database?.also { b -> currentMain?.also { c -> return buildLogJson(b, c) } }
        return null
    }

    @WorkerThread
    override fun dumpLogs(): String? {
        var ret: String? = null
        database?.also { b ->
            currentMain?.also { h ->
                if (writeEnabled) {
                    isWritingInDataBase = true

                    // The end must be set and saved before the JSON is built and before the
                    // delete, because both use sessionEndTimestamp.
                    h.endSession()
                    mainDao?.update(h)

                    try {
                        // A failed build leaves ret null, but the session is still cleared and
                        // restarted below.
                        ret = buildLogJson(b, h)
                    } catch (t: Throwable) {
                        Logger.e("Error while creating Logs file !")
                        Logger.e(t)
                    }
                    // Reads the end location rows inside startSession after this delete runs.
                    clearSessionInTransaction(h)
                    //  Restart session with fetched data
                    startSession(h.transportRequestId, h.routeRequestId, h.gpsRequestId, h.userAgent)

                    isWritingInDataBase = false
                }
            }
        }
        return ret
    }

    /**
     * The caller's Location is modified: its time is overwritten with the new session id before it
     * is stored.
     */
    override fun onNavigationStart(transport: RequestDump?, route: RequestDump?, userAgent: String?, firstLocation: Location) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    var transportRequest: NavigationLogRequest? = null
                    // A missing transport or route leaves its id as 0, while an id that is present
                    // is that request's own timestamp, so it is also the request row's key.
                    var transportRequestId: Long = 0
                    if (transport != null) {
                        transportRequest = NavigationLogRequest(transport.timestamp, transport.url, transport.httpMethod)
                        transportRequest.onResponse(transport.responseTimestamp, transport.response, transport.responseStatus)
                        transportRequestId = transport.timestamp
                        requestDao.insert(transportRequest)
                    }
                    var routeRequest: NavigationLogRequest? = null
                    var routeRequestId: Long = 0
                    if (route != null) {
                        routeRequest = NavigationLogRequest(route.timestamp, route.url, route.httpMethod)
                        routeRequest.onResponse(route.responseTimestamp, route.response, route.responseStatus)
                        routeRequestId = route.timestamp
                        requestDao.insert(routeRequest)
                    }
                    // -1 for the GPS id means that no GPS request is linked yet; onGPSRequest
                    // looks for exactly that value.
                    currentMain = NavigationLogMain(transportRequestId, routeRequestId, -1L, userAgent)
                    currentMain?.also { c ->
                        mainDao.insert(c)
                        // The first raw and snapped locations are stored with the session id as
                        // their timestamp, which is what getStartTimestamp and startSession rely
                        // on.
                        firstLocation.time = c.id
                    }
                    locationDao.insert(NavigationLogLocation(firstLocation))
                    snapLocationDao.insert(NavigationLogSnapLocation(firstLocation))
                }
            })
        }
    }

    override fun onLocationChanged(location: Location?) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // Appends the raw location as a new row; a null location writes nothing.
                    location?.also { locationDao.insert(NavigationLogLocation(it)) }
                }
            })
        }
    }

    override fun onLocationSnapped(location: Location?) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // Snapped locations go to their own table, separate from the raw positions.
                    location?.also { snapLocationDao.insert(NavigationLogSnapLocation(it)) }
                }
            })
        }
    }

    override fun onNavigationEnd(callback: Runnable?) {
        // When any check fails at call time, nothing is queued and the callback never runs.
        if (currentMain != null && mainDao != null && writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    currentMain?.also { c ->
                        c.endSession()
                        mainDao.update(c)
                        // The callback runs on the background thread, after the end time is saved,
                        // and only if a session still exists then.
                        callback?.run()
                    }
                }
            })
        }
    }

    override fun onGPSRequest(url: String?, httpMethod: String?, requestBody: String?): Long {
        // The request time is both the returned request id and the row key; it is returned even
        // when writes are off and no row is stored.
        val requestTime = System.currentTimeMillis()
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // The insert is queued, so a result reported with this id is queued after it
                    // and finds the row.
                    requestDao.insert(NavigationLogRequest(requestTime, url, httpMethod, requestBody))

                    //  Link the first GPS request to the current session
                    currentMain?.also { c ->
                        if (c.gpsRequestId == -1L) {
                            c.gpsRequestId = requestTime
                            mainDao.update(c)
                        }
                    }
                }
            })
        }
        return requestTime
    }

    override fun onGpsRequestResult(requestId: Long, response: String?, statusCode: Float) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // An id with no stored row, for example one returned while writes were off, is
                    // ignored.
                    requestDao.getById(requestId)?.also { r ->
                        r.onResponse(System.currentTimeMillis(), response, statusCode)
                        requestDao.update(r)
                    }
                }
            })
        }
    }

    override fun onRerouteRequest(url: String?, httpMethod: String?, requestBody: String?): Long {
        // Same id scheme as onGPSRequest, but reroute requests are never linked to the session
        // row.
        val requestTime = System.currentTimeMillis()
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    requestDao.insert(NavigationLogRequest(requestTime, url, httpMethod, requestBody))
                }
            })
        }
        return requestTime
    }

    override fun onRerouteRequestResult(requestId: Long, response: String?, statusCode: Float) {
        if (writeEnabled) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    // The response time is taken when the task runs, not when the result arrived.
                    requestDao.getById(requestId)?.also { r ->
                        r.onResponse(System.currentTimeMillis(), response, statusCode)
                        requestDao.update(r)
                    }
                }
            })
        }
    }

    override fun onNewInstruction(instruction: String?) {
        // Checked again in the task, because currentMain can change before it runs.
        if (writeEnabled && currentMain != null) {
            runOnDatabaseThread(object : DatabaseCallback {
                override fun run(
                    dataBase: NavigationLogDataBase,
                    mainDao: NavigationLogMain.NavigationLogMainDao,
                    locationDao: NavigationLogLocation.NavigationLogLocationDao,
                    snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                    requestDao: NavigationLogRequest.NavigationLogRequestDao,
                    eventDao: NavigationLogEvent.NavigationLogEventDao
                ) {
                    currentMain?.also { c ->
                        c.newInstruction(instruction)
                        mainDao.update(c)
                    }
                }
            })
        }
    }

    /**
     * @param enableWrite if true, it will allow writing inside database (never in release).
     */
    override fun setEnableWrite(enableWrite: Boolean){
        // For example, isRelease true with enableWrite true still gives false, so a release build
        // can never turn on writing.
        writeEnabled = !isRelease && enableWrite
    }

    companion object {
        @Keep
        private val DATABASE_NAME = "Calvevel.GPS.Logs"
        /**
         * The single shared instance, created only by getInstanceOrNull.
         */
        private var instance: NavigationLogManager? = null
        /**
         * Kept in the companion, so it is one flag shared by every instance; both
         * runOnDatabaseThread and dumpLogs set and clear it.
         */
        private var isWritingInDataBase = false
        @JvmOverloads
        fun getInstanceOrNull(context: Context, isRelease : Boolean = true): INavigationLogManager? {
            if (isRelease) return null
            if (instance == null) {
                instance = NavigationLogManager(context, isRelease, false)
            }
            return instance
        }

        /**
         * Null until getInstanceOrNull has run with isRelease false, and again after forceClear.
         */
        fun getInstance(): NavigationLogManager? {
            return instance
        }

        @WorkerThread
        internal fun buildLogJson(dataBase: NavigationLogDataBase, main: NavigationLogMain): String? {
            // Gathers the given session's rows from the database into a holder and serialises it;
            // it needs a worker thread.
            return NavigationLogDataHolder(dataBase, main).toJson()
        }

        internal fun isIsWritingInDataBase(): Boolean {
            return isWritingInDataBase
        }

        @JvmOverloads
        @Throws(IOException::class)
        fun forceClear(){
            if (instance != null) {
                instance?.destroy()
                instance = null
            }
        }

        fun fromJson(inputStream: InputStream?): NavigationLogDataHolder? {
            // Jackson's parse errors are IOExceptions, so malformed JSON also gives null; other
            // exceptions propagate.
            return try {
                val objectMapper = ObjectMapper()
                objectMapper.readValue(inputStream, NavigationLogDataHolder::class.java)
            }
            catch (ioe: IOException){
                Logger.w(ioe)
                null
            }
        }
    }

    /**
     * clear is queued before the fill task, so the serial executor empties the tables before any
     * holder is inserted.
     */
    fun fillDataBase(callback: Runnable?, vararg dataHolders: NavigationLogDataHolder) {
        clear()
        // Handler() binds to the calling thread's Looper, so this must be called on a thread with
        // a Looper; the callback is posted back to that thread.
        val handler = Handler()
        runOnDatabaseThread(object : DatabaseCallback {
            override fun run(
                dataBase: NavigationLogDataBase,
                mainDao: NavigationLogMain.NavigationLogMainDao,
                locationDao: NavigationLogLocation.NavigationLogLocationDao,
                snapLocationDao: NavigationLogSnapLocation.NavigationLogSnapLocationDao,
                requestDao: NavigationLogRequest.NavigationLogRequestDao,
                eventDao: NavigationLogEvent.NavigationLogEventDao
            ) {
                for (holder in dataHolders) {
                    // A holder whose timestamp fails to parse is rolled back and skipped.
                    try {
                        holder.insertIntoDataBase(
                            dataBase
                        )
                    } catch (e: ParseException) {
                        Logger.e(e)
                    }
                }
                // Posted after every holder has been attempted, including ones whose insert
                // failed.
                callback?.also { handler.post(it) }
            }
        })
    }

    @Throws(IOException::class)
    fun finalize() {
        if (database != null) {
            destroy()
        }
    }
}
