/*
 * Shows a phone number in a dialog, passing the dialog a lambda that hands this number's string to
 * onCall and forwarding onDismiss unchanged.
 */
package fr.galrotec.feature.aroundme.ui.commercial.header

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.dialog.RssDialog
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.PhoneNumberUiModel

@Composable
fun AroundMePhoneOption(
    phoneNumber: PhoneNumberUiModel,
    onCall: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // RssDialog's arguments are passed by position, so their order matters; the fourth binds
    // onCall to phoneNumber.number and the fifth does nothing.
    RssDialog(
        R.drawable.design_ic_clear,
        R.string.common_call,
        null,
        { onCall(phoneNumber.number) },
        {},
        onDismiss,
    ) {
        PhoneNumberContent(
            phoneNumber,
            Modifier.padding(bottom = MaterialTheme.spacing.u2),
        )
    }
}
