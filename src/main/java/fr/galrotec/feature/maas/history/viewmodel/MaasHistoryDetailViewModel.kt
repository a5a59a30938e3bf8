/*
 * Drives the order-detail screen: loadOrder posts Loading, then fetches the order by reference in
 * viewModelScope and posts either the converted detail model or an Error model to the LiveData the
 * view observes. Every error model's button calls loadOrder again with the same reference, so a
 * retry restarts the whole cycle.
 */
package fr.galrotec.feature.maas.history.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryDetailUiModel
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class MaasHistoryDetailViewModel @Inject constructor(
    private val maasGetOrderUseCase: MaasGetOrderUseCase,
    private val maasHistoryErrorTemplateUiModelFactory: MaasHistoryErrorTemplateUiModelFactory,
    private val maasGetOrderByReferenceResultSuccessToUiModelConverter: MaasGetOrderByReferenceResultSuccessToUiModelConverter,
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository,
) : ViewModel() {

    private val _uiModelLiveData: MutableLiveData<MaasHistoryDetailUiModel> = MutableLiveData()
    val uiModelLiveData: LiveData<MaasHistoryDetailUiModel> = _uiModelLiveData

    /**
     * Rebuilt on every read from the remote-config value, with the current language appended, e.g.
     * a base URL with no query becomes base?locale=fr when the language is fr.
     */
    val faqUrl: String
        get() = Uri.parse(maasRemoteConfigRepository.faqUrl)
            .buildUpon()
            .appendQueryParameter("locale", Locales.current.language)
            .toString()

    fun loadOrder(orderReference: String) {
        // Set synchronously before the coroutine starts, so observers see Loading before any
        // result, retries included.
        _uiModelLiveData.value = MaasHistoryDetailUiModel.Loading

        viewModelScope.launch {
            // Success and failure are folded into one UI model that is posted at the end; a
            // success the converter maps to null is shown as a generic error.
            maasGetOrderUseCase(MaasGetOrderUseCase.Params(orderReference))
                .fold(
                    onSuccess = { maasGetOrderByReferenceResultSuccessToUiModelConverter.convertOrNull(it) ?: getError(orderReference) },
                    onFailure = { getOrderException ->
                        when (getOrderException as MaasGetOrderUseCase.GetOrderException) {
                            MaasGetOrderUseCase.GetOrderException.GenericException -> getError(orderReference)
                            // Only network failures get the network-specific template; its retry
                            // reloads the same reference.
                            MaasGetOrderUseCase.GetOrderException.NetworkException ->
                                MaasHistoryDetailUiModel.Error(
                                    maasHistoryErrorTemplateUiModelFactory.createNetworkError(
                                        onButtonClick = { loadOrder(orderReference) },
                                    ),
                                )
                        }
                    },
                )
                .let { _uiModelLiveData.value = it }
        }
    }

    private fun getError(orderReference: String) = MaasHistoryDetailUiModel.Error(
        maasHistoryErrorTemplateUiModelFactory.createGenericError { loadOrder(orderReference) },
    )
}
