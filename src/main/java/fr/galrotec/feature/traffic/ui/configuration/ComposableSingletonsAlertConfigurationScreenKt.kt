package fr.galrotec.feature.traffic.ui.configuration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.feature.traffic.models.AlertConfigurationUiModel
import fr.galrotec.feature.traffic.models.defaultSlot
import fr.galrotec.feature.traffic.viewmodel.AlertConfigurationViewModel
import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Hold a cached reference to the top level compose function arguments
 * Shouldn't be accessed directly as it's an implementation detail.
 */
internal object ComposableSingletonsAlertConfigurationScreenKt {
    /**
     * Preview content of the alert configuration screen, with no-op callbacks.
     */
    val lambda: @Composable () -> Unit = @Composable {
        // All arguments are positional, so the values and the eight callbacks must keep the
        // parameter order of AlertConfigurationScreenContent and its models. The two color ints
        // are 0xFF000000 and 0xFFFFFFFF as 32-bit values.
        AlertConfigurationScreenContent(
            AlertConfigurationViewModel.AlertConfigurationUiState(
                false,
                false,
                AlertConfigurationUiModel(
                    "line-A",
                    BusinessMode.RER,
                    LineIconUiModel(
                        "A",
                        "file:///android_asset/icons/LIG_IDFM_C01742.svg",
                        "fake_icon_url",
                        -16777216,
                        -1,
                        "Content Description",
                        false,
                    ),
                    false,
                    listOf(defaultSlot),
                    false,
                ),
            ),
            {},
            {},
            {},
            { _, _, _ -> },
            { _, _ -> },
            { _, _ -> },
            {},
            {},
        )
    }

    /**
     * Divider shown as a list item.
     */
    val lambdaDividerItem: @Composable LazyItemScope.() -> Unit = @Composable {
        // The LazyItemScope receiver lets this be passed straight as a lazy list item's content,
        // though the scope is unused.
        HorizontalDivider()
    }
}
