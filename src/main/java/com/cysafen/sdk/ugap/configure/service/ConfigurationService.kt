/*
 * Loads the SDK configuration into Config and reports the outcome through the success and error
 * callbacks. getConfigurationRequest checks for an existing configuration and validates the key
 * and environment. It then stores the environment, sets BASE_URL for that environment and starts a
 * GetConfigurationPresenter with this object as listener. onSuccess copies the response into
 * Config. onError and the exception path remove BASE_URL, so the map empties again and a later
 * call fetches anew.
 */
package com.cysafen.sdk.ugap.configure.service

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Environment
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.extension.hash
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.entity.GetConfigurationResponse
import com.cysafen.sdk.ugap.configure.http.GetConfigurationPresenter
import com.cysafen.sdk.ugap.configure.model.Config
import com.google.gson.Gson
import fr.galrotec.app.android.common.di.BackendAddress
import org.json.JSONObject

class ConfigurationService(val success: () -> Unit, val error: (Failure) -> Unit) : GetConfigurationPresenter.GetConfigurationListener {

    val KEY_SALT = "_SDK_UGAP_"

    override fun onSuccess(message: GetConfigurationResponse) {
        UGAPLogger.info("ConfigurationService json : $message")
        // Gson omits null fields by default, and only keys named exactly like a ConfigName
        // constant are copied. Values are kept as strings, and absent fields leave earlier entries
        // untouched.
        val json = JSONObject(Gson().toJson(message))
        Config.ConfigName.values().forEach {
            if (json.has(it.toString())) {
                val key = json.getString(it.toString())
                Config.configMap[it] = key
            }
        }
        success.invoke()
    }

    override fun onError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("message : $message, failure : $failure, cause : $cause")
        Config.configMap.remove(Config.ConfigName.BASE_URL)
        error.invoke(failure)
    }

    fun reset() {

    }

    fun getConfigurationRequest(key: String?, env: Environment?) {
        try {
            // A non-empty map counts as configured, so success fires without any request.
            if (!Config.shouldAskForConfiguration()) {
                success()
                return
            }

            if (key.isNullOrEmpty() || env == null) {
                error(Failure.CONFIGURATION_ERROR)
                return
            }

            DbManager.storeValue("env", env)
            // For example, key "abc" with PROD hashes "abc_SDK_UGAP_PROD". The hash, not the raw
            // key, is sent as the configuration key.
            val hashKey = "$key$KEY_SALT${env.name}".hash("SHA-256")

            UGAPLogger.info("key : ***")
            UGAPLogger.info("env : ${env.name}")

            // The app's backend setting points the environment's address at its backend
            Config.configMap[Config.ConfigName.BASE_URL] = BackendAddress.of(when (env) {
                Environment.PRP, Environment.PRA -> "https://prp.sdk-backend.example/"
                Environment.PROD -> "https://prod.sdk-backend.example/"
                Environment.DEV, Environment.DEV2, Environment.DEV3 -> "https://dev.sdk-backend.example/"
                Environment.QA, Environment.QA2, Environment.QA3, Environment.INT4, Environment.FORMATION -> "https://staging.sdk-backend.example/"
                else -> {
                    // Environments outside these groups fail before any request and leave BASE_URL
                    // unset.
                    error(Failure.CONFIGURATION_ERROR)
                    return
                }
            })

            // One specific hashed key redirects BASE_URL to the mock path on the dev backend.
            if (hashKey == "2efe94473ade8c2f0b164dac3e2ef685478dd95ef1228d16079a2772cdc44595") {
                Config.configMap[Config.ConfigName.BASE_URL] = BackendAddress.of("https://dev.sdk-backend.example/mock/")
            }

            val getConfigurationPresenter = GetConfigurationPresenter()
            getConfigurationPresenter.inject(this)
            getConfigurationPresenter.getConfiguration(hashKey)
        } catch (e : Exception) {
            UGAPLogger.info("in Exception error ${e.message}")
            Config.configMap.remove(Config.ConfigName.BASE_URL)
            error(Failure.CONFIGURATION_ERROR)
        }
    }

}
