/*
 * Persists one favorites list as a JSON string in private SharedPreferences and keeps an in-memory
 * copy, so reads after the first successful one skip storage. setFavorites updates the copy before
 * queuing the save, so this instance sees the new list at once.
 */
package com.calvevel.account.repository.favorite

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.calvevel.account.model.Favorite

class FavoriteRepository(context: Context) : IFavoriteRepository {
    private val sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private var cachedFavorites: List<Favorite>? = null

    override fun getFavorites(): List<Favorite>? {
        // When nothing is stored, getString yields null, so null is returned and the cache stays
        // empty; each call then rereads storage until a list is set.
        return cachedFavorites ?: run {
            val json = sharedPreferences.getString(FAVORITES_KEY, null)
            // A stored null was written as the JSON text null, which Gson reads back as null, so
            // it is not cached either.
            json?.let { gson.fromJson(it, FavoriteList::class.java) }
                ?.also { cachedFavorites = it }
        }
    }

    override fun setFavorites(favorites: List<Favorite>?) {
        cachedFavorites = favorites
        val json = gson.toJson(favorites)
        sharedPreferences.edit {
            putString(FAVORITES_KEY, json)
        }
    }

    companion object {
        private const val PREFS_FILE_NAME = "CALVEVEL_SHARED_PREFERENCE_FAVORITE"
        private const val FAVORITES_KEY = "CALVEVEL_SHARED_PREFERENCE_FAVORITE_FAV"
    }

    // Concrete list type so Gson keeps the element type when deserializing
    private class FavoriteList : ArrayList<Favorite>()
}
