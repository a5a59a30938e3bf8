/*
 * Builds the app's two Room databases as singletons and hands out their DAOs, so every consumer
 * shares one database object each. The user database is built with the injected JSON converter and
 * the migration list. The referential database is opened only after its installer has put the file
 * in place, and gets neither. Alert period and authentication DAOs come from in-memory objects
 * instead of the user database. Two small helper objects give the libraries a transaction runner
 * and the referential file name and version without exposing Room.
 */
package fr.galrotec.app.android.common.di

import android.app.Application

import androidx.room.Room
import androidx.room.withTransaction

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.MemoryAlertPeriodDao
import fr.galrotec.app.android.common.persistence.db.MemoryAuthenticationDao
import fr.galrotec.app.android.common.persistence.db.ReferentialDatabase
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.feature.referential.ReferentialDatabaseInstaller
import fr.galrotec.library.autocomplete.data.persistence.AutocompletionDao
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.utils.ReferentialDatabaseHelper
import fr.galrotec.library.database.user.dao.AddressBookmarkDao
import fr.galrotec.library.database.user.dao.AlertPeriodDao
import fr.galrotec.library.database.user.dao.AuthenticationDao
import fr.galrotec.library.database.user.dao.CachedGeneralPlanDescriptorDao
import fr.galrotec.library.database.user.dao.CachedPlanDescriptorDao
import fr.galrotec.library.database.user.dao.HistoryLineDao
import fr.galrotec.library.database.user.dao.HistoryPointDao
import fr.galrotec.library.database.user.dao.TransitBookmarkDao
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DbModule {

    /**
     * The user database has no alert_period table since schema 36 (MemoryAlertPeriodDao says where
     * the periods are kept); the parameter stays as the factory passes it.
     */
    @Provides
    @Singleton
    @Suppress("UNUSED_PARAMETER")
    fun provideAlertPeriodDao(userDatabase: UserDatabase): AlertPeriodDao = MemoryAlertPeriodDao()

    /**
     * The user database has no authentication table since schema 37 (see MemoryAuthenticationDao).
     */
    @Provides
    @Singleton
    @Suppress("UNUSED_PARAMETER")
    fun provideAuthenticationDao(userDatabase: UserDatabase): AuthenticationDao = MemoryAuthenticationDao()

    /**
     * Each DAO below comes from the singleton database and is itself scoped once, so repeated
     * injections get the same DAO.
     */
    @Provides
    @Singleton
    fun provideAddressBookmarkDao(userDatabase: UserDatabase): AddressBookmarkDao = userDatabase.addressBookmarkDao()

    @Provides
    @Singleton
    fun provideCachedGeneralPlanDescriptorDao(userDatabase: UserDatabase): CachedGeneralPlanDescriptorDao =
        userDatabase.cachedGeneralPlanDescriptorDao()

    @Provides
    @Singleton
    fun provideCachedPlanDescriptorDao(userDatabase: UserDatabase): CachedPlanDescriptorDao =
        userDatabase.cachedPlanDescriptorDao()

    @Provides
    @Singleton
    fun provideHistoryLineDao(userDatabase: UserDatabase): HistoryLineDao = userDatabase.historyLineDao()

    @Provides
    @Singleton
    fun provideHistoryPointDao(userDatabase: UserDatabase): HistoryPointDao = userDatabase.historyPointDao()

    @Provides
    @Singleton
    fun provideTransitBookmarkDao(userDatabase: UserDatabase): TransitBookmarkDao = userDatabase.transitBookmarkDao()

    @Provides
    @Singleton
    fun provideUserDatabaseHelper(userDatabase: UserDatabase): UserDatabaseHelper =
        object : UserDatabaseHelper {
            // Lets library code group several suspending DAO writes without depending on Room
            // directly.
            override suspend fun runInTransaction(function: suspend () -> Unit) {
                // withTransaction runs function in one Room transaction and rolls it all back if
                // function throws; the exception still reaches the caller.
                userDatabase.withTransaction(function)
            }
        }

    /**
     * addTypeConverter is required because JsonConverters is a provided converter, and Room fails
     * without the instance. With no destructive fallback set, opening a file whose version has no
     * path in MIGRATIONS fails instead of wiping the user data.
     */
    @Provides
    @Singleton
    fun provideUserDb(app: Application, converters: JsonConverters): UserDatabase =
        Room
            .databaseBuilder(app, UserDatabase::class.java, "user.db")
            .addTypeConverter(converters)
            .addMigrations(*UserDatabase.Migrations.MIGRATIONS)
            .build()

    /**
     * The referential database file is put in place (first install or newer version) before Room
     * opens it.
     */
    @Provides
    @Singleton
    fun provideReferentialDb(app: Application, referentialDatabaseInstaller: ReferentialDatabaseInstaller): ReferentialDatabase {
        // Runs synchronously on whichever thread first asks for the database, so a first install
        // does its file work there.
        referentialDatabaseInstaller.installOrUpdate()
        // No migrations are added; version changes are left to the installer step above.
        return Room.databaseBuilder(app, ReferentialDatabase::class.java, ReferentialDatabase.DB_NAME).build()
    }

    @Provides
    @Singleton
    fun provideAutocompletionDao(referentialDatabase: ReferentialDatabase): AutocompletionDao =
        referentialDatabase.autocompletionDao()

    @Provides
    @Singleton
    fun provideLocalPublicTransportsDao(referentialDatabase: ReferentialDatabase): LocalPublicTransportsDao =
        referentialDatabase.localPublicTransportsDao()

    @Provides
    @Singleton
    fun provideReferentialDao(referentialDatabase: ReferentialDatabase): ReferentialDao =
        referentialDatabase.referentialDao()

    /**
     * Takes no database, so libraries can learn the file name and version without opening it.
     */
    @Provides
    @Singleton
    fun provideReferentialDatabaseHelper(): ReferentialDatabaseHelper =
        object : ReferentialDatabaseHelper {
            // Same constants as the builder above, so the helper and Room agree on the file.
            override val referentialDatabaseName: String = ReferentialDatabase.DB_NAME
            override val referentialDatabaseVersion: Int = ReferentialDatabase.DB_VERSION
        }
}
