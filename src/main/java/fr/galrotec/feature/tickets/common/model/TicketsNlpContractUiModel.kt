package fr.galrotec.feature.tickets.common.model

import androidx.compose.runtime.Stable
import fr.galrotec.feature.tickets.component.DetailedInformationType

/**
 * Every field has a default, so TicketsNlpContractUiModel() has empty detail lines, no status and
 * loading off. Equality includes onClick, which compares by reference.
 */
@Stable
public data class TicketsNlpContractUiModel(
    /**
     * Detail part 1 of the contract component
     */
    public val detailLine1: String = "",

    /**
     * Detail part 2 of the contract component
     */
    public val detailLine2: String = "",

    /**
     * Type of the status that will be displayed by the contract component if it is not null
     */
    public val statusType: DetailedInformationType? = null,

    /**
     * If true, the component will display a loading status
     */
    public val loading: Boolean = false,

    /**
     * Event dispatched when user click on the component
     */
    public val onClick: (() -> Unit)? = null,
) : TicketsBaseContractUiModel
