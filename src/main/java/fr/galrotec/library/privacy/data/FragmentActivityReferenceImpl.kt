/*
 * Wraps a FragmentActivity so it can be passed as an ActivityReference value.
 */
package fr.galrotec.library.privacy.data

import androidx.fragment.app.FragmentActivity
import fr.galrotec.domain.privacy.model.ActivityReference

data class FragmentActivityReferenceImpl(
    val activity: FragmentActivity,
) : ActivityReference
