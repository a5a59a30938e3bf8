/*
 * Wraps a plain Activity so it can be passed as an ActivityReference.
 */
package fr.galrotec.library.privacy.data

import android.app.Activity
import fr.galrotec.domain.privacy.model.ActivityReference

data class ActivityReferenceImpl(
    val activity: Activity,
) : ActivityReference {

}
