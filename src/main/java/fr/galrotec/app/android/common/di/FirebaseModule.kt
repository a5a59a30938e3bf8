/*
 * Exposes single Firebase Crashlytics, Firestore and Storage instances and turns Crashlytics into
 * a Timber logging tree for the core library.
 */
package fr.galrotec.app.android.common.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.app.android.utils.CrashlyticsTree
import fr.galrotec.library.core.android.utils.TimberTreeProvider

import javax.inject.Singleton

import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    /**
     * getInstance returns the default app's instance, so Firebase must be initialised before the
     * first injection.
     */
    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseStorage(): FirebaseStorage = FirebaseStorage.getInstance()

    /**
     * The library asks this provider for a tree instead of depending on Crashlytics itself.
     */
    @Provides
    @Singleton
    fun provideTimberTreeProvider(crashlytics: FirebaseCrashlytics): TimberTreeProvider =
        object : TimberTreeProvider {
            override fun getCrashlyticsTimberTree(): Timber.Tree {
                // A new tree on every call, all writing to the same injected Crashlytics instance.
                return CrashlyticsTree(crashlytics)
            }
        }
}
