/*
 * Supplies the instruction slideshow steps for each vehicle type and remembers which instruction
 * sets have been finished. getSlideshowData maps a type string to a step list and wraps it in a
 * blocking Slideshow, returning null for an unknown type. checkCompletedInstructions and
 * saveCompletedInstructions map each InstructionType to one of three injected IntPreference
 * values, where 1 means completed. Finishing the bicycle-with-lock set also marks the
 * bicycle-without-lock set as done, but not the other way round.
 */
package fr.galrotec.feature.maas.micromobility.instructions.data.repository

import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.BicycleWithLockCompletedInstructionsVersion
import fr.galrotec.feature.maas.micromobility.BicycleWithoutLockCompletedInstructionsVersion
import fr.galrotec.feature.maas.micromobility.KickscooterCompletedInstructionsVersion
import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType.BICYCLE_WITHOUT_LOCK
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType.BICYCLE_WITH_LOCK
import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType.KICKSCOOTER
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.slideshow.model.Slideshow
import fr.galrotec.library.slideshow.model.SlideshowStep
import javax.inject.Inject

class MicromobilityInstructionsRepositoryImpl @Inject constructor(
    @KickscooterCompletedInstructionsVersion private val kickscooterCompletedInstructionsVersion: IntPreference,
    @BicycleWithoutLockCompletedInstructionsVersion private val bicycleWithoutLockCompletedInstructionsVersion: IntPreference,
    @BicycleWithLockCompletedInstructionsVersion private val bicycleWithLockCompletedInstructionsVersion: IntPreference,
) : MicromobilityInstructionsRepository {
    /**
     * A stored value counts as completed only when it equals 1; any other value reads as not
     * completed.
     */
    private fun isKickscooterCompleted(): Boolean = kickscooterCompletedInstructionsVersion.get() == 1
    private fun markKickscooterCompleted() = kickscooterCompletedInstructionsVersion.set(1)

    private fun isBicycleWithoutLockCompleted(): Boolean = bicycleWithoutLockCompletedInstructionsVersion.get() == 1
    private fun markBicycleWithoutLockCompleted() = bicycleWithoutLockCompletedInstructionsVersion.set(1)
    private fun isBicycleWithLockCompleted(): Boolean = bicycleWithLockCompletedInstructionsVersion.get() == 1
    /**
     * Both bicycle sets are marked, so after the with-lock slideshow the without-lock set also
     * reads as completed; saving without-lock alone still leaves with-lock pending.
     */
    private fun markBicycleWithLockCompleted() {
        bicycleWithLockCompletedInstructionsVersion.set(1)
        bicycleWithoutLockCompletedInstructionsVersion.set(1)
    }

    /**
     * Five fixed steps, whose last arguments run _guide_securite_1 to _guide_securite_5 in slide
     * order.
     */
    private fun buildKickScooterSteps(): List<SlideshowStep> {
        return listOf(
            SlideshowStep(
                R.drawable.img_maas_kick_scooter_instructions_1,
                R.string.maas_micromobility_instructions_kick_scooter_step_one_title,
                R.string.maas_micromobility_instructions_kick_scooter_step_one_description,
                "_guide_securite_1",
            ),
            SlideshowStep(
                R.drawable.img_maas_kick_scooter_instructions_2,
                R.string.maas_micromobility_instructions_kick_scooter_step_two_title,
                R.string.maas_micromobility_instructions_kick_scooter_step_two_description,
                "_guide_securite_2",
            ),
            SlideshowStep(
                R.drawable.img_maas_kick_scooter_instructions_3,
                R.string.maas_micromobility_instructions_kick_scooter_step_three_title,
                R.string.maas_micromobility_instructions_kick_scooter_step_three_description,
                "_guide_securite_3",
            ),
            SlideshowStep(
                R.drawable.img_maas_kick_scooter_instructions_4,
                R.string.maas_micromobility_instructions_kick_scooter_step_four_title,
                R.string.maas_micromobility_instructions_kick_scooter_step_four_description,
                "_guide_securite_4",
            ),
            SlideshowStep(
                R.drawable.img_maas_kick_scooter_instructions_5,
                R.string.maas_micromobility_instructions_kick_scooter_step_five_title,
                R.string.maas_micromobility_instructions_kick_scooter_step_five_description,
                "_guide_securite_5",
            ),
        )
    }

    /**
     * The three shared bicycle steps, wrapped by the lock start and end steps when withLock is
     * true. The last argument is renumbered to follow the slide position. With withLock the list
     * is start(1), bicycle steps 2 to 4, end(5), which makes five steps; without it, the list is
     * the bicycle steps 1 to 3 only.
     */
    private fun buildBicycleSteps(withLock: Boolean): List<SlideshowStep> {
        // Index 0 is the lock start step and index 1 the lock end step, matching the order in
        // buildBicycleWithLockSteps.
        val maybeStepStartAndEnd = this.buildBicycleWithLockSteps()
        return buildList {
            if (withLock) {
                // The start step goes first, so the shared steps shift to positions 2 to 4.
                add(maybeStepStartAndEnd[0])
            }
            add(
                SlideshowStep(
                    R.drawable.img_maas_bicycle_instruction_1,
                    R.string.maas_micromobility_instructions_bicycle_step_one_title,
                    R.string.maas_micromobility_instructions_bicycle_step_one_description,
                    if (withLock) "_guide_securite_2" else "_guide_securite_1",
                ),
            )
            add(
                SlideshowStep(
                    R.drawable.img_maas_bicycle_instruction_2,
                    R.string.maas_micromobility_instructions_bicycle_step_two_title,
                    R.string.maas_micromobility_instructions_bicycle_step_two_description,
                    if (withLock) "_guide_securite_3" else "_guide_securite_2",
                ),
            )
            add(
                SlideshowStep(
                    R.drawable.img_maas_bicycle_instruction_3,
                    R.string.maas_micromobility_instructions_bicycle_step_three_title,
                    R.string.maas_micromobility_instructions_bicycle_step_three_description,
                    if (withLock) "_guide_securite_4" else "_guide_securite_3",
                ),
            )
            // The end step is appended last, after the three shared steps.
            if (withLock) {
                add(maybeStepStartAndEnd[1])
            }
        }
    }

    /**
     * The values _guide_securite_1 and _guide_securite_5 assume these steps open and close a
     * five-slide sequence, which buildBicycleSteps produces when withLock is true.
     */
    private fun buildBicycleWithLockSteps(): List<SlideshowStep> {
        return listOf(
            SlideshowStep(
                R.drawable.img_maas_bicycle_instruction_with_lock_start,
                R.string.maas_micromobility_instructions_bicycle_step_with_lock_start_title,
                R.string.maas_micromobility_instructions_bicycle_step_with_lock_start_description,
                "_guide_securite_1",
            ),
            SlideshowStep(
                R.drawable.img_maas_bicycle_instruction_with_lock_end,
                R.string.maas_micromobility_instructions_bicycle_step_five_with_lock_end_title,
                R.string.maas_micromobility_instructions_bicycle_step_with_lock_end_description,
                "_guide_securite_5",
            ),
        )
    }

    /**
     * Matching is exact and case-sensitive, so a string such as "kickscooter" or
     * "BICYCLE_WITH_LOCK" gives null; withLock only affects the bicycle case.
     */
    private fun getStepsForType(type: String, withLock: Boolean): List<SlideshowStep>? {
        return when (type) {
            "KICKSCOOTER" -> buildKickScooterSteps()
            "BICYCLE" -> buildBicycleSteps(withLock)
            else -> null
        }
    }

    /**
     * A null from getStepsForType passes straight through, so an unknown type yields no Slideshow;
     * every Slideshow built here is blocking and uses the same tracker prefix.
     */
    override fun getSlideshowData(type: String, withLock: Boolean): Slideshow? {
        return this.getStepsForType(type, withLock)?.let { steps ->
            Slideshow(
                trackerEventActionPrefix = "guide_securite_",
                blocking = true,
                steps = steps,
            )
        }
    }

    /**
     * The when is exhaustive over InstructionType with no else branch, so adding a value to that
     * type requires a new branch here and in saveCompletedInstructions.
     */
    override fun checkCompletedInstructions(instructionType: InstructionType): Boolean {
        return when (instructionType) {
            KICKSCOOTER -> this.isKickscooterCompleted()
            BICYCLE_WITH_LOCK -> this.isBicycleWithLockCompleted()
            BICYCLE_WITHOUT_LOCK -> this.isBicycleWithoutLockCompleted()
        }
    }

    /**
     * Each branch only writes 1, so saving the same type again leaves the stored state unchanged.
     */
    override fun saveCompletedInstructions(instructionType: InstructionType) {
        when (instructionType) {
            KICKSCOOTER -> this.markKickscooterCompleted()
            // This branch also writes the without-lock preference through
            // markBicycleWithLockCompleted.
            BICYCLE_WITH_LOCK -> this.markBicycleWithLockCompleted()
            BICYCLE_WITHOUT_LOCK -> this.markBicycleWithoutLockCompleted()
        }
    }
}
