/*
 * Holds a deserialized configuration response: a key, an etag, a validity instant and a server
 * config. The Jackson creator accepts both a current shape with a config object and a legacy flat
 * shape with client_id, baseUrls and data, and turns either into a ServerConfig. Both constructors
 * replace a missing validUntil with Instant.EPOCH, so getValidUntil never returns null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Map;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public final class ConfigResponse {

    @JsonProperty("key")
    private final String key;

    /**
     * The value is written under "etag", while the Jackson creator reads it from "hash".
     */
    @JsonProperty("etag")
    @JsonAlias("hash")
    private final String etag;

    @JsonProperty("validUntil")
    private final Instant validUntil;

    @JsonProperty("config")
    private final ServerConfig config;

    public ConfigResponse(String key, String etag, Instant validUntil, ServerConfig config) {
        this.key = key;
        this.etag = etag;
        this.validUntil = validUntil == null ? Instant.EPOCH : validUntil;
        this.config = config;
    }

    public ServerConfig getConfig() {
        return config;
    }

    public String getEtag() {
        return etag;
    }

    public String getKey() {
        return key;
    }

    public Instant getValidUntil() {
        return validUntil;
    }

    @JsonCreator
    /*
      This constructor maps old fields and new field within a single consolidated class to merge the legacy
      API response which didn't have a `config` field.
     */
    private ConfigResponse(
            @JsonProperty(required = true, value = "key") String key,
            @JsonProperty(required = false, value = "hash") String etag,
            @JsonProperty(required = false, value = "validUntil") Instant validUntil,
            @JsonProperty(required = false, value = "config") ServerConfig config,
            // legacy properties
            @JsonProperty("client_id") String clientId,
            @JsonProperty("baseUrls") Map<String, String> baseUrls,
            @JsonProperty("data") LegalInfo data
    ) {
        // If legacy fields are present and config is missing, a ServerConfig is built from them
        // and etag and validUntil are dropped. If config is present, it is used and both values
        // are kept. If neither is present, ServerConfig.INSTANCE is used and both values are
        // dropped. For example, {"key":"k","client_id":"c"} gives a config built from ("c", null,
        // null), a null etag and Instant.EPOCH as validUntil.
        if (config == null && (clientId != null || baseUrls != null || data != null)) {
            this.config = new ServerConfig(clientId, baseUrls, data);
            etag = null;
            validUntil = null;
        } else if (config != null) {
            this.config = config;
        } else {
            this.config = ServerConfig.INSTANCE;
            etag = null;
            validUntil = null;
        }
        // Only key is required by the creator, so a response without it fails deserialization
        // before this point.
        this.key = key;
        this.etag = etag;
        this.validUntil = validUntil == null ? Instant.EPOCH : validUntil;
    }

}
