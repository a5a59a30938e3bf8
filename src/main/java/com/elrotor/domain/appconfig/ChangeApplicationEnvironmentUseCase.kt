package com.elrotor.domain.appconfig

import com.elrotor.domain.appconfig.model.AppEnvironment

class ChangeApplicationEnvironmentUseCase(private val appConfigRepository: AppConfigRepository) {
    /**
     * Not suspending, so the repository call runs on the caller's thread.
     */
    operator fun invoke(environment: AppEnvironment) {
        appConfigRepository.changeApplicationEnvironment(environment)
    }
}
