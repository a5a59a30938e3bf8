/*
 * Exposes the stored auth credentials as observable data. When observers first become active, it
 * posts the current stored value and starts listening to the preferences. When the last one goes
 * inactive, it stops listening, so the listener is held only while someone observes.
 */
package fr.galrotec.feature.account.menu.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import fr.galrotec.library.auth.data.AuthDataPreferenceModule
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.core.prefs.JsonPreference
import javax.inject.Inject

internal class AuthCredentialsLiveData @Inject constructor(
    @AuthDataPreferenceModule.AuthData
    private val authData: JsonPreference<AuthCredentials>,
) : LiveData<AuthCredentials>(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onActive() {
        super.onActive()
        // Seeds observers with the stored credentials, so they get a value even if the preference
        // never changes later.
        postValue(authData.get())
        authData.registerOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onInactive() {
        super.onInactive()
        authData.unregisterOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Other keys in the same preferences are ignored, and a null key never matches, so nothing
        // is posted for it.
        if (key == "auth_data") {
            postValue(authData.get())
        }
    }
}
