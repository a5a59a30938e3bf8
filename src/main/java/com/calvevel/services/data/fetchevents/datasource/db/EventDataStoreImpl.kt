/*
 * Persists two event values in a preferences DataStore: a one-way flag recording that an event has
 * been applied, and the date the tooltip was last shown, stored as text. Writes suspend inside
 * edit. The flag is read as a Flow, and the date is read once through first().
 */
package com.calvevel.services.data.fetchevents.datasource.db

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.calvevel.services.data.fetchevents.datasource.db.interfaces.EventDataStore
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class EventDataStoreImpl(context: Context) : EventDataStore {

    private val Context.eventDataStore by preferencesDataStore(name = "event_data_store")
    private val dataStore = context.eventDataStore

    companion object {
        private val eventAppliedKey = booleanPreferencesKey("event_data_store_key")
        private val tooltipKey = stringPreferencesKey("event_tooltip_pref_key")
    }

    override suspend fun markEventAsApplied() {
        dataStore.edit { preferences ->
            preferences[eventAppliedKey] = true
        }
    }

    /**
     * Emits false until markEventAsApplied has run and true on every later emission, since nothing
     * here ever clears the key.
     */
    override fun getHasEventBeenApplied(): Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[eventAppliedKey] ?: false }

    override suspend fun setLastTooltipShown(date: LocalDate) {
        // LocalDate.toString writes the ISO year-month-day form, which is exactly what
        // LocalDate.parse in lastTooltipShown reads back by default.
        dataStore.edit { preferences ->
            preferences[tooltipKey] = date.toString()
        }
    }

    override suspend fun lastTooltipShown(): LocalDate? {
        val dateString = dataStore.data.first()[tooltipKey]
        // An unparsable stored value is treated as no date
        return dateString?.let {
            runCatching { LocalDate.parse(it) }.getOrNull()
        }
    }
}
