/*
 * Immutable value for location sensing state, mapped to and from JSON by Jackson. Unknown
 * properties are ignored on read, and null fields are left out on write. equals and hashCode cover
 * all five fields, so two instances with the same flags, enums and region value compare equal and
 * hash alike. The nested enums fix the JSON names used for permission and accuracy and mark which
 * constant is the fallback.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/**
 * Location sensing state: whether sensing is enabled, the location permission and accuracy,
 * and whether the device is in a sensing region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class LocationSensingConfig {

    /**
     * Both flags are false and the three reference fields are null; with NON_NULL it serializes to
     * only the two booleans.
     */
    public static final LocationSensingConfig DEFAULT = new LocationSensingConfig();

    @JsonProperty("enabled")
    private final boolean enabled;

    @JsonProperty("googleLocationAccuracyEnabled")
    private final boolean googleLocationAccuracyEnabled;

    @JsonProperty("permission")
    private final PermissionLevel permission;

    @JsonProperty("accuracy")
    private final LocationAccuracy accuracy;

    /**
     * Boxed so that an unknown region (null) stays distinct from false. The getter can return
     * null, so callers must not unbox it blindly.
     */
    @JsonProperty("inSensingRegion")
    private final Boolean inSensingRegion;

    /**
     * Backs DEFAULT with sensing off and the permission, accuracy and region values unknown.
     */
    private LocationSensingConfig() {
        this(false, false,
                null, null, null);
    }

    public LocationSensingConfig(
            boolean enabled,
            boolean googleLocationAccuracyEnabled,
            PermissionLevel permission,
            LocationAccuracy accuracy,
            Boolean inSensingRegion) {
        this.enabled = enabled;
        this.googleLocationAccuracyEnabled = googleLocationAccuracyEnabled;
        this.permission = permission;
        this.accuracy = accuracy;
        this.inSensingRegion = inSensingRegion;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    public PermissionLevel getPermission() {
        return permission;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGoogleLocationAccuracyEnabled() {
        return googleLocationAccuracyEnabled;
    }

    public Boolean getInSensingRegion() {
        return inSensingRegion;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LocationSensingConfig that = (LocationSensingConfig) o;
        // Enums are compared by identity, which holds because enum constants are singletons; the
        // nullable Boolean goes through Objects.equals.
        return  enabled == that.enabled &&
                googleLocationAccuracyEnabled == that.googleLocationAccuracyEnabled &&
                permission == that.permission &&
                accuracy == that.accuracy &&
                Objects.equals(inSensingRegion, that.inSensingRegion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, googleLocationAccuracyEnabled,permission, accuracy, inSensingRegion);
    }

    public enum PermissionLevel {
        /**
         * JsonAlias applies only on read, so "ALWAYS" in input becomes GRANTED while output always
         * writes "GRANTED".
         */
        @JsonAlias("ALWAYS")
        @JsonProperty("GRANTED")
        GRANTED,

        @JsonProperty("WHILE_IN_USE")
        WHILE_IN_USE,

        /**
         * Jackson uses this fallback for unrecognised values only when the mapper enables
         * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
         */
        @JsonProperty("DENIED")
        @JsonEnumDefaultValue
        DENIED
    }

    public enum LocationAccuracy {
        /**
         * Unrecognised accuracy values fall back to APPROXIMATE under the same mapper setting.
         */
        @JsonProperty("APPROXIMATE")
        @JsonEnumDefaultValue
        APPROXIMATE,

        @JsonProperty("PRECISE")
        PRECISE
    }
}
