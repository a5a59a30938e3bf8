/*
 * Opens the network error screen through Intents.openNetworkError and reports only whether it
 * finished with RESULT_OK.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.extras.NetworkErrorExtra

class NetworkErrorContract : ActivityResultContract<NetworkErrorExtra, Boolean>() {
    override fun createIntent(context: Context, input: NetworkErrorExtra): Intent {
        return Intents.openNetworkError(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The returned intent is ignored, and any other code, including RESULT_CANCELED, gives
        // false.
        return resultCode == RESULT_OK
    }
}
