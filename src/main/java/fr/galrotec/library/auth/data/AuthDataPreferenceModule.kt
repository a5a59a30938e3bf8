/*
 * Supplies a singleton encrypted SharedPreferences and a JSON-backed preference that stores
 * AuthCredentials under the AUTH_DATA key in it. The encrypted file is created once. If that
 * fails, the default master key is removed from the Android Keystore, the same file is cleared,
 * and creation is tried a second time. A failure on that second try is not caught. provideAuthData
 * depends on the SecureSharedPreferences-qualified instance, so both providers share one encrypted
 * file.
 */
package fr.galrotec.library.auth.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.core.prefs.JsonPreference
import java.security.KeyStore
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object AuthDataPreferenceModule {

    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    const val AUTH_DATA = "auth_data"
    const val IDFM_AUTH_DATA = "idfm_auth_data"

    private fun createEncryptedPreferences(
        context: Context,
        fileName: String,
    ): SharedPreferences {
        // The master key under the default alias is reused if it already exists in the Android
        // Keystore, and otherwise generated.
        val key = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names use deterministic AES-256-SIV, so the same name always maps to the same stored
        // entry, while values use AES-256-GCM.
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun clearLegacyPreferences(
        context: Context,
        fileName: String,
    ) {
        // A failure to delete the key is only logged, so the file below is still cleared before
        // the retry.
        runCatching {
            val ks = KeyStore.getInstance(ANDROID_KEY_STORE)
            // An AndroidKeyStore instance must be loaded, here with no parameter, before aliases
            // can be queried or deleted.
            ks.load(null)

            if (ks.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS)) {
                ks.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            }
        }.onFailure { throwable ->
            Timber.w(throwable, "Failed to delete previous master key")
        }

        // Same file name as the encrypted one, opened as plain prefs: any entries left there were
        // encrypted with the deleted key and could no longer be decrypted.
        val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        if (prefs.all.isNotEmpty()) {
            // commit = true writes synchronously, so the retry starts from an empty file.
            prefs.edit(commit = true) { clear() }
        }
    }

    @Provides
    @SecureSharedPreferences
    @Singleton
    @JvmName("getSecuredSharedPreferences\$auth_data_release")
    internal fun getSecuredSharedPreferences(
        context: Context,
    ): SharedPreferences {
        val fileName = context.packageName + ".secret_shared_prefs"

        val firstAttempt = runCatching { createEncryptedPreferences(context, fileName) }

        if (firstAttempt.isSuccess) {
            return firstAttempt.getOrThrow()
        }

        Timber.w(firstAttempt.exceptionOrNull(), "Failed to create secure shared prefs, will retry after some cleanup...")
        clearLegacyPreferences(context, fileName)

        // This second attempt is not wrapped, so its exception reaches the caller that requested
        // this dependency.
        return createEncryptedPreferences(context, fileName)
    }

    @Provides
    @AuthData
    @Singleton
    fun provideAuthData(
        @SecureSharedPreferences preferences: SharedPreferences,
        json: Json,
    ): JsonPreference<AuthCredentials> = JsonPreference(
        preferences,
        AUTH_DATA,
        json,
        AuthCredentials.serializer(),
    )

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SecureSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthData
}
