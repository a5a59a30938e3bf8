/*
 * Persists app-private key–value data in Android SharedPreferences, mostly in one fixed file but
 * also in any file named by dbName. Writes pick a typed putter by the value's runtime type and
 * fall back to Gson JSON for other Serializable objects, which getObject parses back into a class.
 * Reads reopen the file by name through Config.context on every call, while default-file writes
 * use the instance opened once at initialization. Nearly every method logs and swallows errors,
 * returning the caller's default, false or an empty string.
 */
package com.cysafen.sdk.ugap.common.db

import android.content.Context
import android.content.SharedPreferences
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.events.sdk.config.Config
import com.cysafen.sdk.ugap.sec.AndroidKeyStore
import com.google.gson.Gson
import java.io.Serializable

internal object DbManager {
    /**
     * Every default-file method reads and writes this one name, so changing it loses access to all
     * previously stored values.
     */
    private const val SHARED_PREF_KEY = "sdk-idfm_pref"

    private val sharedPref: SharedPreferences

    /**
     * Runs on first access to the object; if ContextProvider.applicationContext is still null, the
     * !! throws and initialization fails, so ContextProvider must be ready before any call.
     */
    init {
        sharedPref = ContextProvider.applicationContext!!.getSharedPreferences(
            SHARED_PREF_KEY,
            Context.MODE_PRIVATE
        )
    }

    fun storeValue(key: String, value: Any) {
        try {
            UGAPLogger.info("try to store : $key value: $value")
            val editor = sharedPref.edit()
            // Branch order matters: String is itself Serializable, so it must be matched before
            // the JSON branch to stay a plain string. A value matching no branch, such as a
            // non-serializable object, writes nothing and is silently dropped.
            when (value) {
                is Int -> {
                    editor.putInt(key, value)
                }
                is String -> {
                    editor.putString(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Serializable -> {
                    editor.putString(key, Gson().toJson(value))
                }
            }
            // apply updates memory at once and writes to disk in the background, so an immediate
            // read sees the new value.
            editor.apply()
        } catch (e: Throwable) {
            UGAPLogger.info("exception on storeValue: ${e.message}")
        }
    }

    /**
     * No try block here, so malformed JSON or a read error reaches the caller; a missing key reads
     * as an empty string, which Gson parses to null rather than throwing.
     */
    fun <T : Serializable> getObject(key: String, clazz: Class<T>): T {
        UGAPLogger.info("try to get object key: $key , class : $clazz")
        val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPref.getString(key, "") ?: ""
        UGAPLogger.info("object found: $json")
        return gson.fromJson<T>(json, clazz)
    }

    /**
     * defaultValue is returned when reading or parsing throws, for example on malformed JSON, or when
     * nothing is stored under key.
     */
    fun <T : Serializable> getObject(key: String, clazz: Class<T>, defaultValue: T): T {
        return try {
            UGAPLogger.info("try to get object key: $key , class : $clazz, defaultValue : $defaultValue")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sharedPref.getString(key, "") ?: ""
            UGAPLogger.info("object found: $json")
            // This elvis handles a missing key: the empty string parses to null, and null becomes
            // defaultValue.
            return gson.fromJson<T>(json, clazz) ?: defaultValue
        } catch (e: Exception) {
            return defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        try {
            UGAPLogger.info("try to get $key int value")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            // A key stored as another type, such as "5" saved through storeValue as a String,
            // makes getInt throw ClassCastException, which the catch turns into defaultValue.
            val value = sharedPref.getInt(key, defaultValue)
            UGAPLogger.info("value found: $value")
            return value
        } catch (e: Exception) {
            UGAPLogger.info("exception on getInt: ${e.message}")
            return defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        try {
            UGAPLogger.info("try to get $key long value")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            // storeValue(key, 5) stores an Int, so getLong on that key throws ClassCastException
            // and returns defaultValue; the value must be stored as 5L.
            val value = sharedPref.getLong(key, defaultValue)
            UGAPLogger.info("value found: $value")
            return value
        } catch (e: Exception) {
            UGAPLogger.info("exception on getLong: ${e.message}")
            return defaultValue
        }
    }

    fun getString(key: String, defaultValue: String): String {
        return try {
            UGAPLogger.info("try to get $key string value")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            val value = sharedPref.getString(key, defaultValue)
            UGAPLogger.info("value found: $value")
            // Android types this result as nullable, so the elvis keeps the return value non-null.
            value ?: defaultValue
        } catch (e: Exception) {
            UGAPLogger.info("exception on getString: ${e.message}")
            defaultValue
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            UGAPLogger.info("try to get $key boolean value")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            val value = sharedPref.getBoolean(key, defaultValue)
            UGAPLogger.info("value found: $value")
            value
        } catch (e: Exception) {
            UGAPLogger.info("exception on getBoolean: ${e.message}")
            defaultValue
        }
    }

    fun isPresent(key: String): Boolean {
        return try {
            UGAPLogger.info("check if $key exist")
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            // True for a key of any stored type, including one written by secureStoreString.
            val value = sharedPref.contains(key)
            UGAPLogger.info("value found: $value")
            value
        } catch (e: Exception) {
            UGAPLogger.info("exception on isPresent: ${e.message}")
            false
        }
    }

    /**
     * Encrypts first, stores the ciphertext under the name of key and returns it. Only encryption
     * errors reach this catch and yield an empty string, because storeValue swallows its own write
     * errors, so a non-empty result does not prove the write succeeded.
     */
    fun secureStoreString(key: DbKey, data: String): String {
        return try {
            val encryptedData = AndroidKeyStore.encrypt(data)
            storeValue(key.name, encryptedData)
            encryptedData
        } catch (e: Throwable) {
            UGAPLogger.info("exception on secureStoreString: ${e.message}")
            ""
        }
    }

    fun secureUnstoreString(key: DbKey): String {
        try {
            val sharedPref = Config.context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            val encryptedString = sharedPref.getString(key.name, "") ?: ""
            // An empty string means nothing is stored, so decryption is skipped. A decryption
            // failure also returns an empty string, so callers cannot tell the two cases apart.
            return if (encryptedString != "") {
                AndroidKeyStore.decrypt(encryptedString)
            } else {
                encryptedString
            }
        } catch (e: Exception) {
            UGAPLogger.info("exception on secureUnstoreString: ${e.message}")
            return ""
        }
    }

    // Variants working on the SharedPreferences file named by dbName

    fun storeValue(dbName: String, key: String, value: Any) {
        try {
            UGAPLogger.info("try to store : $key value: $value in dbName: $dbName")
            // Opens the dbName file on every call rather than using the cached default instance,
            // with the same type branching and silent drops as the single-file storeValue.
            val sharedPref = ContextProvider.applicationContext!!.getSharedPreferences(
                dbName,
                Context.MODE_PRIVATE
            )
            val editor = sharedPref.edit()
            when (value) {
                is Int -> {
                    editor.putInt(key, value)
                }
                is String -> {
                    editor.putString(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Serializable -> {
                    editor.putString(key, Gson().toJson(value))
                }
            }
            editor.apply()
        } catch (e: Throwable) {
            UGAPLogger.info("exception on storeValue: ${e.message}")
        }
    }

    fun <T : Serializable> getObject(dbName: String, key: String, clazz: Class<T>, defaultValue: T): T {
        return try {
            UGAPLogger.info("try to get object key: $key , class : $clazz, defaultValue : $defaultValue in dbName: $dbName")
            // Malformed JSON makes Gson throw, and the catch returns defaultValue.
            val sharedPref = Config.context.getSharedPreferences(dbName, Context.MODE_PRIVATE)
            val gson = Gson()
            val json = sharedPref.getString(key, "") ?: ""
            UGAPLogger.info("object found: $json")
            return gson.fromJson<T>(json, clazz)
        } catch (e: Exception) {
            return defaultValue
        }
    }

    fun getString(dbName: String, key: String, defaultValue: String): String {
        return try {
            UGAPLogger.info("try to get $key string value in dbName: $dbName")
            val sharedPref = Config.context.getSharedPreferences(dbName, Context.MODE_PRIVATE)
            val value = sharedPref.getString(key, defaultValue)
            UGAPLogger.info("value found: $value")
            value ?: defaultValue
        } catch (e: Exception) {
            UGAPLogger.info("exception on getString: ${e.message}")
            defaultValue
        }
    }

    fun getBoolean(dbName: String, key: String, defaultValue: Boolean): Boolean {
        return try {
            UGAPLogger.info("try to get $key boolean value in dbName: $dbName")
            val sharedPref = Config.context.getSharedPreferences(dbName, Context.MODE_PRIVATE)
            val value = sharedPref.getBoolean(key, defaultValue)
            UGAPLogger.info("value found: $value")
            value
        } catch (e: Exception) {
            UGAPLogger.info("exception on getBoolean: ${e.message}")
            defaultValue
        }
    }

}
