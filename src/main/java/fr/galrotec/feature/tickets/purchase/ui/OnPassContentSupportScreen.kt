/*
 * Renders the on-pass tab from a HomeOnPassContractUiState: an optional pending-operation card,
 * then either an empty placeholder or the holder's profile and contract list, with buy and
 * read-card buttons below. OnPassContentSupportScreen picks the branch, ContractsContent builds
 * the profile, header and contract rows, and ProfileSection draws the profile block. Contract taps
 * go to the state's onContractAction, the buy tap to onBuyAction, and the read-card tap to the
 * separate onReadCardClick lambda. The previews at the end render the main states: contracts,
 * profile, empty, and pending.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.component.TicketsContractsHeaderSupportInformation
import fr.galrotec.feature.tickets.component.TicketsContractsList
import fr.galrotec.feature.tickets.component.TicketsHomePendingOperationCard
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HeaderUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomeOnPassContractUiState
import fr.galrotec.feature.tickets.purchase.ui.model.ProfileUiState
import fr.galrotec.library.core.model.TextContent

/**
 * Draws the whole tab from one state object, so it recomposes with new content whenever the caller
 * passes a new state; the read-card action is passed in directly instead of coming from the state.
 */
@Composable
fun OnPassContentSupportScreen(
    homeOnPassContractUiState: HomeOnPassContractUiState,
    onReadCardClick: () -> Unit
) {
    // Short alias so the many reads below stay compact; it is the same object, not a copy.
    val state = homeOnPassContractUiState
    // The outer column holds the scrolling-free content area and, after it, the two buttons; the
    // buy button is enabled only while state.pending is null, so a pending operation blocks new
    // purchases, while the read-card button is always enabled.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this inner column all height left after the buttons are measured, which
        // keeps the buttons pinned to the bottom whatever the content size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            horizontalAlignment = Alignment.Start
        ) {
            // A pending operation is shown first, above either branch below, whenever it is
            // non-null.
            state.pending?.let {
                TicketsHomePendingOperationCard(it)
            }
            // The placeholder needs both conditions: with a pending operation but zero contracts,
            // the else branch runs and ContractsContent shows its "no tickets" message under the
            // pending card instead.
            if (state.contracts.isEmpty() && state.pending == null) {
                OnPassEmptyContent()
            } else {
                ContractsContent(state, state.header, state.profile, state.contracts)
            }
            // Fixed bottom gap of 136 dp inside the weighted column, leaving room between the last
            // content item and the buttons.
            Spacer(modifier = Modifier.height(136.dp))
        }

        // Actions fixes
        RssButton(
            modifier = Modifier
                .wrapContentWidth(),
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_purchase_tab_phone_eligible_btn)
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.PRIMARY,
                onClick = state.onBuyAction,
                enabled = state.pending == null,
                loading = false
            ),
        )
        // Secondary action with no size given, so it uses RssButtonUiModel's default size, unlike
        // the BIG buy button above.
        RssButton(
            modifier = Modifier
                .wrapContentWidth(),
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.tickets_read_card_content_read_another_card_btn)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onReadCardClick,
                enabled = true,
                loading = false
            ),
        )
    }
}

/**
 * The header and profile are taken as separate parameters, while uiState is used only for its
 * onContractAction callback; the caller passes the same state's header, profile and contracts.
 */
@Composable
fun ContractsContent(
    uiState: HomeOnPassContractUiState,
    header: HeaderUiState,
    profile: ProfileUiState?,
    contracts: List<TicketsContractItemUiModel>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        horizontalAlignment = Alignment.Start
    ) {
        // The profile block is drawn only when a profile exists; otherwise the header below comes
        // first.
        profile?.let { ProfileSection(it) }
        // The second string is formatted with header.calypsoId, so the preview's
        // HeaderUiState("1234") puts 1234 into that text.
        TicketsContractsHeaderSupportInformation(
            stringResource(R.string.tickets_home_tickets_title),
            stringResource(R.string.tickets_home_demat_calypso, header.calypsoId)
        )

        // Both branches draw inside one Surface, so the list and the empty message share the
        // surface background.
        Surface {
            if (contracts.isNotEmpty()) {
                HorizontalDivider()
                // Each contract item is mapped to the list's display model. Null title and detail
                // lines become empty strings, while the subtitle is passed through unchanged. Rows
                // are never grayed out here.
                TicketsContractsList(
                    theme = Theme.RSS,
                    contracts = contracts.map { contract ->
                        TicketsContractUiModel(
                            image = contract.imageResId,
                            title = contract.title.orEmpty(),
                            subTitle = contract.subtitle,
                            detailLine1 = contract.detailLine1.orEmpty(),
                            detailLine2 = contract.detailLine2.orEmpty(),
                            isGrayedOut = false,
                            onClick = { uiState.onContractAction(contract) },
                        )
                    },
                )
            } else {
                // With no contracts, a single message is framed by dividers above and below, using
                // the same spacing as the outer column.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider()
                    Text(
                        modifier = Modifier.padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u2
                        ),
                        text = stringResource(R.string.tickets_home_validations_without_tickets_description),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Placeholder used only when there are neither contracts nor a pending operation; it passes an
 * image, a title and a description resource to the shared information screen.
 */
@Composable
private fun OnPassEmptyContent() {
    TicketsInformationScreen(
        R.drawable.ic_tickets_placeholder_gray,
        R.string.tickets_purchase_tab_pass_empty_title,
        R.string.tickets_purchase_tab_pass_empty_description
    )
}

/**
 * Shows a titled block with the profile name and its validity end date, both already formatted
 * strings, with the block bounded by dividers.
 */
@Composable
fun ProfileSection(profileUiState: ProfileUiState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Text(
            stringResource(R.string.tickets_home_profile_title),
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = MaterialTheme.spacing.u2),
            style = MaterialTheme.typography.headlineSmall
        )

        HorizontalDivider()

        // The background is applied before padding, so the surface color also covers the padded
        // area around the two texts.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u2)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = profileUiState.profile,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = profileUiState.validityEndDate,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        HorizontalDivider()
    }
}

/**
 * Preview with two identical active contracts and no profile, exercising the list branch without
 * the profile block.
 */
@Composable
@Preview(showBackground = true)
fun OnCardContentSupportScreenPreview() {
    RatpTheme {
        OnPassContentSupportScreen(
            homeOnPassContractUiState = HomeOnPassContractUiState(
                header = HeaderUiState("1234"),
                onBuyAction = {},
                onContractAction = {},
                profile = null,
                contracts = listOf(
                    TicketsContractItemUiModel(
                        imageResId = 0,
                        validity = Validity.ACTIVE,
                        title = "Hello",
                        subtitle = "Hi",
                        detailLine1 = "Detail 1",
                        detailLine2 = "Detail 2",
                    ),
                    TicketsContractItemUiModel(
                        imageResId = 0,
                        validity = Validity.ACTIVE,
                        title = "Hello",
                        subtitle = "Hi",
                        detailLine1 = "Detail 1",
                        detailLine2 = "Detail 2",
                    ),
                ),
            ),
            onReadCardClick = {}
        )
    }
}

/**
 * Preview with a profile and one contract, so ProfileSection appears above the header.
 */
@Composable
@Preview(showBackground = true)
fun OnCardContentSupportScreenWithProfilePreview() {
    RatpTheme {
        OnPassContentSupportScreen(
            homeOnPassContractUiState = HomeOnPassContractUiState(
                header = HeaderUiState("1234"),
                onBuyAction = {},
                onContractAction = {},
                profile = ProfileUiState("Your profile", "Your validity end date"),
                contracts = listOf(
                    TicketsContractItemUiModel(
                        imageResId = 0,
                        validity = Validity.ACTIVE,
                        title = "Hello",
                        subtitle = "Hi",
                        detailLine1 = "Detail 1",
                        detailLine2 = "Detail 2",
                    ),
                ),
            ),
            onReadCardClick = {}
        )
    }
}

/**
 * Preview that leaves contracts and pending at their defaults from HomeOnPassContractUiState.
 */
@Composable
@Preview(showBackground = true)
fun OnCardScreenEmptyPassContentSupportPreview() {
    RatpTheme {
        OnPassContentSupportScreen(
            homeOnPassContractUiState = HomeOnPassContractUiState(
                header = HeaderUiState("1234"),
                onBuyAction = {},
                onContractAction = {},
                profile = null,
            ),
            onReadCardClick = {}
        )
    }
}

/**
 * Preview with a pending operation whose button label, description and title all reuse one string
 * resource. Because pending is non-null, the placeholder is skipped even when there are no
 * contracts.
 */
@Composable
@Preview(showBackground = true)
fun OnCardScreenEmptyPassContentSupportWithPendingPreview() {
    RatpTheme {
        OnPassContentSupportScreen(
            homeOnPassContractUiState = HomeOnPassContractUiState(
                header = HeaderUiState("1234"),
                onBuyAction = {},
                onContractAction = {},
                profile = null,
                pending = HomePendingUiState(
                    btnLabel = R.string.tickets_read_card_title,
                    description = R.string.tickets_read_card_title,
                    title = R.string.tickets_read_card_title,
                    onLoadPendingClicked = {},
                )
            ),
            onReadCardClick = {}
        )
    }
}
