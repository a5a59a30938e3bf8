/*
 * Renders a row telling the rider which part of the train to board, by tinting front, middle or
 * back sections of a car diagram in the line colour, listing the matching labels joined by " - ",
 * and showing an equipment icon under each section. bind colours the line strip and hides the
 * whole row when the model reports no equipment. Otherwise bindPositions resets all per-position
 * views and then sends each map entry to the binder for its section. The reset must come first
 * because the holder is recycled and the label text is built by appending.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.PositionCarsView
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Equipment.ELEVATOR
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Equipment.ESCALATOR
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Equipment.NONE
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Equipment.STAIRS
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Position.BACK
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Position.FRONT
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel.Position.MIDDLE
import fr.galrotec.library.design.adapter.ViewHolder

class PositionInTrainViewHolder(itemView: View) : ViewHolder<PositionInTrainUiModel>(itemView) {

    private val whereValueView: TextView = itemView.findViewById(R.id.position_in_train_where_value)
    private val carsView: PositionCarsView = itemView.findViewById(R.id.position_cars_view)
    private val lineView: ImageView = itemView.findViewById(R.id.roadmap_segment_transport_line_position_in_train)
    private val frontEquipmentView: ImageView = itemView.findViewById(R.id.equipment_front)
    private val middleEquipmentView: ImageView = itemView.findViewById(R.id.equipment_middle)
    private val backEquipmentView: ImageView = itemView.findViewById(R.id.equipment_back)

    override fun bind(data: PositionInTrainUiModel) {
        // With no line colour the strip background is cleared, so a colour from a previously bound
        // model does not linger.
        data.lineColor?.let { lineView.setBackgroundColor(it) } ?: run { lineView.background = null }
        // When hasEquipment is false, bindPositions is skipped and earlier labels and icons stay
        // in place, but the row is GONE so they are not seen.
        itemView.visibility = if (data.hasEquipment) {
            bindPositions(data, data.lineColor ?: Color.BLACK)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Text builds up across calls within one bind, and each call recolours the whole label.
     * Example: FRONT then BACK gives "<front label> - <back label>".
     */
    private fun appendPositionLabel(@ColorInt color: Int, textValueToAdd: String) {
        whereValueView.setTextColor(color)
        // The separator is added only once some text exists, so the first label has no leading
        // dash.
        if (whereValueView.text.isNotEmpty()) {
            whereValueView.append(" - ")
        }
        whereValueView.append(textValueToAdd)
    }

    /**
     * Positions missing from the map keep their icon GONE and no tint, because everything is
     * cleared here before the entries are applied.
     */
    private fun resetEquipment() {
        carsView.clearTint()
        whereValueView.text = null
        frontEquipmentView.visibility = View.GONE
        middleEquipmentView.visibility = View.GONE
        backEquipmentView.visibility = View.GONE
    }

    /**
     * NONE maps to null, which makes the section binders hide that icon instead of showing a stale
     * image.
     */
    @DrawableRes
    private fun equipmentIconRes(equipment: PositionInTrainUiModel.Equipment): Int? {
        return when (equipment) {
            ELEVATOR -> R.drawable.ic_elevator
            ESCALATOR -> R.drawable.ic_escalator
            STAIRS -> R.drawable.ic_stairs
            NONE -> null
        }
    }

    private fun positionLabel(context: Context, position: PositionInTrainUiModel.Position): String {
        return when (position) {
            FRONT -> context.getString(R.string.position_in_car_front)
            MIDDLE -> context.getString(R.string.position_in_car_middle)
            BACK -> context.getString(R.string.position_in_car_back)
        }
    }

    private fun bindPositions(positionInTrain: PositionInTrainUiModel, lineColor: Int) {
        resetEquipment()

        // Label order follows the map's iteration order, not front-to-back order.
        positionInTrain.positionEquipmentMap.forEach { positionEntry ->
            val label = positionLabel(context, positionEntry.key)
            val equipmentIconRes = equipmentIconRes(positionEntry.value)

            when (positionEntry.key) {
                FRONT -> bindFrontPosition(lineColor, label, equipmentIconRes)
                MIDDLE -> bindMiddlePosition(lineColor, label, equipmentIconRes)
                BACK -> bindBackPosition(lineColor, label, equipmentIconRes)
            }
        }
    }

    /**
     * Tints the back section and appends its label; the icon is shown only when a drawable was
     * resolved.
     */
    private fun bindBackPosition(
        @ColorInt color: Int,
        textValueToAdd: String,
        @DrawableRes equipment: Int?,
    ) {
        carsView.tintBack(color)
        appendPositionLabel(color, textValueToAdd)

        // A position mapped to NONE still gets its tint and label, only without an icon.
        if (equipment != null) {
            backEquipmentView.setImageResource(equipment)
            backEquipmentView.visibility = View.VISIBLE
        } else {
            backEquipmentView.visibility = View.GONE
        }
    }

    /**
     * Same steps as bindBackPosition, applied to the front section and icon.
     */
    private fun bindFrontPosition(
        @ColorInt color: Int,
        textValueToAdd: String,
        @DrawableRes equipment: Int?,
    ) {
        carsView.tintFront(color)
        appendPositionLabel(color, textValueToAdd)

        if (equipment != null) {
            frontEquipmentView.setImageResource(equipment)
            frontEquipmentView.visibility = View.VISIBLE
        } else {
            frontEquipmentView.visibility = View.GONE
        }
    }

    /**
     * Same steps as bindBackPosition, applied to the middle section and icon.
     */
    private fun bindMiddlePosition(
        @ColorInt color: Int,
        textValueToAdd: String,
        @DrawableRes equipment: Int?,
    ) {
        carsView.tintMiddle(color)
        appendPositionLabel(color, textValueToAdd)

        if (equipment != null) {
            middleEquipmentView.setImageResource(equipment)
            middleEquipmentView.visibility = View.VISIBLE
        } else {
            middleEquipmentView.visibility = View.GONE
        }
    }

}
