/*
 * Hilt module in the singleton component that binds the tickets feature's dependencies. Preference
 * providers wrap the shared SharedPreferences in typed preference objects. Each one is tagged with
 * a qualifier declared at the bottom, so injection sites can tell same-typed preferences apart,
 * and being @Singleton, each key gets one wrapper. Use-case providers return the injected
 * implementation as its interface, binding each interface to one concrete class.
 */
package fr.galrotec.feature.tickets

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.domain.tickets.usecases.CheckAccountCompletionToBuyUseCase
import fr.galrotec.feature.tickets.catalog.usecase.CheckAccountCompletionToBuyUseCaseImpl
import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCase
import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCaseLegacyImpl
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCaseLegacyImpl
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCase
import fr.galrotec.feature.tickets.account.usecase.ValidatePasswordUseCaseImpl
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.StringPreference
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
object TicketsModule {
    @Provides
    @Singleton
    @IsTicketsSdkInitializationCompleted
    @JvmName("provideIsTicketsSdkInitializationCompleted\$tickets_prodRelease")
    internal fun provideIsTicketsSdkInitializationCompleted(prefs: SharedPreferences) =
        BooleanPreference(prefs, "is_ticketing_sdk_initialization_completed", false)

    @Provides
    @Singleton
    @TicketsPassWriteOperationTimeStamp
    @JvmName("providePassWriteOperationTimeStamp\$tickets_prodRelease")
    internal fun providePassWriteOperationTimeStamp(prefs: SharedPreferences) =
        LongPreference(prefs, "ticketing_pass_write_operation_timestamp", 0L)

    @Provides
    @JvmName("provideCheckAccountCompletionToBuyUseCase\$tickets_prodRelease")
    internal fun provideCheckAccountCompletionToBuyUseCase(target: CheckAccountCompletionToBuyUseCaseImpl): CheckAccountCompletionToBuyUseCase {
        return target
    }

    /**
     * The legacy implementation is exposed as ChangeUserPasswordUseCase, so swapping
     * implementations means changing only this parameter type.
     */
    @Provides
    @JvmName("providesChangeUserPasswordUseCase\$tickets_prodRelease")
    internal fun providesChangeUserPasswordUseCase(target: ChangeUserPasswordUseCaseLegacyImpl): ChangeUserPasswordUseCase = target

    @Provides
    @JvmName("providesUpdateUserInfoUseCase\$tickets_prodRelease")
    internal fun providesUpdateUserInfoUseCase(target: UpdateUserInfoUseCaseLegacyImpl): UpdateUserInfoUseCase = target

    @Provides
    @JvmName("providesValidatePasswordUseCase\$tickets_prodRelease")
    internal fun providesValidatePasswordUseCase(target: ValidatePasswordUseCaseImpl): ValidatePasswordUseCase = target

    @Provides
    @Singleton
    @IsTicketsOnboardingCompleted
    @JvmName("provideIsTicketsOnboardingCompleted\$tickets_prodRelease")
    internal fun provideIsTicketsOnboardingCompleted(preferences: SharedPreferences) =
        BooleanPreference(preferences, "is_tickets_onboarding_completed", false)

    @Provides
    @Singleton
    @TicketsGetStatusCounter
    @JvmName("provideTicketsGetStatusCounter\$tickets_prodRelease")
    internal fun provideTicketsGetStatusCounter(preferences: SharedPreferences) =
        IntPreference(preferences, "tickets_get_status_counter", 0)

    @Provides
    @Singleton
    @FakeTicketsServiceQualifier
    fun provideFakeTicketsServicePref(preferences: SharedPreferences) =
        StringPreference(preferences, "fake_tickets_service", null)

    /**
     * Qualifiers tell apart bindings of the same type, such as the two BooleanPreference
     * providers; a provider and its injection sites must carry the same annotation to match.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IsTicketsSdkInitializationCompleted

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TicketsPassWriteOperationTimeStamp

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class IsTicketsOnboardingCompleted

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TicketsGetStatusCounter

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FakeTicketsServiceQualifier
}
