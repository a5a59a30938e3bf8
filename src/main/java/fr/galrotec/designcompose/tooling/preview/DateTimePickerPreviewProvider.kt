package fr.galrotec.designcompose.tooling.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import kotlinx.datetime.LocalDate

/**
 * Gives a single preview value: a list of 30 consecutive dates. It is built once per provider
 * instance, so its dates depend on the day the preview renders.
 */
class DateTimePickerPreviewProvider : PreviewParameterProvider<List<LocalDate>> {
    // The next 30 days, starting today; sequenceOf wraps the whole list, so the preview gets one
    // parameter, not thirty.
    private val dates: Sequence<List<LocalDate>> = sequenceOf(
        buildList {
            val now = now().date
            for (i in 0 until 30) add(now.plusDays(i))
        }
    )

    override val values: Sequence<List<LocalDate>> get() = dates
}
