package com.elrotor.domain.alert.usecase

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain

class AddAlertUseCase(private val alertRepository: AlertRepository) {
    /**
     * Passes the alert to the repository unchanged; its failures reach the caller.
     */
    suspend operator fun invoke(domain: AlertDomain) {
        alertRepository.addAlert(domain)
    }
}
