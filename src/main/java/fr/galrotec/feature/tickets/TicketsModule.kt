package fr.galrotec.feature.tickets

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.feature.tickets.catalog.usecase.CheckAccountCompletionToBuyUseCaseImpl
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object TicketsModule {
    /**
     * Singleton, so every injection shares one wrapper; the flag's default is false. Renaming the
     * key would drop values already saved under it.
     */
    @Provides
    @Singleton
    @IsTicketsSdkInitializationCompleted
    internal fun provideIsTicketsSdkInitializationCompleted(prefs: SharedPreferences) =
        BooleanPreference(prefs, "is_ticketing_sdk_initialization_completed", false)

    /**
     * The default passed for the timestamp key is 0L. A renamed key would lose values already
     * stored.
     */
    @Provides
    @Singleton
    @TicketsPassWriteOperationTimeStamp
    internal fun providePassWriteOperationTimeStamp(prefs: SharedPreferences) =
        LongPreference(prefs, "ticketing_pass_write_operation_timestamp", 0L)

    /**
     * Binds the interface to its implementation. This binding has no scope of its own.
     */
    @Provides
    internal fun provideCheckAccountCompletionToBuyUseCase(target: CheckAccountCompletionToBuyUseCaseImpl): CheckAccountCompletionToBuyUseCase {
        return target
    }

    /**
     * Qualifiers keep these preference bindings apart from other BooleanPreference or
     * LongPreference bindings.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IsTicketsSdkInitializationCompleted

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TicketsPassWriteOperationTimeStamp
}
