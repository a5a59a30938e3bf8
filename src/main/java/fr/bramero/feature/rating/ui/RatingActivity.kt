/*
 * Shows a rating dialog that asks the user to pick a score from 0 to 10, then swaps to a result
 * panel chosen by RatingViewModel. onCreate binds views first, because every lateinit field is
 * assigned there and later steps read them. It then fills the score buttons and subscribes to the
 * view model's ratingUiModel and action streams. A score tap locks the buttons and forwards the
 * score after a delay. ratingUiModel updates go to showRatingResult, and action updates go to
 * processAction, which finishes the activity or opens a link.
 */
package fr.bramero.feature.rating.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.rating.R
import fr.bramero.feature.rating.ui.model.RatingUiModel
import fr.bramero.feature.rating.viewmodel.RatingViewModel
import fr.bramero.feature.rating.viewmodel.RatingViewModel.RatingAction
import fr.bramero.library.core.utils.loadCustomTab
import fr.bramero.library.design.extension.setDebouncedOnClickListener
import fr.bramero.library.design.ui.widget.TemplateDialogLayout
import fr.bramero.library.navigation.CommonIntents
import fr.bramero.library.navigation.extras.RatingExtras
import fr.bramero.library.navigation.extras.WebExtras

@AndroidEntryPoint
internal class RatingActivity : Hilt_RatingActivity(R.layout.rating_dialog_recommend) {

    private val viewModel by viewModels<RatingViewModel>()
    /**
     * Read lazily on first use in onCreate; the activity fails with IllegalArgumentException if
     * the intent has no RatingExtras under "extra_rating".
     */
    private val ratingExtras by lazy {
        intent.getParcelableExtra<RatingExtras>("extra_rating")
            ?: throw IllegalArgumentException("Missing trigger name")
    }

    private lateinit var recommendLayout: ConstraintLayout
    private lateinit var numbersLayout: FlexboxLayout
    private lateinit var templateLayout: TemplateDialogLayout
    private lateinit var laterButton: View
    private lateinit var closeButton: View
    private lateinit var contentText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setContentText(ratingExtras.isDetractor)
        addRatingNumbers()
        viewModel.ratingUiModel.observe(this, ::showRatingResult)
        viewModel.action.observe(this, ::processAction)
        // Called on every onCreate, so it also runs again when the activity is recreated.
        viewModel.onRecommendationShown(ratingExtras.triggerName)
    }

    override fun onDestroy() {
        // Runs on every destruction, configuration changes included, and before super.onDestroy.
        viewModel.onViewClosed()
        super.onDestroy()
    }

    /**
     * The range 0..NB_NUMBERS is inclusive, so 11 buttons labelled 0 through 10 are added in
     * order. recommendLayout serves only as the parent for layout params and the view is not
     * attached to it; the flexbox is the real parent.
     */
    private fun addRatingNumbers() {
        (0..NB_NUMBERS).forEach { ratingNumber ->
            val numberTv = LayoutInflater
                .from(this)
                .inflate(R.layout.rating_number_view, recommendLayout, false) as TextView
            numberTv.text = ratingNumber.toString()
            // All buttons come from the same layout, so each gets a generated id to keep ids
            // distinct.
            numberTv.id = View.generateViewId()
            numbersLayout.addView(numberTv)
            numberTv.setDebouncedOnClickListener {
                onNumberSelected(numberTv, ratingNumber)
            }
        }
    }

    private fun bindViews() {
        recommendLayout = findViewById(R.id.rating_recommend_layout)
        numbersLayout = findViewById(R.id.rating_recommend_flexbox)
        laterButton = findViewById(R.id.rating_recommend_later)
        closeButton = findViewById(R.id.rating_recommend_close)
        templateLayout = findViewById(R.id.rating_template_layout)
        contentText = findViewById(R.id.rating_recommend_textview)

        closeButton.setDebouncedOnClickListener { viewModel.onCloseClicked() }
        laterButton.setDebouncedOnClickListener { viewModel.onLaterClicked() }
    }

    private fun setContentText(isDetractor: Boolean) = contentText.setText(
        if (isDetractor) R.string.rating_recommend_text_new_version else R.string.rating_recommend_text
    )

    /**
     * Every flexbox child and the later button are disabled, so no second score or later tap can
     * happen during the delay; the tapped button stays marked as selected.
     */
    private fun onNumberSelected(numberTv: TextView, ratingNumber: Int) {
        numbersLayout.children.forEach { it.isEnabled = false }
        numberTv.isSelected = true
        laterButton.isEnabled = false
        // notify the view model after a short delay
        numberTv.postDelayed({ viewModel.onNumberClicked(this, ratingNumber) }, DELAY_MS)
    }

    @VisibleForTesting
    internal fun processAction(action: RatingAction) {
        // Quit ends the activity; the two link actions pass action.url either to the web screen
        // intent built by CommonIntents or to loadCustomTab.
        when (action) {
            is RatingAction.Quit -> finish()
            is RatingAction.OpenWebView -> {
                startActivity(CommonIntents.openWeb(this, WebExtras(action.url)))
            }
            is RatingAction.LoadCustomTab -> {
                loadCustomTab(action.url)
            }
        }
    }

    @VisibleForTesting
    internal fun showRatingResult(uiModel: RatingUiModel) {
        // The score prompt is hidden and the template panel is shown in its place; its image,
        // texts and button labels all come from resource ids in uiModel.
        recommendLayout.visibility = View.GONE
        templateLayout.visibility = View.VISIBLE
        templateLayout.lottieImageView.setImageResource(uiModel.imageRes)
        templateLayout.titleView.setText(uiModel.titleRes)
        templateLayout.descriptionView.setText(uiModel.descriptionRes)

        templateLayout.primaryButton.apply {
            text = getString(uiModel.actionButtonRes)
            setDebouncedOnClickListener { viewModel.onPrimaryActionClick() }
        }
        // The secondary button reports to the same onLaterClicked as the prompt's later button.
        templateLayout.secondaryButton.apply {
            text = getString(uiModel.laterButtonRes)
            setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
            setDebouncedOnClickListener { viewModel.onLaterClicked() }
        }
        templateLayout.setVerticalButtons()
    }

    companion object {
        /**
         * Highest score offered; the lowest is 0.
         */
        private const val NB_NUMBERS = 10
        /**
         * Milliseconds between a score tap and the onNumberClicked call.
         */
        private const val DELAY_MS = 200L
    }
}
