/*
 * Drives the order history screen: loadHistory publishes a skeleton Loading model, looks up the
 * current user, fetches their orders on the IO context and publishes a Success, empty-state or
 * Error model through one LiveData. The private MutableLiveData is the only mutable state, and its
 * current value decides whether a call fetches again or only re-sends tracking events. Error
 * models carry loadHistory as their retry action, so a retry runs the same path, and because Error
 * does not count as loaded, the retry fetches again.
 */
package fr.galrotec.feature.maas.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel.Loading.MaasHistorySkeletonUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.orders.model.MaasGetOrdersResult
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
internal class MaasHistoryViewModel @Inject constructor(
	private val maasOrdersRepository: MaasOrdersRepository,
	private val maasHistoryErrorTemplateUiModelFactory: MaasHistoryErrorTemplateUiModelFactory,
	private val maasGetOrdersResultSuccessToUiModelConverter: MaasGetOrdersResultSuccessToUiModelConverter,
	private val maasHistoryTracker: MaasHistoryTracker,
	private val coroutineContextProvider: CoroutineContextProvider,
	@BonjourAppAuth
	private val getUserUseCase: AppAuthGetUserUseCase
) : ViewModel() {

	private val _uiModelLiveData = MutableLiveData<MaasHistoryUiModel>()
	/**
	 * True while Loading or Success is shown, so a repeat call neither starts a second fetch nor
	 * reloads shown data; null (never loaded) and Error give false.
	 */
	private val isHistoryLoaded: Boolean
		get() = _uiModelLiveData.value.let { it is MaasHistoryUiModel.Loading || it is MaasHistoryUiModel.Success }

	val uiModelLiveData: LiveData<MaasHistoryUiModel> get() = _uiModelLiveData

	/**
	 * Five placeholder rows alternating the a and b skeleton pairs (a, b, a, b, a), built once and
	 * reused on every load.
	 */
	private val loadingUiModel = MaasHistoryUiModel.Loading(
		items = listOf(
			MaasHistorySkeletonUiModel(
				skeletonLeftResId = R.raw.history_skeleton_left_a,
				skeletonRightResId = R.raw.history_skeleton_right_a
			),
			MaasHistorySkeletonUiModel(
				skeletonLeftResId = R.raw.history_skeleton_left_b,
				skeletonRightResId = R.raw.history_skeleton_right_b
			),
			MaasHistorySkeletonUiModel(
				skeletonLeftResId = R.raw.history_skeleton_left_a,
				skeletonRightResId = R.raw.history_skeleton_right_a
			),
			MaasHistorySkeletonUiModel(
				skeletonLeftResId = R.raw.history_skeleton_left_b,
				skeletonRightResId = R.raw.history_skeleton_right_b
			),
			MaasHistorySkeletonUiModel(
				skeletonLeftResId = R.raw.history_skeleton_left_a,
				skeletonRightResId = R.raw.history_skeleton_right_a
			)
		)
	)

	fun loadHistory() {
		// Returning to the screen after a Success only fires the screen-view events again, and
		// this branch also runs while a fetch is still Loading.
		if (isHistoryLoaded) {
			maasHistoryTracker.trackHistoryScreen()
			maasHistoryTracker.trackTripHistoryScreen()
			return
		}

		// Set before launching so isHistoryLoaded is already true if loadHistory is called again
		// before the coroutine ends.
		_uiModelLiveData.value = loadingUiModel

		viewModelScope.launch {
			// A failed user lookup and a user without an id both end as the generic error.
			val userId = getUserUseCase.invoke().getOrNull()?.userId
			if (userId == null) {
				_uiModelLiveData.value = MaasHistoryUiModel.Error(
					maasHistoryErrorTemplateUiModelFactory.createGenericError(::loadHistory)
				)
				return@launch
			}

			// Only the repository call runs on the IO context, and the LiveData writes after it
			// run back on viewModelScope's main dispatcher.
			val maasOrdersResult = withContext(coroutineContextProvider.io) { maasOrdersRepository.getOrders(userId) }
			val uiModel = when (maasOrdersResult) {
				MaasGetOrdersResult.Error -> {
					MaasHistoryUiModel.Error(
						maasHistoryErrorTemplateUiModelFactory.createGenericError(::loadHistory)
					)
				}
				MaasGetOrdersResult.NetworkError -> {
					MaasHistoryUiModel.Error(
						maasHistoryErrorTemplateUiModelFactory.createNetworkError(::loadHistory)
					)
				}
				is MaasGetOrdersResult.Success -> {
					if (maasOrdersResult.orders.isEmpty()) {
						// An empty order list is shown as the empty-state screen.
						maasHistoryTracker.trackHistoryEmptyScreen()
						// Unlike the other errors, the empty state has no retry action, and it
						// does not count as loaded, so the next loadHistory fetches again.
						MaasHistoryUiModel.Error(maasHistoryErrorTemplateUiModelFactory.createEmptyError())
					} else {
						// A null conversion falls back to the generic error with retry, and the
						// screen events fire only when conversion succeeds.
						maasGetOrdersResultSuccessToUiModelConverter.convertOrNull(maasOrdersResult)
							?.also {
								maasHistoryTracker.trackHistoryScreen()
								maasHistoryTracker.trackTripHistoryScreen()
							}
							?: MaasHistoryUiModel.Error(maasHistoryErrorTemplateUiModelFactory.createGenericError(::loadHistory))
					}
				}
			}

			_uiModelLiveData.value = uiModel
		}
	}
}
