/*
 * Holds an access state together with a map from channel name to an on/off flag, and Jackson reads
 * and writes it as JSON. Unknown properties are ignored on reading, and an empty channel map is
 * left out on writing. The public constructor copies the given map into the instance's own map, so
 * later changes to the caller's map do not reach it. Builder collects either value, and mergeWith
 * fills each value that was never set from a given defaults instance, reading them through the
 * package-level permissionOf and channelsOf accessors.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Immutable
public class ChannelPermissions {
    /**
     * Denied access with no channels; the private constructor passes a null map, which leaves the
     * channel map empty.
     */
    public static final ChannelPermissions DEFAULT = new ChannelPermissions();
    @JsonProperty("channels")
    private final Map<String, Boolean> channels = new HashMap<>();
    @JsonProperty("permission")
    private final PermissionState2 permission;

    private ChannelPermissions() {
        this(PermissionState2.DENIED, null);
    }

    static PermissionState2 permissionOf(ChannelPermissions permissions) {
        return permissions.permission;
    }

    static Map channelsOf(ChannelPermissions permissions) {
        return permissions.channels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ChannelPermissions that = (ChannelPermissions) o;
            // The permission is compared by reference and the channels by map equality; hashCode
            // hashes the same two fields, so equal instances hash alike.
            return this.permission == that.permission && this.channels.equals(that.channels);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.permission, this.channels);
    }

    public ChannelPermissions(PermissionState2 permission, Map<String, Boolean>
            channels) {
        this.permission = permission;
        // A null map gives an instance with no channels rather than failing.
        if (channels != null) {
            this.channels.putAll(channels);
        }

    }

    public Map<String, Boolean> getChannels() {
        return this.channels;
    }

    public PermissionState2 getPermission() {
        return this.permission;
    }

    public static class Builder {
        // true while the value has not been set and is taken from the defaults
        private boolean permissionSet = true;
        private boolean channelsSet = true;
        private PermissionState2 permission;
        private Map<String, Boolean> channels;

        public Builder setPermission(PermissionState2 permission) {
            this.permission = permission;
            this.permissionSet = false;
            return this;
        }

        public Builder setChannels(Map<String, Boolean> channels) {
            this.channels = androidx.camera.featurecombinationquery.c.a(channels);
            this.channelsSet = false;
            return this;
        }

        /**
         * Example: if only setPermission was called and the defaults hold channels {a=true}, the
         * result keeps the given permission and takes {a=true}. If nothing was set, the result
         * equals the defaults.
         */
        public ChannelPermissions mergeWith(ChannelPermissions defaults) {
            if (this.permissionSet) {
                this.permission = ChannelPermissions.permissionOf(defaults);
            }

            if (this.channelsSet) {
                this.channels = ChannelPermissions.channelsOf(defaults);
            }

            // The constructor copies the channel map, so the result never shares the defaults' map
            // instance.
            return new ChannelPermissions(this.permission, this.channels);
        }
    }
}
