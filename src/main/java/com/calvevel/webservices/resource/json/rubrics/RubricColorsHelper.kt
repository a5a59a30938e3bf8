/*
 * Loads the rubric color list once and keeps it in memory so getColor can answer at once.
 * getRubricColorsStore either hands back the held store or starts one download, guarded by
 * rubricColorsRequesting. On success the list is cached and held. On failure the code tries the
 * cache, then any held store, then the listener's onError. reinitialize drops memory and cache
 * before fetching again.
 */
package com.calvevel.webservices.resource.json.rubrics

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.calvevel.legacy.CalvevelDownloadManager
import com.calvevel.legacy.RequestListener
import com.calvevel.utils.Logger
import com.calvevel.webservices.resource.json.RubricColorsCacheManager

object RubricColorsHelper {

    @VisibleForTesting
    var rubricColorsStore: RubricColorsStore? = null

    @VisibleForTesting
    var rubricColorsRequesting: Boolean = false

    @VisibleForTesting
    @set:VisibleForTesting
    var cacheManager: RubricColorsCacheManager = RubricColorsCacheManager

    /**
     * Launch the service to retrieve the rubric colors list
     */
    fun fetch(context: Context) {
        getRubricColorsStore(context, null)
    }

    /**
     * Return the rubric color
     * Or null if the rubricId is unknown (or rubricColorsStore not initialized yet)
     *
     * @param rubricId current targeRubricId we want to access the color
     */
    fun getColor(rubricId: String): String? {
        return rubricColorsStore?.getColor(rubricId)
    }

    /**
     * Used for a data variable while waiting the call back to be called
     */
    @VisibleForTesting
    interface Listener {

        fun onResultRubricColor(result: RubricColorsStore)

        fun onError()
    }

    @VisibleForTesting
    fun getRubricColorsStore(context: Context, listener: Listener?) {
        // While a download is in flight the call does nothing, so a listener passed in meanwhile
        // is never called back.
        if (!rubricColorsRequesting) {
            val tmp = rubricColorsStore
            if (tmp != null) {
                listener?.onResultRubricColor(tmp)
            } else {
                // Set before the request starts so repeated fetch calls do not start parallel
                // downloads.
                rubricColorsRequesting = true
                CalvevelDownloadManager.getRubricColorsList(
                    object : RequestListener<RubricColorsStore> {
                        override fun onRequestFailure(throwable: Throwable) {
                            onGetRubricColorsListError(context, throwable, listener)
                        }

                        override fun onRequestSuccess(result: RubricColorsStore) {
                            onGetRubricColorsListSuccess(context, result, listener)
                        }
                    }
                )
            }
        }
    }

    @VisibleForTesting
    fun onGetRubricColorsListError(context: Context, throwable: Throwable, listener: Listener?) {
        rubricColorsRequesting = false
        Logger.w(throwable)
        // try to see if we have sthg in cache
        cacheManager.getFromCache(context)?.let {
            rubricColorsStore = it
            listener?.onResultRubricColor(it)
            return
        }
        // With no listener and no cache, nothing more happens and any held store stays as it was.
        listener?.let { streetQuestionListener ->
            rubricColorsStore?.let {
                streetQuestionListener.onResultRubricColor(it)
                return
            }
            streetQuestionListener.onError()
        }
    }

    @VisibleForTesting
    fun onGetRubricColorsListSuccess(context: Context, result: RubricColorsStore, listener: Listener?) {
        // Writing the cache here lets a later failed download recover this list.
        cacheManager.save(context, result)
        rubricColorsStore = result
        rubricColorsRequesting = false
        listener?.onResultRubricColor(result)
    }

    fun reinitialize(context: Context) {
        // Clearing memory makes the following fetch download again, unless a request is already in
        // flight, in which case fetch does nothing.
        rubricColorsStore = null
        cacheManager.clear(context)
        fetch(context)
    }
}
