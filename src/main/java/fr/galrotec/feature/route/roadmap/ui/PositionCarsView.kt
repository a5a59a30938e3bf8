/*
 * Shows three car images (front, middle, back) from an inflated layout and tints each one
 * separately to mark a position. When the view is built from XML with attributes, the
 * colorPosition attribute is read as a bit mask, and each set bit tints one image black. Callers
 * can later retint or clear the images through the public methods. Each constructor inflates the
 * layout and looks up all three images before anything touches them.
 */
package fr.galrotec.feature.route.roadmap.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.route.R

class PositionCarsView : ConstraintLayout {

    val front: ImageView
    val middle: ImageView
    val back: ImageView

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.position_cars_layout, this)
        front = findViewById(R.id.position_in_train_car_front)
        middle = findViewById(R.id.position_in_train_car_middle)
        back = findViewById(R.id.position_in_train_car_back)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.position_cars_layout, this)
        front = findViewById(R.id.position_in_train_car_front)
        middle = findViewById(R.id.position_in_train_car_middle)
        back = findViewById(R.id.position_in_train_car_back)
        applyStyledAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(getContext(), R.layout.position_cars_layout, this)
        front = findViewById(R.id.position_in_train_car_front)
        middle = findViewById(R.id.position_in_train_car_middle)
        back = findViewById(R.id.position_in_train_car_back)
        applyStyledAttributes(attrs)
    }

    /**
     * True when every bit of flag is already in flagSet. With flagSet 0x05, flag 0x04 gives 0x05
     * (true) and flag 0x02 gives 0x07 (false), so front and back are tinted and middle is not.
     */
    private fun hasFlag(flagSet: Int, flag: Int) = (flagSet or flag) == flagSet

    private fun applyStyledAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PositionCarsView)

        // A missing attribute falls back to FLAG_NONE, so no image is tinted.
        val flags = typedArray.getInt(R.styleable.PositionCarsView_colorPosition, FLAG_NONE)

        if (flags != FLAG_NONE) {
            if (hasFlag(flags, FLAG_BIT_1)) tintFront(Color.BLACK)
            if (hasFlag(flags, FLAG_BIT_2)) tintMiddle(Color.BLACK)
            if (hasFlag(flags, FLAG_BIT_4)) tintBack(Color.BLACK)
        }

        // TypedArray instances are pooled, so this one must be recycled once its values have been
        // read.
        typedArray.recycle()

    }

    /**
     * Setting null removes the tint, so each drawable shows its own colors again.
     */
    fun clearTint() {
        front.imageTintList = null
        middle.imageTintList = null
        back.imageTintList = null
    }

    fun tintBack(@ColorInt color: Int) {
        back.imageTintList = ColorStateList.valueOf(color)
    }

    fun tintFront(@ColorInt color: Int) {
        front.imageTintList = ColorStateList.valueOf(color)
    }

    fun tintMiddle(@ColorInt color: Int) {
        middle.imageTintList = ColorStateList.valueOf(color)
    }

    companion object {

        private const val FLAG_NONE = 0x00
        private const val FLAG_BIT_1 = 0x01
        private const val FLAG_BIT_2 = 0x02
        private const val FLAG_BIT_4 = 0x04

    }

}
