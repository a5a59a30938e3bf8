/*
 * Keeps a single User as JSON in private SharedPreferences, with an in-memory copy that the first
 * successful read fills and that every setUser replaces.
 */
package com.calvevel.account.repository.user

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.calvevel.account.model.User

@Deprecated("Better to use a repository that retrieve user from access / id token", replaceWith = ReplaceWith("UserRepositoryImpl"))
class UserRepositoryLegacy(context: Context) : IUserRepository {
    private val sharedPreferences = context.getSharedPreferences(USER_PREFS_FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private var cachedUser: User? = null

    override fun getUser(): User? {
        // When the key is absent, getString yields null, so null is returned and the next call
        // reads storage again.
        return cachedUser ?: run {
            val json = sharedPreferences.getString(USER_KEY, null)
            json?.let { gson.fromJson(it, User::class.java) }
                ?.also { cachedUser = it }
        }
    }

    override fun setUser(user: User?) {
        cachedUser = user
        // Storing null writes the JSON text null, which later reads back as null.
        val json = gson.toJson(user)
        sharedPreferences.edit {
            putString(USER_KEY, json)
        }
    }

    companion object {
        private const val USER_PREFS_FILE_NAME = "CALVEVEL_SHARED_PREFERENCE_USER"
        private const val USER_KEY = "CALVEVEL_SHARED_PREFERENCE_USER_USER"
    }
}
