package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the station pages that the station adapters hold (the layout's root view, laid out by
 * constraints).
 */
abstract class AbstractStationPageView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs)
