/*
 * Declares the storage contract for micromobility instructions: whether an instruction type was
 * completed, recording completion, and the slideshow for a vehicle type.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.repository

import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.library.slideshow.model.Slideshow

interface MicromobilityInstructionsRepository {

    fun checkCompletedInstructions(instructionType: InstructionType): Boolean

    /**
     * Callers that omit hasPhysicalLock get false, and the result may be null.
     */
    fun getSlideshowData(vehicleType: String, hasPhysicalLock: Boolean = false): Slideshow?

    fun saveCompletedInstructions(instructionType: InstructionType)

}
