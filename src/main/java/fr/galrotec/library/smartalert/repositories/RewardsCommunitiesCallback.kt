/*
 * Builds the final reward list from the nudges and communities it is given, then resumes the
 * waiting caller with that list.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiSingleCallback
import com.cyletec.model.domain.campaign.Community
import com.cyletec.model.domain.campaign.Nudge
import com.cyletec.model.domain.campaign.OfferNudge
import fr.galrotec.domain.smartalert.models.Reward
import fr.galrotec.library.smartalert.mappers.toDomain
import kotlinx.coroutines.CancellableContinuation
import java.lang.reflect.Method

internal class RewardsCommunitiesCallback(
    private val nudges: List<Nudge>,
    private val onHome: Boolean,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Reward>>>,
    private val method: Method,
) : VibeApiSingleCallback<List<Community>> {
    override fun onSuccess(communities: List<Community>) {
        // Only OfferNudge entries become rewards, and other nudge types are dropped. Each reward
        // gets the logo of the last community whose id equals its communityId, or null if none
        // matches. For example, offer A in c1 plus a non-offer B, with communities [c1 with logo
        // X, c1 with logo Y], give one reward: A with logo Y.
        val rewards = nudges.filterIsInstance<OfferNudge>().map { nudge ->
            nudge.toDomain(
                onHome,
                communities.findLast { community -> community.id == nudge.communityId }?.logo
            )
        }
        // This reports success even when no offer nudges exist and the list is empty.
        repository.resumeWithResult(
            continuation,
            Result.success(rewards),
            method,
            "fetchRewards onHome : $onHome"
        )
    }
}
