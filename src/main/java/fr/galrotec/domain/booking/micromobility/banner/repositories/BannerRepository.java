package fr.galrotec.domain.booking.micromobility.banner.repositories;

import fr.galrotec.domain.booking.micromobility.banner.models.BannerOrderResult;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Repository interface for fetching banner data.
 */
public interface BannerRepository {

    /**
     * Get a flow of banner order results for the given user.
     *
     * @param userId the user id.
     * @return the order result as a Flow.
     */
    @NotNull
    Flow<BannerOrderResult> getBannerStatusFlowByUserId(@NotNull String userId);
}
