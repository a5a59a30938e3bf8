/*
 * Lists the outcomes a trip confirmation event can report. Each outcome is tied to the exact
 * string the remote side uses for it, exposed through MaasEventCause.
 */
package fr.galrotec.library.maas.data.payment.domain.model;

import fr.galrotec.library.async.notification.maas.model.MaasEventCause;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MaasEventCauseTripConfirm implements MaasEventCause {
    CONFIRMED("Confirmed"),
    VEHICLE_UNAVAILABLE("VehicleUnavailable"),
    VEHICLE_NOT_OPERATIONAL("VehicleNotOperational"),
    VEHICLE_NOT_REACHABLE("VehicleNotReachable"),
    VEHICLE_NOT_FOUND("VehicleNotFound"),
    MSP_USER_ALREADY_ON_RENTAL("MspUserAlreadyOnRental"),
    MSP_USER_BLOCKED("MspUserBlocked"),
    DRIVER_UNAVAILABLE_ON_ZONE("DriverUnavailableOnZone"),
    DRIVER_NOT_FOUND_ON_ZONE("DriverNotFoundOnZone"),
    ZONE_UNREACHABLE("ZoneUnreachable"),
    MSP_ERROR("MspError");

    /**
     * Built once from values(), so its order matches the declaration order above. Reordering
     * constants changes their ordinals and the iteration order.
     */
    private static final EnumEntries<MaasEventCauseTripConfirm> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String remoteEventCause;

    /**
     * For example, VEHICLE_NOT_FOUND stores "VehicleNotFound", which getRemoteEventCause returns
     * unchanged.
     */
    MaasEventCauseTripConfirm(String remoteEventCause) {
        this.remoteEventCause = remoteEventCause;
    }

    @NotNull
    public static EnumEntries<MaasEventCauseTripConfirm> getEntries() {
        return ENTRIES;
    }

    @NotNull
    @Override
    public String getRemoteEventCause() {
        return remoteEventCause;
    }
}
