/*
 * Declares home card visibility storage: a hidden info card version exposed as preference, Flow
 * and LiveData, and communication card state as nullable Flow and non-null LiveData.
 */
package fr.galrotec.domain.home.repository

import androidx.lifecycle.LiveData
import fr.galrotec.library.core.prefs.LongPreference
import kotlinx.coroutines.flow.Flow

interface HomeCardPreferenceRepository {

    val hiddenInfoCardVersion: LongPreference

    val hiddenInfoCardVersionFlow: Flow<Long?>

    val hiddenInfoCardVersionLive: LiveData<Long>

    val isCommunicationCardEnabledFlow: Flow<String?>

    val isCommunicationCardEnabledLive: LiveData<String>

    /**
     * @return true if the card by id [cardId] must be enabled
     */
    fun isCardEnabled(
        cardId: String,
        version: Long?,
        checkVersion: Boolean = true,
    ): Boolean

    /**
     * Stores enabled for cardId together with a non-null version, which isCardEnabled can compare
     * when checkVersion is true.
     */
    fun setCardEnabled(
        cardId: String,
        version: Long,
        enabled: Boolean,
    )
}
