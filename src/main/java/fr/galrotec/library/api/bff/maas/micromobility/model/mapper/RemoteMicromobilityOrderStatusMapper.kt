/*
 * Converts each domain micromobility order status to the generated V1 status constant with the
 * same name, a one-to-one mapping with no default or fallback branch.
 */
package fr.galrotec.library.api.bff.maas.micromobility.model.mapper

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderStatusV1
import fr.galrotec.library.api.bff.maas.micromobility.model.RemoteMicromobilityOrderStatus

/**
 * The when is the function's expression body, so it must cover every constant; adding a
 * RemoteMicromobilityOrderStatus value stops compilation until a branch is added here.
 */
internal fun RemoteMicromobilityOrderStatus.toV6() = when (this) {
    RemoteMicromobilityOrderStatus.CONFIRMATION_IN_PROGRESS ->
        RemoteMicromobilityOrderStatusV1.CONFIRMATION_IN_PROGRESS
    RemoteMicromobilityOrderStatus.CONFIRMED -> RemoteMicromobilityOrderStatusV1.CONFIRMED
    RemoteMicromobilityOrderStatus.IN_PROGRESS -> RemoteMicromobilityOrderStatusV1.IN_PROGRESS
    RemoteMicromobilityOrderStatus.COMPLETED -> RemoteMicromobilityOrderStatusV1.COMPLETED
    RemoteMicromobilityOrderStatus.UNFULFILLED -> RemoteMicromobilityOrderStatusV1.UNFULFILLED
    RemoteMicromobilityOrderStatus.FAILED -> RemoteMicromobilityOrderStatusV1.FAILED
    RemoteMicromobilityOrderStatus.CREATED -> RemoteMicromobilityOrderStatusV1.CREATED
}
