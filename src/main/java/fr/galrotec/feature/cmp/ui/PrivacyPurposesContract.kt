/*
 * Adapts the purposes screen to the activity result API. The launch intent comes from
 * TrustCommanderHelper. The output is true only when that screen finished with RESULT_OK, and
 * false for any other code, including cancellation. It takes no input, hence the nullable Void
 * type.
 */
package fr.galrotec.feature.cmp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import fr.galrotec.feature.cmp.util.TrustCommanderHelper
import javax.inject.Inject

class PrivacyPurposesContract @Inject constructor(
    val trustCommanderHelper: TrustCommanderHelper
) : ActivityResultContract<Void?, Boolean>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return trustCommanderHelper.getPurposesScreenIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
