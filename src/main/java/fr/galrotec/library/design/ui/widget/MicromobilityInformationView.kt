package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.toSpanned
import androidx.core.view.isVisible

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space

import kotlin.jvm.JvmOverloads

/**
 * View which shows the general information to display a micromobility modality
 * @param context
 * @param attrs
 * @param defStyle
 */
open class MicromobilityInformationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {

    private val loadingIndicator : View
    private val titleIcon : ImageView
    private val title : TextView
    private val batteryLife : TextView
    private val price : TextView
    private val promotion : TextView
    private val discountCondition : MaasDiscountConditionsView
    private val contentViews : Array<View>

    /**
     * A missing id in the layout makes the non-null assignments below throw during construction.
     */
    init{
        inflate(context, R.layout.widget_micromobility_information, this)

        loadingIndicator = findViewById(R.id.micromobility_information_loader)
        titleIcon = findViewById(R.id.micromobility_information_title_icon)
        title = findViewById(R.id.micromobility_information_title)
        batteryLife = findViewById(R.id.micromobility_information_battery_life)
        price = findViewById(R.id.micromobility_information_price)
        promotion = findViewById(R.id.micromobility_information_promotion)
        discountCondition = findViewById(R.id.micromobility_information_discount_condition)
        // These are the views that showLoader and hideLoader toggle. The loading indicator is left
        // out.
        contentViews = arrayOf(titleIcon, title, batteryLife, price, promotion, discountCondition)
    }

    fun bind(titleIcon: Drawable?,
             title: CharSequence,
             batteryLife: Int?,
             price: CharSequence? = null,
             promotion: CharSequence? = null,
             discountCondition: String? = null) {
        // hideLoader makes every content view visible first, so the checks below must come after
        // it to hide empty parts.
        hideLoader()

        this.price.visibility = if(price?.isBlank() != false) View.GONE else View.VISIBLE // visible if price is not null and not blank
        // A promotion is shown only when a non-blank price is shown too.
        this.promotion.visibility = if(price?.isBlank() != false || promotion?.isBlank() != false) View.GONE else View.VISIBLE // visible if price and promotion are not null and not blank
        // isEmpty, not isBlank, so a whitespace-only condition is still shown.
        this.discountCondition.visibility = if(discountCondition?.isEmpty() != false) View.GONE else View.VISIBLE // visible if discountCondition is not null and not empty

        this.titleIcon.setImageDrawable(titleIcon)
        this.titleIcon.isVisible = titleIcon != null

        this.title.text = title

        this.batteryLife.text = SpannableStringBuilder().apply {
            icon(context, R.drawable.ic_battery)
            space((6).dpToPx)
            // A null battery shows the unavailable text; otherwise the integer fills the battery
            // string.
            append(if(batteryLife == null) getString(R.string.micromobility_information_unavailable_battery) else getString(R.string.micromobility_information_battery, batteryLife))
        }.toSpanned()

        this.price.text = price?.let{
            SpannableStringBuilder().apply {
                icon(context, R.drawable.ic_credit_card)
                space((6).dpToPx)
                append(price)
            }.toSpanned()
        }

        this.promotion.text = promotion

        // A null condition leaves the previous text in place, but the view is hidden above.
        discountCondition?.let { this.discountCondition.bind(discountCondition) }
    }

    fun hideLoader(){
        // Hide loading indicator
        loadingIndicator.visibility = View.GONE

        // Show other views
        contentViews.forEach{ it.visibility = View.VISIBLE }
    }

    fun showLoader(){
        // Show loading indicator
        loadingIndicator.visibility = View.VISIBLE

        // Hide other views
        contentViews.forEach{ it.visibility = View.INVISIBLE }
    }

    /**
     * Overload letting the caller set up the title icon view itself.
     *
     * @param titleIconHandler handler which sets up the title icon view
     * @param title
     * @param batteryLife
     * @param price
     * @param promotion
     * @param discountCondition
     */
    fun bind(titleIconHandler: (titleIcon: ImageView) -> Unit,
             title: CharSequence,
             batteryLife: Int?,
             price: CharSequence? = null,
             promotion: CharSequence? = null,
             discountCondition: String? = null) {
        // Passing a null icon hides the icon view, so it is made visible again before the handler
        // runs.
        bind(null, title, batteryLife, price, promotion, discountCondition)

        this.titleIcon.visibility = View.VISIBLE
        titleIconHandler(this.titleIcon)
    }
}
