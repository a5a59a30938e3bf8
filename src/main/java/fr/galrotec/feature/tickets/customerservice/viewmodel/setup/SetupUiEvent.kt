/*
 * Models one-off setup outcomes as a sealed hierarchy split into two groups, so a `when` over
 * either group must handle every case.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup

import fr.galrotec.domain.tickets.models.SourceTypeDomain

sealed interface SetupUiEvent {

    sealed interface NewDeviceInstalled : SetupUiEvent {
        object Compatible : NewDeviceInstalled
        object NotCompatible : NewDeviceInstalled
        /**
         * Carries an optional source type with the failure, and null is allowed.
         */
        data class InstallationKo(val sourceType: SourceTypeDomain?) : NewDeviceInstalled
    }

    sealed interface SetupComplete : SetupUiEvent {
        object Compatible : SetupComplete
        object NotCompatible : SetupComplete
        data class Error(val sourceType: SourceTypeDomain?) : SetupComplete
        object Quit : SetupComplete
    }
}
