package com.elrotor.domain.appconfig

import com.elrotor.domain.appconfig.model.AppEnvironment

class GetApplicationEnvironmentsUseCase(private val appConfigRepository: AppConfigRepository) {
    /**
     * Returns the repository's list as is; this class neither filters nor sorts it.
     */
    operator fun invoke(): List<AppEnvironment> {
        return appConfigRepository.applicationEnvironments()
    }
}
