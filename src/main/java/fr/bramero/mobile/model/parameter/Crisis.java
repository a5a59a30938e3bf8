package fr.bramero.mobile.model.parameter;

/**
 * @brief Contains the crisis model definition.
 */
public class Crisis {

    /** @brief the crisis date. */
    private long timestamp;
    /** @brief the app is in maintenance mode. */
    private boolean appDeployment;
    /** @brief the app is forbidden. */
    private boolean appBlocked;
    /** @brief the crisis content. */
    private CrisisContent content;

    /**
     * The no-argument constructor leaves timestamp at 0 and content null. Both flags start false,
     * so the app is neither in maintenance nor blocked.
     */
    public Crisis() {
        appDeployment = false;
        appBlocked = false;
    }

    /**
     * The content is stored as given and may be null.
     */
    public Crisis(final long pTimestamp, final boolean pAppDeployment, final boolean pAppBlocked, final CrisisContent pContent) {
        timestamp = pTimestamp;
        appDeployment = pAppDeployment;
        appBlocked = pAppBlocked;
        content = pContent;
    }

    public long getTimestamp() { return timestamp; }

    public boolean isAppDeployment() { return appDeployment; }

    public boolean isAppBlocked() { return appBlocked; }

    public CrisisContent getContent() {
        return content;
    }
}
