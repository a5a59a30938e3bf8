/*
 * Lists the summary variants that CsMissingContractSummaryArgs.type can choose between.
 */
package fr.galrotec.feature.tickets.customerservice.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Because the enum is Parcelable, a value can travel inside CsMissingContractSummaryArgs. Adding,
 * removing or renaming an entry changes which variants can be passed.
 */
@Parcelize
enum class CsMissingContractSummaryType : Parcelable {
    ContractValidityExpiredUiState,
    SuccessfullyRefundedUiState,
    InTheProcessOfBeingRefundedUiState,
    PendingContractOnAnotherSourceTypeUiState,
    UpToDatePassUiState,
    UpToDatePhoneNoPendingUiState,
    UpToDatePhoneAfterPendingLoadedUiState,
    FillFormUiState,
    SelectSourceTypeUiState,
    ContractFoundHereUiState,
    ContractLostUiState,
    ContractNotFoundHereUiState,
    ContractOnPassUiState,
    IncompatibleUiState
}
