/*
 * Binds each row type of the schedules list to its views through a sealed set of RecyclerView view
 * holders, one subclass per SchedulesItemUiModel subtype. Each holder looks up its child views
 * once, when it is constructed. On every bind call it then copies text, icons, visibility and
 * accessibility descriptions from the model, so a recycled holder must overwrite whatever it
 * shows. Both Transit holders share the startBackgroundAnimation helper and its single listener
 * field, which runs the animated icon only while the row is attached.
 */
package fr.galrotec.library.schedules.home.ui

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.design.extension.toggleFakeBoldText
import fr.galrotec.library.design.ui.span.startSpanAnim
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.schedules.ui.R

/**
 * Each subclass fixes ModelT to one SchedulesItemUiModel subtype, so bind receives that exact
 * model without casts.
 */
sealed class SchedulesItemViewHolder<ModelT : SchedulesItemUiModel>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Renders [data] inside the item view.
     *
     * @param data
     */
    abstract fun bind(data: ModelT)

    class BannerAd(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.BannerAd>(itemView) {
        private val adView: AdAdaptiveBannerView = itemView.findViewById(R.id.schedules_ad_view)

        override fun bind(data: SchedulesItemUiModel.BannerAd) {
            // The margins are passed as resource ids, and the ad view resolves them itself.
            adView.bindWidthMargin(
                model = data.adAdaptiveBannerModel,
                marginTopRes = data.marginTop,
                marginBottomRes = data.marginBottom
            )
        }
    }

    class Button(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.Button>(itemView) {
        val button: LoadableButton = itemView.findViewById(R.id.button)

        override fun bind(data: SchedulesItemUiModel.Button) {
            val context = itemView.context
            // getText keeps any styling spans in the string resource, unlike getString.
            button.setText(context?.getText(data.buttonResId))
        }
    }

    class Section(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.Section>(itemView) {
        private val header: TextView = itemView.findViewById(R.id.section_header)

        override fun bind(data: SchedulesItemUiModel.Section) {
            val context = itemView.context
            // getString returns plain text, so any styling in the section name resource is
            // dropped.
            header.text = context?.getString(data.nameResId)
        }
    }

    class EmptyState(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.EmptyState>(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val button: LoadableButton = itemView.findViewById(R.id.button)

        override fun bind(data: SchedulesItemUiModel.EmptyState) {
            // The image is hidden on every bind, so this state only ever shows text and the
            // button.
            image.isVisible = false

            val context = itemView.context
            // When titleResId is null the text is cleared and the next line hides the title, so a
            // recycled title never shows stale text.
            title.text = data.titleResId?.let { context?.getText(it) }
            title.isVisible = data.titleResId != null

            description.text = context?.getText(data.descriptionResId)

            // Only the button label is set here; its visibility is left as it is.
            button.setText(context?.getText(data.buttonResId))
        }
    }

    class TerminusState(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.TerminusState>(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val button: LoadableButton = itemView.findViewById(R.id.button)

        override fun bind(data: SchedulesItemUiModel.TerminusState) {
            // Unlike EmptyState, both the image and the button are hidden, leaving only title and
            // description.
            image.isVisible = false
            button.isVisible = false

            val context = itemView.context
            title.text = context?.getText(data.titleResId)
            description.text = context?.getText(data.descriptionResId)
        }
    }

    class NextStop(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.NextStop>(itemView) {
        /**
         * Read-only from outside and refreshed on every bind, so it only reflects the model most
         * recently bound to this holder.
         */
        var isNewHourOfDay: Boolean = false
            private set

        private val directionName: TextView = itemView.findViewById(R.id.sched_next_stop_direction_name)
        private val nextStop: TextView = itemView.findViewById(R.id.sched_next_stop)
        private val additionalNote: TextView = itemView.findViewById(R.id.sched_next_stop_additional_note)
        private val replacementLineIcon: ImageView = itemView.findViewById(R.id.replacement_line_icon)

        override fun bind(data: SchedulesItemUiModel.NextStop) {
            isNewHourOfDay = data.isNewHourOfDay

            directionName.text = data.destinationName
            nextStop.text = data.nextStop
            // Started after the text is set, so the animation applies to the spans of the new
            // text.
            nextStop.startSpanAnim()

            // A null, empty or whitespace-only note hides the view; the text is still assigned,
            // which clears any old note.
            additionalNote.isVisible = !data.nextStopAdditionalNote.isNullOrBlank()
            additionalNote.text = data.nextStopAdditionalNote

            replacementLineIcon.setImageDrawable(data.replacementLineIcon)
            // A null drawable both clears the icon and hides the view.
            replacementLineIcon.isVisible = data.replacementLineIcon != null

            itemView.contentDescription = data.contentDescription

            // First and last rows get fake bold on both texts; other rows have it turned off,
            // which undoes it on recycled holders.
            directionName.toggleFakeBoldText(data.isFirstOrLast)
            nextStop.toggleFakeBoldText(data.isFirstOrLast)
        }
    }

    class TransitLoader(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.TransitLoader>(itemView) {
        private val skeleton: LottieAnimationView = itemView.findViewById(R.id.sched_transit_item_skeleton)
        override fun bind(data: SchedulesItemUiModel.TransitLoader) {
            // The skeleton alternates by row parity: position 0 or 2 uses the even animation, and
            // 1 or 3 the odd one. A position of -1 gives -1 % 2 == -1, so it takes the odd branch.
            val skeletonAnimationResId = if (adapterPosition % 2 == 0) {
                R.raw.schedules_transit_item_skeleton_even
            } else {
                R.raw.schedules_transit_item_skeleton_odd
            }
            skeleton.setAnimation(skeletonAnimationResId)
        }
    }

    /**
     * Two layouts for transit rows: a single next-stops text, or a first stop with its own note
     * plus a second stop.
     */
    sealed class Transit<T : SchedulesItemUiModel.Transit>(itemView: View) :
        SchedulesItemViewHolder<T>(itemView) {
        class NoAdditionalNote(itemView: View) :
            Transit<SchedulesItemUiModel.Transit.NoAdditionalNote>(itemView) {
            private val modeIcon: ImageView = itemView.findViewById(R.id.sched_mode_icon)
            private val lineIcon: ImageView = itemView.findViewById(R.id.sched_line_icon)
            private val lineSubIcon: ImageView = itemView.findViewById(R.id.sched_line_sub_icon)
            private val directionName: TextView = itemView.findViewById(R.id.sched_direction_name)
            private val nextStopsAnimatedIcon: ImageView = itemView.findViewById(R.id.sched_next_stops_animated_icon)
            private val nextStops: TextView = itemView.findViewById(R.id.sched_next_stops)
            private val nextStopsLoader: View = itemView.findViewById(R.id.sched_next_stops_loader)

            val menu: View = itemView.findViewById(R.id.sched_menu_btn)

            override fun bind(data: SchedulesItemUiModel.Transit.NoAdditionalNote) {
                modeIcon.setTransportIconDrawable(data.transportIcon)
                lineIcon.setTransportIconDrawable(data.lineIcon)

                directionName.text = data.directionName
                // The content description repeats the direction name, so accessibility services
                // read it as one label.
                directionName.contentDescription = data.directionName

                nextStopsAnimatedIcon.isVisible = data.isNextStopsAnimatedIconEnabled
                // The animation is started only when the icon is shown.
                if (data.isNextStopsAnimatedIconEnabled) {
                    nextStopsAnimatedIcon.startBackgroundAnimation()
                }

                itemView.contentDescription = data.contentDescription
                nextStopsLoader.isVisible = data.isLoadingNextStops
                // isInvisible keeps the text's space while loading, so the row does not change
                // height when the next stops arrive.
                nextStops.isInvisible = data.isLoadingNextStops
                nextStops.text = data.nextStops
                // The resource is set only when present; when it is null the stale drawable stays
                // but the next line hides it.
                data.lineSituationIcon?.let { lineSubIcon.setImageResource(it) }
                lineSubIcon.isVisible = data.lineSituationIcon != null
            }
        }

        class AdditionalNote(itemView: View) :
            Transit<SchedulesItemUiModel.Transit.WithAdditionalNote>(itemView) {
            private val modeIcon: ImageView = itemView.findViewById(R.id.sched_mode_icon)
            private val lineIcon: ImageView = itemView.findViewById(R.id.sched_line_icon)
            private val lineSubIcon: ImageView = itemView.findViewById(R.id.sched_line_sub_icon)
            private val directionName: TextView = itemView.findViewById(R.id.sched_direction_name)
            private val nextStopsAnimatedIcon: ImageView = itemView.findViewById(R.id.sched_next_stops_animated_icon)
            private val firstNextStop: TextView = itemView.findViewById(R.id.sched_next_stops_first)
            private val firstNextStopAdditionalNote: TextView =
                itemView.findViewById(R.id.sched_next_stops_first_additional_note)
            private val secondNextStop: TextView = itemView.findViewById(R.id.sched_next_stops_second)
            private val nextStopsLoader: View = itemView.findViewById(R.id.sched_next_stops_loader)

            /**
             * Public so that code outside bind can reach the menu button of this row.
             */
            val menu: View = itemView.findViewById(R.id.sched_menu_btn)

            override fun bind(data: SchedulesItemUiModel.Transit.WithAdditionalNote) {
                modeIcon.setTransportIconDrawable(data.transportIcon)
                lineIcon.setTransportIconDrawable(data.lineIcon)

                directionName.text = data.directionName
                directionName.contentDescription = data.directionName

                nextStopsAnimatedIcon.isVisible = data.isNextStopsAnimatedIconEnabled
                if (data.isNextStopsAnimatedIconEnabled) {
                    // Same rule as the single-text layout: the animation is started only when the
                    // icon is shown.
                    nextStopsAnimatedIcon.startBackgroundAnimation()
                }

                itemView.contentDescription = data.contentDescription
                nextStopsLoader.isVisible = data.isLoadingNextStops
                firstNextStop.text = data.firstNextStop
                firstNextStopAdditionalNote.text = data.firstNextStopAdditionalNote
                secondNextStop.text = data.secondNextStop
                // The same null rule as in NoAdditionalNote: when there is no situation icon the
                // old drawable stays but is hidden.
                data.lineSituationIcon?.let { lineSubIcon.setImageResource(it) }
                lineSubIcon.isVisible = data.lineSituationIcon != null
            }
        }
    }

    class FacilityBusiness(itemView: View) :
        SchedulesItemViewHolder<SchedulesItemUiModel.Facility.FacilityBusiness>(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.sched_facility_icon)
        private val title: TextView = itemView.findViewById(R.id.sched_facility_title)
        private val count: TextView = itemView.findViewById(R.id.sched_facility_count)

        override fun bind(data: SchedulesItemUiModel.Facility.FacilityBusiness) {
            icon.setImageResource(data.iconResId)
            title.text = data.title
            // The count is shown as plain digits via toString, with no locale formatting.
            count.text = data.count.toString()
            // The count and the title fill the accessibility string resource as its first and
            // second format arguments.
            itemView.contentDescription =
                itemView.context.getString(R.string.schedules_facility_business_accessibility, data.count, data.title)
        }
    }

    class Facility(itemView: View) :
        SchedulesItemViewHolder<SchedulesItemUiModel.Facility.FacilityService>(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.sched_facility_icon)
        private val title: TextView = itemView.findViewById(R.id.sched_facility_title)
        private val description: TextView = itemView.findViewById(R.id.sched_facility_description)
        private val additionalInfo: TextView = itemView.findViewById(R.id.sched_facility_additional_info)

        override fun bind(data: SchedulesItemUiModel.Facility.FacilityService) {
            icon.setImageResource(data.iconResId)

            // The title is wrapped in a bold span, not styled through the view's typeface.
            title.text = boldText(data.title)

            description.text = data.description
            // A null description or additional info both clears the text and hides its view.
            description.isVisible = data.description != null

            additionalInfo.text = data.additionalInfo
            additionalInfo.isVisible = data.additionalInfo != null

            // Only the parts that are present are joined. For example, title "Parking", no
            // description and additional info "24h" give "Parking, 24h".
            itemView.contentDescription = listOfNotNull(data.title, data.description, data.additionalInfo)
                .joinToString(", ")
        }

        // Apply [Typeface.BOLD] on [text]
        private fun boldText(text: String): CharSequence {
            return SpannableStringBuilder().apply {
                val boldStyle = StyleSpan(Typeface.BOLD)
                // On a new builder this is 0, so the span covers exactly the appended text.
                val start = length
                append(text)
                // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span bold, while
                // text appended after it stays normal.
                setSpan(boldStyle, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    class StopArea(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.StopArea>(itemView) {
        private val name: TextView = itemView.findViewById(R.id.sched_area_name)
        private val distance: TextView = itemView.findViewById(R.id.sched_area_distance)

        override fun bind(data: SchedulesItemUiModel.StopArea) {
            val context = itemView.context
            name.text = data.name
            // With no distance the text becomes null; otherwise a walking icon comes before the
            // formatted distance.
            distance.text = data.distanceMeters?.let { meters ->
                buildSpannedString {
                    // The icon is 20 dp square and tinted with the text's default color, so it
                    // matches the distance text. The context is asserted non-null here.
                    icon(
                        context = context!!,
                        drawableId = R.drawable.design_ic_walk,
                        width = 20.dpToPx,
                        height = 20.dpToPx,
                        color = distance.textColors.defaultColor
                    )
                    append(formatDistance(meters))
                }
            }
            itemView.contentDescription = data.contentDescription
        }

        private fun formatDistance(meters: Int): CharSequence {
            // Only values strictly above 1000 switch to kilometres: 1500 gives "1.5 km" (or "1,5
            // km" where the locale uses a decimal comma), and exactly 1000 stays in metres.
            return if (meters > 1000) {
                // The non-breaking space keeps the number and its unit on one line.
                String.format(Locales.current, "%.1f\u00a0km", meters / 1000f)
            } else {
                // The comma flag adds the locale's grouping separator, for example 1000 becomes
                // "1,000 m" in English.
                String.format(Locales.current, "%,d\u00a0m", meters)
            }
        }
    }

    class StopAreaLoader(itemView: View) : SchedulesItemViewHolder<SchedulesItemUiModel.StopAreaLoader>(itemView) {
        /**
         * The loader layout is static, so there is nothing to bind.
         */
        override fun bind(data: SchedulesItemUiModel.StopAreaLoader) {
            // DO NOTHING
        }
    }

    /**
     * Starts the background animation of this [ImageView] when its background is an [Animatable].
     * If the view is attached to the window, the animation starts immediately.
     * An attach state change listener is then added to start the animation on attach
     * and stop it on detach.
     */
    private var backgroundAnimationListener: View.OnAttachStateChangeListener? = null

    /**
     * Protected, so only the holders in this hierarchy can call it. It does nothing when the
     * background is not Animatable.
     */
    protected fun ImageView.startBackgroundAnimation() {
        val animatable = background as? Animatable
        animatable?.let {
            // A detached view waits for the listener below; starting at once here does not check
            // visibility.
            if (isAttachedToWindow) {
                animatable.start()
            }
            // Only one listener is kept per holder, so rebinding does not pile them up.
            backgroundAnimationListener?.let { removeOnAttachStateChangeListener(it) }
            // The listener captures this call's animatable, so after a rebind it drives the
            // current background.
            backgroundAnimationListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // On reattach the animation restarts only for a visible icon.
                    if (v.isVisible) {
                        animatable.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Stopping on detach keeps the animation from running while the row is off the
                    // window.
                    animatable.stop()
                }
            }.also { addOnAttachStateChangeListener(it) }
        }
    }
}
