package fr.galrotec.feature.smartalert.ui.reconciliation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.feature.smartalert.R

// Content of the "later" text button on the reconciliation screen
internal val ReconciliationButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.smartalert_btn_later),
        color = SmartAlertColor.urbanBlue,
        style = rssTypography.headlineSmall
    )
}
