/*
 * Binds the rows of a transit list in a RecyclerView: each nested holder looks up its child views
 * once, when it is built, and then copies one TransitItemUiModel subtype onto them in bind, which
 * the adapter calls for every position the holder is reused for. Because holders are reused, each
 * bind sets visibility and text on every view it touches, not only the ones the new model fills.
 * The base class shares startBackgroundAnimation, which keeps at most one attach listener per
 * holder. Clicks are wired from outside, either through public button and menu views or through
 * the TransitDetails listener setters, which can be called before or after bind.
 */
package fr.galrotec.feature.transit.widgets

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.views.TransitItem
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.extension.toggleFakeBoldText
import fr.galrotec.library.design.ui.span.startSpanAnim
import fr.galrotec.library.design.ui.widget.LoadableButton

/**
 * The type parameter ties each holder to its own model subtype, so bind gets that subtype without
 * a cast, and the sealed class keeps every holder kind inside this file.
 */
sealed class TransitItemViewHolder<ModelT : TransitItemUiModel>(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: ModelT)

    /**
     * Holds the listener added by the most recent call so that the next call can remove it first;
     * without this, each rebind of a reused holder would add one more listener to the view.
     */
    private var backgroundAnimationListener: View.OnAttachStateChangeListener? = null

    // Runs the background animation only while the view is attached to a window.
    protected fun startBackgroundAnimation(view: ImageView) {
        // If the background is null or not Animatable, the method does nothing at all and
        // registers no listener.
        val animatable = view.background as? Animatable
        animatable?.run {
            // An attach listener only fires on later attaches, so a view that is already attached
            // when bind runs has to be started here or it would stay still until its next
            // reattach.
            if (view.isAttachedToWindow) {
                start()
            }
            // The listener restarts the animation on each later attach while the icon is visible
            // and stops it on detach, so a recycled or scrolled-off row does not keep animating
            // off screen. Only one listener is kept per holder.
            backgroundAnimationListener?.let(view::removeOnAttachStateChangeListener)
            backgroundAnimationListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Both transit holders hide the icon when its animation is disabled but do not
                    // remove the listener, so this check keeps a listener from an earlier bind
                    // from restarting a hidden icon.
                    if (v.isVisible) {
                        start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    stop()
                }
            }.also(view::addOnAttachStateChangeListener)
        }
    }

    class Section(
        itemView: View,
    ) : TransitItemViewHolder<TransitItemUiModel.Section>(itemView) {
        private val header = itemView.findViewById<TextView>(R.id.section_header)

        override fun bind(data: TransitItemUiModel.Section) {
            header.text = itemView.context?.getString(data.nameResId)
        }
    }

    class TerminusState(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.TerminusState>(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val description = itemView.findViewById<TextView>(R.id.description)
        private val button = itemView.findViewById<LoadableButton>(R.id.button)

        override fun bind(data: TransitItemUiModel.TerminusState) {
            // The image and the button are hidden on every bind; this layout's model supplies
            // neither.
            image.isVisible = false
            button.isVisible = false
            // getText returns a CharSequence that keeps any styling spans in the string resource,
            // which getString would drop.
            title.text = itemView.context?.getText(data.titleResId)
            description.text = itemView.context?.getText(data.descriptionResId)
        }
    }

    class BannerAd(itemView: View) : TransitItemViewHolder<TransitItemUiModel.BannerAd>(itemView) {

        private val adView = itemView.findViewById<AdAdaptiveBannerView>(R.id.ad_view)

        override fun bind(data: TransitItemUiModel.BannerAd) {
            adView.bindWidthMargin(
                data.adAdaptiveBannerModel,
                data.marginTop,
                data.marginBottom,
            )
        }
    }

    class TransitLoader(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.TransitLoader>(itemView) {
        private val skeleton =
            itemView.findViewById<LottieAnimationView>(R.id.transit_item_skeleton)

        override fun bind(data: TransitItemUiModel.TransitLoader) {
            // Alternate skeleton animations between even and odd positions.
            val animation = if (bindingAdapterPosition % 2 == 0) {
                R.raw.transit_item_skeleton_even
            } else {
                R.raw.transit_item_skeleton_odd
            }
            skeleton.setAnimation(animation)
        }
    }

    class EmptyState(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.EmptyState>(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val description = itemView.findViewById<TextView>(R.id.description)
        /**
         * Public so that the adapter can attach its click handler to the button.
         */
        val button = itemView.findViewById<LoadableButton>(R.id.button)

        override fun bind(data: TransitItemUiModel.EmptyState) {
            image.isVisible = false
            // The title is optional: a null resource id clears the text and hides the view, so a
            // reused holder shows no stale title.
            title.text = data.titleResId?.let {
                itemView.context?.getText(it)
            }
            title.isVisible = data.titleResId != null
            description.text = itemView.context?.getText(data.descriptionResId)
            button.setText(itemView.context?.getText(data.buttonResId))
        }
    }

    class Button(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.Button>(itemView) {
        val button = itemView.findViewById<LoadableButton>(R.id.button)

        override fun bind(data: TransitItemUiModel.Button) {
            button.setText(itemView.context?.getText(data.buttonResId))
        }
    }

    class StopArea(itemView: View) : TransitItemViewHolder<TransitItemUiModel.StopArea>(itemView) {
        private val name = itemView.findViewById<TextView>(R.id.area_name)
        private val distance = itemView.findViewById<TextView>(R.id.area_distance)

        override fun bind(data: TransitItemUiModel.StopArea) {
            val context = itemView.context
            name.text = data.name
            // A null distance clears the text. Otherwise the text is a 20 dp walking icon, tinted
            // with the view's default text color, followed by the formatted distance. The icon
            // needs a context, and the !! throws if itemView has none.
            distance.text = data.distanceMeters?.let {
                SpannedString(
                    SpannableStringBuilder().apply {
                        icon(
                            context!!,
                            R.drawable.design_ic_walk,
                            20.dpToPx,
                            20.dpToPx,
                            distance.textColors.defaultColor,
                        )
                        append(it.formatDistance())
                    },
                )
            }
            itemView.contentDescription = data.contentDescription
        }

        /**
         * Values above 1000 are shown in kilometres with one decimal, so 1500 gives "1.5 km", or
         * "1,5 km" under a French locale. Exactly 1000 stays in metres and is grouped by locale,
         * as "1,000 m". The non-breaking space keeps the number and the unit on one line.
         */
        private fun Int.formatDistance(): CharSequence {
            return when {
                this > 1000 -> String.format(Locales.current, "%.1f\u00A0km", this / 1000f)
                else -> String.format(Locales.current, "%,d\u00A0m", this)
            }
        }
    }

    class StopAreaLoader(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.StopAreaLoader>(itemView) {

        /**
         * The loader layout is static, so there is nothing to bind.
         */
        override fun bind(data: TransitItemUiModel.StopAreaLoader) = Unit
    }

    sealed class Transit<T : TransitItemUiModel.Transit>(
        itemView: View,
    ) : TransitItemViewHolder<T>(itemView) {

        class NoAdditionalNote(itemView: View) :
            Transit<TransitItemUiModel.Transit.NoAdditionalNote>(itemView) {
            private val businessModeIcon = itemView.findViewById<ImageView>(
                R.id.business_mode_icon,
            )
            private val lineIcon = itemView.findViewById<ImageView>(R.id.line_icon)
            private val lineSubIcon = itemView.findViewById<ImageView>(R.id.line_sub_icon)
            private val directionName = itemView.findViewById<TextView>(R.id.direction_name)
            private val nextStopsAnimatedIcon =
                itemView.findViewById<ImageView>(R.id.next_stops_animated_icon)
            private val nextStops = itemView.findViewById<TextView>(
                R.id.next_stops,
            )
            private val nextStopsLoader = itemView.findViewById<View>(
                R.id.next_stops_loader,
            )
            /**
             * Public so that the adapter can set the row's menu click handler.
             */
            val menu: View = itemView.findViewById(R.id.menu_btn)

            override fun bind(data: TransitItemUiModel.Transit.NoAdditionalNote) {
                businessModeIcon.setTransportIconDrawable(data.transportIcon)
                lineIcon.setTransportIconDrawable(data.lineIcon)
                directionName.apply {
                    text = data.directionName
                    contentDescription = data.directionName
                }
                // Visibility is set on every bind, but the animation is started only when it is
                // enabled.
                nextStopsAnimatedIcon.isVisible = data.isNextStopsAnimatedIconEnabled
                if (data.isNextStopsAnimatedIconEnabled) {
                    startBackgroundAnimation(nextStopsAnimatedIcon)
                }
                itemView.contentDescription = data.contentDescription
                nextStopsLoader.isVisible = data.isLoadingNextStops
                // isInvisible keeps the next-stops text in the layout while the loader is shown,
                // so the row keeps its height.
                nextStops.isInvisible = data.isLoadingNextStops
                nextStops.text = data.nextStops
                // When the model has no situation icon, the previous image is left in place but
                // the view is hidden on the next line.
                data.lineSituationIcon?.let(lineSubIcon::setImageResource)
                lineSubIcon.isVisible = data.lineSituationIcon != null
            }
        }

        class AdditionalNote(itemView: View) :
            Transit<TransitItemUiModel.Transit.WithAdditionalNote>(itemView) {
            private val businessModeIcon =
                itemView.findViewById<ImageView>(R.id.business_mode_icon)
            private val lineIcon = itemView.findViewById<ImageView>(R.id.line_icon)
            private val lineSubIcon = itemView.findViewById<ImageView>(R.id.line_sub_icon)
            private val directionName = itemView.findViewById<TextView>(R.id.direction_name)
            private val nextStopsAnimatedIcon =
                itemView.findViewById<ImageView>(R.id.next_stops_animated_icon)
            private val firstNextStop = itemView.findViewById<TextView>(R.id.first_next_stop)
            private val firstNextStopAdditionalNote =
                itemView.findViewById<TextView>(R.id.first_next_stop_additional_note)
            private val secondNextStop = itemView.findViewById<TextView>(R.id.second_next_stop)
            private val nextStopsLoader = itemView.findViewById<View>(R.id.next_stops_loader)
            val menu: View = itemView.findViewById(R.id.menu_btn)

            override fun bind(data: TransitItemUiModel.Transit.WithAdditionalNote) {
                businessModeIcon.setTransportIconDrawable(data.transportIcon)
                lineIcon.setTransportIconDrawable(data.lineIcon)
                directionName.apply {
                    text = data.directionName
                    contentDescription = data.directionName
                }
                nextStopsAnimatedIcon.isVisible = data.isNextStopsAnimatedIconEnabled
                if (data.isNextStopsAnimatedIconEnabled) {
                    startBackgroundAnimation(nextStopsAnimatedIcon)
                }
                itemView.contentDescription = data.contentDescription
                // Unlike NoAdditionalNote, the three next-stop texts stay visible while the loader
                // is shown.
                nextStopsLoader.isVisible = data.isLoadingNextStops
                firstNextStop.text = data.firstNextStop
                firstNextStopAdditionalNote.text = data.firstNextStopAdditionalNote
                secondNextStop.text = data.secondNextStop
                data.lineSituationIcon?.let(lineSubIcon::setImageResource)
                lineSubIcon.isVisible = data.lineSituationIcon != null
            }
        }
    }

    class Facility(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.Facility.FacilityService>(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.facility_icon)
        private val title = itemView.findViewById<TextView>(R.id.facility_title)
        private val description = itemView.findViewById<TextView>(R.id.facility_description)
        private val additionalInfo = itemView.findViewById<TextView>(R.id.facility_additional_info)

        override fun bind(data: TransitItemUiModel.Facility.FacilityService) {
            icon.setImageResource(data.iconResId)
            title.text = data.title.makeBoldTitle()
            description.apply {
                text = data.description
                isVisible = data.description != null
            }
            additionalInfo.apply {
                text = data.additionalInfo
                isVisible = data.additionalInfo != null
            }
            // Only the non-null parts are read out, joined by ", ": for example, title "Elevator",
            // no description and additional info "Out of service" give "Elevator, Out of service".
            itemView.contentDescription = listOfNotNull(
                data.title,
                data.description,
                data.additionalInfo,
            ).joinToString(", ")
        }

        /**
         * The bold span covers the whole appended title. SPAN_INCLUSIVE_EXCLUSIVE would extend it
         * to text inserted at the start, but not to text added at the end.
         */
        private fun String.makeBoldTitle() = SpannableStringBuilder().apply {
            append(
                this@makeBoldTitle,
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    class FacilityBusiness(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.Facility.FacilityBusiness>(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.facility_icon)
        private val title = itemView.findViewById<TextView>(R.id.facility_title)
        private val count = itemView.findViewById<TextView>(R.id.facility_count)

        override fun bind(data: TransitItemUiModel.Facility.FacilityBusiness) {
            icon.setImageResource(data.iconResId)
            title.text = data.title
            count.text = data.count.toString()
            // The format arguments are passed count first, then title, so the string resource's
            // placeholders must follow that order.
            itemView.contentDescription = itemView.context.getString(
                R.string.transit_facility_business_accessibility,
                data.count,
                data.title
            )
        }

    }

    class TransitDetails(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.TransitDetails>(itemView) {

        /**
         * Both listeners are read from the holder at click time, not captured in the composition,
         * so they can be set or replaced after bind without recomposing.
         */
        private var itemClickListener: (() -> Unit)? = null
        private var menuClickListener: (() -> Unit)? = null

        private val composeView: ComposeView = itemView.findViewById(R.id.transit_details)

        fun bindItemClickListener(listener: () -> Unit) {
            itemClickListener = listener
        }

        fun bindMenuClickListener(listener: () -> Unit) {
            menuClickListener = listener
        }

        override fun bind(data: TransitItemUiModel.TransitDetails) {
            // Each bind replaces the composition's content with one built from the new model.
            composeView.setContent {
                ThemedContent(data, this)
            }
        }

        @Composable
        private fun TransitDetailsContent(
            details: TransitItemUiModel.TransitDetails,
            holder: TransitDetails,
        ) {
            val transit = details.transit
            // remember keyed on the holder keeps the same lambda across recompositions for this
            // holder, and the lambda looks up whichever listener is current when it is clicked.
            val onMenuClick = remember(holder) { { invokeMenuClick(holder) } }
            val onItemClick = remember(holder) { { invokeItemClick(holder) } }
            TransitItem(
                transit,
                false,
                onMenuClick,
                Modifier
                    .clickable(onClick = onItemClick)
                    .padding(horizontal = MaterialTheme.spacing.u2),
            )
        }

        private fun invokeMenuClick(holder: TransitDetails) {
            holder.menuClickListener?.invoke()
        }

        private fun invokeItemClick(holder: TransitDetails) {
            holder.itemClickListener?.invoke()
        }

        @Composable
        private fun ThemedContent(
            details: TransitItemUiModel.TransitDetails,
            holder: TransitDetails,
        ) {
            RatpTheme {
                TransitDetailsContent(details, holder)
            }
        }
    }

    class NextStop(itemView: View) :
        TransitItemViewHolder<TransitItemUiModel.NextStop>(itemView) {

        /**
         * Readable by any code that holds the holder, but set only by bind, from the current
         * model.
         */
        var isNewHourOfDay: Boolean = false
            private set

        private val destinationName =
            itemView.findViewById<TextView>(R.id.next_stop_direction_name)
        private val nextStop = itemView.findViewById<TextView>(R.id.next_stop)
        private val additionalNote = itemView.findViewById<TextView>(R.id.next_stop_additional_note)
        private val replacementLineIcon = itemView.findViewById<ImageView>(R.id.replacement_line_icon)

        override fun bind(data: TransitItemUiModel.NextStop) {
            isNewHourOfDay = data.isNewHourOfDay
            destinationName.text = data.destinationName
            nextStop.apply {
                text = data.nextStop
                startSpanAnim(true)
            }
            additionalNote.apply {
                // A null or blank note hides the view, while its text is still set to the model's
                // value.
                isVisible = data.nextStopAdditionalNote?.isNotBlank() == true
                text = data.nextStopAdditionalNote
            }
            replacementLineIcon.apply {
                setImageDrawable(data.replacementLineIcon)
                isVisible = data.replacementLineIcon != null
            }
            itemView.contentDescription = data.contentDescription
            // Both views are toggled on every bind with the current flag, not only when it is
            // true, so a reused holder always reflects the new model's first-or-last state.
            destinationName.toggleFakeBoldText(data.isFirstOrLast)
            nextStop.toggleFakeBoldText(data.isFirstOrLast)
        }
    }

}
