package fr.galrotec.domain.bookmark.repositories;

public interface HomeBookmarkRouteRemoteConfigRepository {
    /**
     * Remote config flag read synchronously, with no suspension or failure type declared.
     */
    boolean getHomeCardBookmarkLaunchRi();
}
