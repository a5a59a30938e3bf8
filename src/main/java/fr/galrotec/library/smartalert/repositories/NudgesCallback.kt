/*
 * Chains the second step of fetching rewards. Once nudges arrive, it asks the SDK for communities
 * and passes the nudges, flag, continuation and method to that request's success and error
 * callbacks.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiSingleCallback
import com.cyletec.model.domain.campaign.Nudge
import com.cyletec.vibe.VibeSdk
import fr.galrotec.domain.smartalert.models.Reward
import kotlinx.coroutines.CancellableContinuation
import java.lang.reflect.Method

internal class NudgesCallback(
    private val onHome: Boolean,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Reward>>>,
    private val method: Method,
) : VibeApiSingleCallback<List<Nudge>> {
    override fun onSuccess(nudges: List<Nudge>) {
        // Nothing resumes the continuation here, so it stays suspended until one of the two
        // communities callbacks resumes it.
        VibeSdk.getInstance().campaigns.fetchCommunities(
            RewardsCommunitiesCallback(nudges, onHome, repository, continuation, method),
            CommunitiesErrorCallback(onHome, repository, continuation, method)
        )
    }
}
