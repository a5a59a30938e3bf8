package com.elrotor.domain.alert.usecase

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain

class SkipBannerAlertUseCase(private val alertRepository: AlertRepository) {
    /**
     * Passes the alert to skipAlert unchanged; no checks are made here.
     */
    suspend operator fun invoke(domain: AlertDomain) {
        alertRepository.skipAlert(domain)
    }
}
