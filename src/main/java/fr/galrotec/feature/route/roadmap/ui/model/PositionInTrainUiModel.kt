package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.domain.itineraries.model.AlightingEquipment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.PositionInTrainViewHolder

data class PositionInTrainUiModel(
    val positionEquipmentMap: Map<Position, Equipment>,
    @ColorInt val lineColor: Int? = null,
) : RoadmapUiModel {

    companion object {
        private const val SECOND_THIRD_THRESHOLD = 2F
        private const val LAST_THIRD_THRESHOLD = 3F
        private const val FIRST_THIRD_THRESHOLD = 1F
    }

    enum class Position {
        BACK, MIDDLE, FRONT;

        companion object {
            /**
             * Compute position based on the section position and the total number of sections.
             * The train is split into three equal parts: the first third is FRONT, the second
             * MIDDLE and the last BACK.
             * Returns null when a value is missing or the position falls outside the train.
             */
            fun from(position: Int?, max: Int?): Position? {
                return if (position != null && max != null) {
                    // Float division maps position into 0..3. For example, 2 of 6 gives 1.0, which
                    // is FRONT, and 5 of 6 gives 2.5, which is BACK. A max of 0 gives NaN or
                    // Infinity, so the result is null.
                    val partitionedPosition = LAST_THIRD_THRESHOLD * position / max
                    when {
                        // Bounds are inclusive on the upper side, so a value exactly on a
                        // threshold goes to the earlier third. A negative position matches
                        // nothing.
                        partitionedPosition >= 0 && partitionedPosition <= FIRST_THIRD_THRESHOLD -> FRONT
                        partitionedPosition > FIRST_THIRD_THRESHOLD && partitionedPosition <= SECOND_THIRD_THRESHOLD -> MIDDLE
                        partitionedPosition > SECOND_THIRD_THRESHOLD && partitionedPosition <= LAST_THIRD_THRESHOLD -> BACK
                        else -> null
                    }
                } else null
            }
        }
    }

    enum class Equipment {
        NONE, STAIRS, ESCALATOR, ELEVATOR;

        companion object {
            /**
             * Both null and any unlisted AlightingEquipment value map to NONE.
             */
            fun from(value: AlightingEquipment?): Equipment = when (value) {
                AlightingEquipment.STAIRS -> STAIRS
                AlightingEquipment.ESCALATOR -> ESCALATOR
                AlightingEquipment.ELEVATOR -> ELEVATOR
                else -> NONE
            }
        }
    }

    override val layoutResId: Int = R.layout.roadmap_segment_transport_position_in_train

    /**
     * This is declared in the body, so it is left out of equals and hashCode. It is fixed when the
     * object is built.
     */
    val hasEquipment = positionEquipmentMap.isNotEmpty()

    override val isClickable: Boolean
        get() = false

    override fun createViewHolder(itemView: View): PositionInTrainViewHolder {
        return PositionInTrainViewHolder(itemView)
    }

    override val itemId: String
        get() = hashCode().toString()
}
