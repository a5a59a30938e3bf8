package fr.galrotec.library.core.featureflag;

/**
 * Provider priority values; TEST_PRIORITY is 1,000,000, a thousand times REMOTE_PRIORITY.
 */
public final class FeatureFlagProviderKt {

    /**
     * Default priority.
     */
    public static final int DEFAULT_PRIORITY = 0;

    /**
     * Remote priority.
     */
    public static final int REMOTE_PRIORITY = 1000;

    /**
     * Priority used for tests.
     */
    public static final int TEST_PRIORITY = 1000_000;
}
