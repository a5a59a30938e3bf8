/*
 * Groups seven nullable values under an object header whose bitmapSize of 7 matches the positions
 * 0 to 6 used by its fields. The 0xd-typed fields are held as Integer, while type 0x1 (validity
 * end date) and type 0x5 (pay method) are held as String. Position 6 holds a nested EnvData object
 * instead of a primitive. Getters return fields as stored and setters overwrite them without any
 * check, so a field nobody set reads as null.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.env;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x7
)
public final class Environment {
    /**
     * Position 0 of the seven, with type 0xd and length 0x18, the same pair that Profile.networkId
     * uses.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x18,
            position = 0x0
    )
    @Nullable
    private Integer envNetworkId;
    @PrimitiveField(
            type = 0xd,
            length = 0x8,
            position = 0x1
    )
    @Nullable
    private Integer envApplicationIssuerId;
    /**
     * Type 0x1 with length 0xe, held as String; Profile.profileDate uses the same type, length and
     * Java type.
     */
    @PrimitiveField(
            type = 0x1,
            length = 0xe,
            position = 0x2
    )
    @Nullable
    private String envApplicationValidityEndDate;
    @PrimitiveField(
            type = 0x5,
            length = 0xb,
            position = 0x3
    )
    @Nullable
    private String envPayMethod;
    @PrimitiveField(
            type = 0xd,
            length = 0x10,
            position = 0x4
    )
    @Nullable
    private Integer envAuthenticator;
    @PrimitiveField(
            type = 0xd,
            length = 0x20,
            position = 0x5
    )
    @Nullable
    private Integer envSelectList;
    /**
     * The only non-primitive entry here: this attribute gives just the position, and the nested
     * contents follow EnvData's own header and fields.
     */
    @ObjectField(
            position = 0x6
    )
    @Nullable
    private EnvData envData;

    @Nullable
    public final Integer getEnvApplicationIssuerId() {
        return this.envApplicationIssuerId;
    }

    @Nullable
    public final String getEnvApplicationValidityEndDate() {
        return this.envApplicationValidityEndDate;
    }

    @Nullable
    public final Integer getEnvAuthenticator() {
        return this.envAuthenticator;
    }

    @Nullable
    public final EnvData getEnvData() {
        return this.envData;
    }

    @Nullable
    public final Integer getEnvNetworkId() {
        return this.envNetworkId;
    }

    @Nullable
    public final String getEnvPayMethod() {
        return this.envPayMethod;
    }

    @Nullable
    public final Integer getEnvSelectList() {
        return this.envSelectList;
    }

    public final void setEnvApplicationIssuerId$sdk_ugap_release(@Nullable Integer envApplicationIssuerId) {
        this.envApplicationIssuerId = envApplicationIssuerId;
    }

    public final void setEnvApplicationValidityEndDate$sdk_ugap_release(@Nullable String envApplicationValidityEndDate) {
        this.envApplicationValidityEndDate = envApplicationValidityEndDate;
    }

    public final void setEnvAuthenticator$sdk_ugap_release(@Nullable Integer envAuthenticator) {
        this.envAuthenticator = envAuthenticator;
    }

    public final void setEnvData$sdk_ugap_release(@Nullable EnvData envData) {
        this.envData = envData;
    }

    public final void setEnvNetworkId$sdk_ugap_release(@Nullable Integer envNetworkId) {
        this.envNetworkId = envNetworkId;
    }

    public final void setEnvPayMethod$sdk_ugap_release(@Nullable String envPayMethod) {
        this.envPayMethod = envPayMethod;
    }

    public final void setEnvSelectList$sdk_ugap_release(@Nullable Integer envSelectList) {
        this.envSelectList = envSelectList;
    }
}
