package fr.galrotec.feature.smartalert.ui.learnmore

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.feature.smartalert.ui.components.HeaderOnboarding
import fr.galrotec.feature.smartalert.ui.welcome.LegalInformationItem

/**
 * The programme's header followed by what it offers: the AI, how the data is kept safe and the
 * energy it spares. Scrolls when the items don't fit.
 */
@Composable
fun LegalInformationHeader(modifier: Modifier = Modifier) {
    val advantages = listOf(
        AdvantageInfo(R.string.smartalert_advantage_ia_title, R.string.smartalert_advantage_ia_description, R.drawable.ic_ia),
        AdvantageInfo(
            R.string.smartalert_advantage_data_security_title,
            R.string.smartalert_advantage_data_security_description,
            R.drawable.ic_data_security,
        ),
        AdvantageInfo(R.string.smartalert_advantage_energy_title, R.string.smartalert_advantage_energy_description, R.drawable.ic_energy),
    )
    LazyColumn(modifier = modifier) {
        item { HeaderOnboarding() }
        items(advantages) { advantage -> LegalInformationItem(advantageInfo = advantage) }
    }
}
