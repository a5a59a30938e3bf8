package fr.galrotec.feature.tickets.nlplus.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpStepperNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpUserInfoWebviewNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpValidateIbanWebviewNavigationActions
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractNavigationActions

/**
 * A spinner centred on the whole screen. It does not call the stepper, so it shows only the
 * loading layout.
 */
@Composable
@Preview(name = "Stepper Loading")
private fun LoadingStepperContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * TopStart, unlike the centred loading preview, pins the stepper to the top-start corner.
 */
@Composable
@Preview(name = "Stepper")
private fun StepperContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The steps are shown in list order: DATE is current and unlocked, and INFORMATION is
        // locked and not current. Exactly one step is marked current in this sample.
        TicketsSubscriptionStepper(
            steps =
                listOf(
                    SubscriptionStep(
                        type = NlpSubscriptionStepType.DATE,
                        isLocked = false,
                        isCurrent = true,
                        onStatusChange = ::onDateStepChanged
                    ),
                    SubscriptionStep(
                        type = NlpSubscriptionStepType.INFORMATION,
                        isLocked = true,
                        isCurrent = false,
                        onStatusChange = ::onInformationStepChanged
                    )
                ),
            actions =
                object : NlpStepperNavigationActions {
                    // The stepper takes the whole NlpStepperNavigationActions interface, so every
                    // member is overridden here. That includes the nested action groups for
                    // writing a contract, IBAN validation, the user info webview and login.
                    override val navigateBack: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val openWebView: (Context, String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val quitToCatalog: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toHome: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toLogin: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toWriteContract: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toFillIBAN: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toShowContract: () -> Unit
                        get() = TODO("Not yet implemented")
                    override val toUserInfoWebview: (String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val toIbanWebview: (String) -> Unit
                        get() = TODO("Not yet implemented")
                    override val writeContractNavigationActions: TicketsWriteContractNavigationActions
                        get() = TODO("Not yet implemented")
                    override val validateIbanActions: NlpValidateIbanWebviewNavigationActions
                        get() = TODO("Not yet implemented")
                    override val userInfoWebviewNavigationActions: NlpUserInfoWebviewNavigationActions
                        get() = TODO("Not yet implemented")
                    override val loginNavigationActions: FeatureAccessNavigationActions
                        get() = TODO("Not yet implemented")
                }
        )
    }
}

/**
 * The handler receives the step type along with the new status, so one function could serve
 * several steps. Here each step has its own.
 */
private fun onDateStepChanged(type: NlpSubscriptionStepType, status: Boolean) = Unit

private fun onInformationStepChanged(type: NlpSubscriptionStepType, status: Boolean) = Unit
