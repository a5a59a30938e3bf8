/*
 * Holds a client id, a legal-info payload and a map from service keys to base URLs, filled by
 * Jackson or the public constructor. During deserialisation, unknown JSON properties are routed
 * into the map through putBaseUrl. Lookups strip a leading http or https scheme from the requested
 * key, so AGENT_URL, for instance, looks up the key agent_url_base. INSTANCE is a shared
 * configuration with no URLs or payload.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ServerConfig {

    private static final String HTTP_SCHEME = "http://";
    public static final String UNKNOWN_BASE_URL = "base url unknown";
    public static final String AGENT_URL = HTTP_SCHEME + "agent_url_base";
    public static final String ATTACH_URL = HTTP_SCHEME + "attach_url_base";
    public static final String AUTH_URL = HTTP_SCHEME + "auth_url_base";
    public static final String DASHBOARD_URL = HTTP_SCHEME + "dashboard_url_base";
    public static final String METRICS_URL = HTTP_SCHEME + "metrics_url_base";
    public static final String METRICS_APP_URL = HTTP_SCHEME + "metrics_app_url_base";
    public static final String VOUCHER_URL = HTTP_SCHEME + "voucher_url_base";
    public static final String WAYPOINTS_URL = HTTP_SCHEME + "waypoints_url_base";
    public static final String WALLET_URL = HTTP_SCHEME + "wallet_url_base";
    public static final String GEOCODING_APP_URL = HTTP_SCHEME + "geocoding_app_url_base";
    public static final String BOOKMARK_URL = HTTP_SCHEME + "bookmark_url_base";
    public static final String PROFILE_URL = HTTP_SCHEME + "profile_url_base";
    public static final String ROUTING_APP_URL = HTTP_SCHEME + "routing_app_url_base";
    public static final String SENSING_URL = HTTP_SCHEME + "sensing_url_base";
    public static final String LIFEGRAPH_URL = HTTP_SCHEME + "lifegraph_url_base";
    public static final String DEVICE_URL = HTTP_SCHEME + "device_url_base";
    public static final String TIMELINE_URL = HTTP_SCHEME + "timeline_url_base";
    public static final String ROUTES_URL = HTTP_SCHEME + "routes_url_base";
    public static final String FACT_URL = HTTP_SCHEME + "fact_url_base";
    public static final String BROADCAST_URL = HTTP_SCHEME + "broadcast_url_base";
    public static final String VEHICLE_URL = HTTP_SCHEME + "vehicle_url_base";
    public static final String ROUTING_URL = HTTP_SCHEME + "routing_url_base";
    public static final String USER_PLACE_URL = HTTP_SCHEME + "user_place_url_base";
    public static final String STATION_BEACONS_URL = HTTP_SCHEME + "station_beacons_url";

    public static final ServerConfig INSTANCE = new ServerConfig();

    @JsonAlias({"client_id"}) @JsonProperty(value = "clientId") private final String clientId;
    /**
     * Entries come from the constructor and, during deserialisation, from putBaseUrl. As a
     * ConcurrentHashMap it throws NullPointerException on a null key or value, including one
     * inside a map passed to the constructor.
     */
    @JsonAlias({"a", "b"}) @JsonProperty(value = "baseUrls")
    @JsonUnwrapped private final Map<String, String> baseUrls = new ConcurrentHashMap<>();
    @JsonProperty(value = "data") private final LegalInfo payload;

    private ServerConfig() {
        this("", null, null);
    }

    private String stripScheme(final String url) {
        return url.replaceFirst("^https?://", "");
    }

    public boolean hasBaseUrl(final String service) {
        // A null service throws NullPointerException in stripScheme.
        return baseUrls.containsKey(stripScheme(service));
    }

    public String getBaseUrl(final String service) {
        // Returns null when the stripped key has no entry.
        return baseUrls.get(stripScheme(service));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ServerConfig r = (ServerConfig) o;
        // URL maps compare by content, so two configs with the same entries are equal whatever
        // their insertion order.
        return Objects.equals(clientId, r.clientId)
               && baseUrls.equals(r.baseUrls)
               && Objects.equals(payload, r.payload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clientId, baseUrls, payload);
    }

    public ServerConfig(final String clientId,
                        final Map<String, String> baseUrls,
                        final LegalInfo payload) {
        this.clientId = clientId;

        // A null map leaves the config with no base URLs rather than failing.
        if (baseUrls != null) {
            this.baseUrls.putAll(baseUrls);
        }

        this.payload = payload;
    }

    @SuppressFBWarnings(
            value = "UPM_UNCALLED_PRIVATE_METHOD",
            justification = "Hidden method used for json deserialization")
    @JsonAnySetter
    private void putBaseUrl(String key, String value) {
        this.baseUrls.put(key, value);
    }

    public String getClientId() {
        return this.clientId;
    }

    public LegalInfo getPayload() {
        return this.payload;
    }

    public Map<String, String> getBaseUrls() {
        return androidx.camera.featurecombinationquery.c.a(this.baseUrls);
    }
}
