package com.elrotor.domain.system;

/**
 * Repository interface for querying system display parameters.
 */
public interface SystemRepository {
    int getScreenWidthPx();

    int getScreenHeightPx();

    /**
     * The large-screen decision is made by the implementation, not derived from the pixel sizes
     * here.
     */
    boolean isLargeScreen();
}
