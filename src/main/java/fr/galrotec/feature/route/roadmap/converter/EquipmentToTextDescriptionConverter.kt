/*
 * Builds accessibility announcement texts for a boarding position in a train, turning the Position
 * and Equipment enums into localized strings. getTextForSinglePosition joins the two lookups into
 * one sentence. It picks a template with an equipment slot only when there is real equipment.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.VisibleForTesting

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class EquipmentToTextDescriptionConverter @Inject constructor() {
    @VisibleForTesting
    fun convertEquipmentText(
        context: Context,
        equipment: PositionInTrainUiModel.Equipment,
    ): String {
        return when (equipment) {
            PositionInTrainUiModel.Equipment.ESCALATOR ->
                context.getString(R.string.position_in_train_accessibility_annoucement_equipment_escalator)

            PositionInTrainUiModel.Equipment.ELEVATOR ->
                context.getString(R.string.position_in_train_accessibility_annoucement_equipment_elevator)

            PositionInTrainUiModel.Equipment.STAIRS ->
                context.getString(R.string.position_in_train_accessibility_annoucement_equipment_stairs)

            // NONE has no spoken text, so it maps to an empty string.
            PositionInTrainUiModel.Equipment.NONE -> ""
        }
    }

    /**
     * Each Position has its own string, and the when covers every value, so a new enum constant
     * fails to compile here.
     */
    fun convertPositionText(
        context: Context,
        position: PositionInTrainUiModel.Position,
    ): String {
        return when (position) {
            PositionInTrainUiModel.Position.FRONT ->
                context.getString(R.string.position_in_car_front)

            PositionInTrainUiModel.Position.MIDDLE ->
                context.getString(R.string.position_in_car_middle)

            PositionInTrainUiModel.Position.BACK ->
                context.getString(R.string.position_in_car_back)
        }
    }

    fun getTextForSinglePosition(
        context: Context,
        equipment: PositionInTrainUiModel.Equipment,
        position: PositionInTrainUiModel.Position
    ): String {
        // NONE takes the template without an equipment slot, so the sentence never holds an empty
        // equipment phrase.
        return if (equipment == PositionInTrainUiModel.Equipment.NONE) {
            context.getString(
                R.string.position_in_train_accessibility_annoucement_one_position,
                convertPositionText(context, position),
                )
        } else {
            context.getString(
                R.string.position_in_train_accessibility_annoucement_one_position_with_equipment,
                convertPositionText(context, position),
                convertEquipmentText(context, equipment)
                )
        }
    }
}
