/*
 * Exposes the FAQ address from the injected remote config helper to the screen; getFaqUrl reads it
 * on every call and may return null.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper

import javax.inject.Inject

@HiltViewModel
internal class TicketsCsFaqViewModel @Inject constructor(
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper
) : ViewModel() {
    fun getFaqUrl(): String? = ticketsRemoteConfigHelper.faqUrl
}
