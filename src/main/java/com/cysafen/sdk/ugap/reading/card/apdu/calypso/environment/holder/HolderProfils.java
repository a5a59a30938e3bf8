/*
 * Holds up to four Profile objects in positions 0 to 3, matching the header's bitmapSize of 4, and
 * Holder reaches it through its position 6 field. Each slot is a separate nested Profile with its
 * own three-slot header. The number in each field name is its position plus one, so profile1 sits
 * at position 0 and profile4 at position 3. The slots are independent, so any of them may be null
 * while others are set.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x4
)
public final class HolderProfils {
    @ObjectField(
            position = 0x0
    )
    @Nullable
    private Profile profile1;
    @ObjectField(
            position = 0x1
    )
    @Nullable
    private Profile profile2;
    @ObjectField(
            position = 0x2
    )
    @Nullable
    private Profile profile3;
    @ObjectField(
            position = 0x3
    )
    @Nullable
    private Profile profile4;

    @Nullable
    public final Profile getProfile1() {
        return this.profile1;
    }

    @Nullable
    public final Profile getProfile2() {
        return this.profile2;
    }

    @Nullable
    public final Profile getProfile3() {
        return this.profile3;
    }

    @Nullable
    public final Profile getProfile4() {
        return this.profile4;
    }

    public final void setProfile1$sdk_ugap_release(@Nullable Profile profile1) {
        this.profile1 = profile1;
    }

    public final void setProfile2$sdk_ugap_release(@Nullable Profile profile2) {
        this.profile2 = profile2;
    }

    public final void setProfile3$sdk_ugap_release(@Nullable Profile profile3) {
        this.profile3 = profile3;
    }

    public final void setProfile4$sdk_ugap_release(@Nullable Profile profile4) {
        this.profile4 = profile4;
    }}
