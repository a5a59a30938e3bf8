/*
 * Holds one category item for the customer-service ticket flow, scoped as a singleton so every
 * injection point shares it.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel

import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketsCsHelper @Inject constructor() {

    /**
     * Reading this before storeInputData throws UninitializedPropertyAccessException.
     */
    lateinit var inputData : CsCategoryItemUiModel
        private set

    fun storeInputData(data : CsCategoryItemUiModel){
        inputData = data
    }
}
