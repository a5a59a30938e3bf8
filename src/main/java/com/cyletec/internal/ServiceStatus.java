package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/**
 * Service status: enabled flag, permission state and BLE availability. Can be serialised.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServiceStatus {

    /** Empty service status. */
    public static final ServiceStatus EMPTY = new ServiceStatus();

    /**
     * Omitted from JSON when null because of NON_NULL. The two booleans are always written.
     */
    @JsonProperty("permission")
    private final PermissionState2 permission;

    @JsonProperty("bleAvailable")
    private final boolean bleAvailable;

    @JsonProperty("enabled")
    private final boolean enabled;

    /**
     * Gives all-false flags and a null permission. EMPTY is built from it.
     */
    private ServiceStatus() {
        this(false, null, false);
    }

    /**
     * Creates an instance of {@link ServiceStatus}.
     *
     * @param enabled      flag to indicate if service is enabled
     * @param permission   permission state captured when this instance was created
     * @param bleAvailable flag to indicate if BLE is available on queried device
     */
    public ServiceStatus(boolean enabled, final PermissionState2 permission,
                         final boolean bleAvailable) {
        this.enabled = enabled;
        this.permission = permission;
        this.bleAvailable = bleAvailable;
    }

    /**
     * Retrieves the permission state captured when this instance was created.
     *
     * @return {@link PermissionState2} - permission captured when this instance was created
     */
    public PermissionState2 getPermission() {
        return permission;
    }

    /**
     * Retrieves boolean flag indicating if BLE is available on queried device captured when this instance was created.
     *
     * @return {@code boolean} - BLE availability state captured when this instance was created
     */
    public boolean isBleAvailable() {
        return bleAvailable;
    }

    /**
     * Retrieves boolean flag indicating if service is enabled.
     *
     * @return {@code boolean} - flag indicating if service is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        ServiceStatus status = (ServiceStatus) o;
        // equals and hashCode cover the same three fields, so equal instances hash alike.
        return enabled == status.enabled &&
                bleAvailable == status.bleAvailable &&
                permission == status.permission;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, permission, bleAvailable);
    }
}
