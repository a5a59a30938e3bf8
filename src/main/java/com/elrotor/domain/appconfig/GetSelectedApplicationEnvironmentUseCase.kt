package com.elrotor.domain.appconfig

import com.elrotor.domain.appconfig.model.AppEnvironment

class GetSelectedApplicationEnvironmentUseCase(private val appConfigRepository: AppConfigRepository) {
    /**
     * The return type is non-null, so the repository must always supply a selection.
     */
    operator fun invoke(): AppEnvironment {
        return appConfigRepository.selectedApplicationEnvironment()
    }
}
