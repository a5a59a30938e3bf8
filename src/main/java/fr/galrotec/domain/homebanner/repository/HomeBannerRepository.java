package fr.galrotec.domain.homebanner.repository;

import fr.galrotec.domain.homebanner.model.RemoteHomeBanner;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public interface HomeBannerRepository {
    /**
     * Because this is a StateFlow, a new collector immediately receives the latest banner list.
     */
    @NotNull
    StateFlow<List<RemoteHomeBanner>> getHomeBannersFlow();

    /**
     * Campaign status and redirection validity are checked per banner, not carried in the list.
     */
    boolean isCampaignActive(@NotNull RemoteHomeBanner remoteHomeBanner);

    boolean hasValidRedirection(@NotNull RemoteHomeBanner remoteHomeBanner);
}
