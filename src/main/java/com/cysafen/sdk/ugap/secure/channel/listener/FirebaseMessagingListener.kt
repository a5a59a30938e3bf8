/*
 * Handles Firebase push messages by their first data value, either storing a proxy API key through
 * DbManager or scheduling GetAomDataWorker.configure. onMessageReceived debounces per first value:
 * each message starts a coroutine that waits 50 ms before calling doWithMessage, and a newer
 * message with the same first value cancels the pending one. onNewToken keeps the refreshed token
 * in ContextProvider.
 */
package com.cysafen.sdk.ugap.secure.channel.listener

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbKey
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.get.aom.data.service.GetAomDataWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listener affecté au service de gestion des messages de notification poussés par le serveur Firebase vers le SDK.
 */

class FirebaseMessagingListener : FirebaseMessagingService() {
    /**
     * Maps a message's first data value to the coroutine handling it; entries are overwritten by
     * later messages, never removed.
     */
    var jobs =  HashMap<String, Job>()
    override fun onCreate() {
        super.onCreate()
        UGAPLogger.info("FirebaseMessagingService created")

    }
    /**
     * Réception d'un message depuis Firebase
     */
    override fun onMessageReceived(message: RemoteMessage) {

        val relevantMessageMap = message.data
        UGAPLogger.info("onMessageReceived ${relevantMessageMap.keys}")
        if (relevantMessageMap.isEmpty()) return
        // The first value is both the debounce key here and the command that doWithMessage
        // switches on.
        val key = relevantMessageMap.values.elementAt(0)

        if(jobs[key] != null){
            jobs[key]?.cancel()
        }

        // A message with the same first value arriving within these 50 ms cancels this job, so
        // only the last one is handled.
        jobs[key] = GlobalScope.launch {
            delay(50)
            doWithMessage(relevantMessageMap)
        }
    }

    private fun doWithMessage(map: Map<String, String>){

        when (map.values.elementAt(0)) {
            "REGISTRATION" -> {
                // For REGISTRATION and UPDATE the second value is the key to store; both branches
                // store it the same way.
                val key = map.values.elementAt(1)
                DbManager.secureStoreString(DbKey.PROXY_API_KEY, key)
                UGAPLogger.info("API KEY saved")

            }
            "UPDATE" -> {
                val key = map.values.elementAt(1)
                DbManager.secureStoreString(DbKey.PROXY_API_KEY, key)
                UGAPLogger.info("API KEY updated")

            }
            "UPDATE_SDK" -> {
                // With the flag on the delay is drawn from 1 to 7,200,000 ms (two hours); for
                // example 3,600,000 is logged as 3600 seconds.
                val delayTime = if (Config.getBoolean(Config.ConfigName.AOM_WORKER_DELAY_ON)) (1L..TimeUnit.MILLISECONDS.convert(
                    2,
                    TimeUnit.HOURS)).random() else 0L

                UGAPLogger.info("launch GetAomDataWorker in ${delayTime / 1000} seconds")
                // Launched in GlobalScope, this job is not a child of the debounced job, so
                // cancelling that job does not stop it.
                GlobalScope.launch {
                    delay(delayTime)
                    GetAomDataWorker.configure()
                }
            }
            else -> {
            }
        }
        map.map {
            "${it.key} : ${it.value} -- "
        }.toString()
    }

    /**
     * token Firebase  est fournit onNewToken
     */
    override fun onNewToken(token: String) {
        UGAPLogger.info("onTokenRefresh")

       ContextProvider.fireBaseToken = token

        DeviceUtils.getAndroidID().length
    }

}
