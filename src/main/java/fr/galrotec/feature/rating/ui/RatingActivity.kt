/*
 * Shows a 0 to 10 recommendation prompt, then swaps it for a templated dialog once the view model
 * publishes a result model, and the dialog's buttons report back to the view model. onCreate runs
 * in a fixed order: it binds the views, picks the intro text from the detractor flag, builds the
 * number views, observes both LiveData streams, and only then tells the view model the prompt was
 * shown. Picking a number locks the prompt and reports the score after a short delay. Actions from
 * the view model open a custom tab or a web screen, or finish the activity.
 */
package fr.galrotec.feature.rating.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.rating.R
import fr.galrotec.feature.rating.ui.model.RatingUiModel
import fr.galrotec.feature.rating.viewmodel.RatingViewModel
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.RatingExtras
import fr.galrotec.library.navigation.extras.WebExtras

@AndroidEntryPoint
class RatingActivity : Hilt_RatingActivity(R.layout.rating_dialog_recommend) {

    private lateinit var templateLayout: TemplateDialogLayout
    private lateinit var recommendLayout: ConstraintLayout
    private lateinit var numbersLayout: FlexboxLayout
    private lateinit var laterBtn: View
    private lateinit var closeBtn: View
    private lateinit var contentText: TextView
    private val viewModel by viewModels<RatingViewModel>()

    /**
     * Read lazily, first in onCreate after super.onCreate; an intent without the "extra_rating"
     * parcelable makes the activity throw.
     */
    private val extras: RatingExtras by lazy {
        intent.getParcelableExtra("extra_rating")
            ?: throw IllegalArgumentException("Missing trigger name")
    }

    private fun bindViews() {
        recommendLayout = findViewById(R.id.rating_recommend_layout)
        numbersLayout = findViewById(R.id.rating_recommend_flexbox)
        laterBtn = findViewById(R.id.rating_recommend_later)
        closeBtn = findViewById(R.id.rating_recommend_close)
        templateLayout = findViewById(R.id.rating_template_layout)
        contentText = findViewById(R.id.rating_recommend_textview)
        closeBtn.setDebouncedOnClickListener { onCloseClick() }
        laterBtn.setDebouncedOnClickListener { onLaterClick() }
    }

    private fun onPrimaryClick() {
        viewModel.onPrimaryActionClick()
    }

    private fun onSecondaryClick() {
        // The template's secondary button reports the same later event as the prompt's later
        // button.
        viewModel.onLaterClicked()
    }

    private fun addNumberViews() {
        // The range is inclusive, giving eleven views labelled 0 through 10, and index is also the
        // score sent on click.
        for (index in 0..10) {
            val numberView = LayoutInflater.from(this)
                .inflate(R.layout.rating_number_view, recommendLayout, false) as TextView
            numberView.text = index.toString()
            numberView.id = View.generateViewId()
            numbersLayout.addView(numberView)
            numberView.setDebouncedOnClickListener {
                onNumberSelected(numberView, index)
            }
        }
    }

    private fun onCloseClick() {
        viewModel.onCloseClicked()
    }
    private fun onLaterClick() {
        viewModel.onLaterClicked()
    }

    private fun onNumberSelected(numberView: TextView, rating: Int) {
        selectNumber(numberView, rating)
    }

    private fun setContentText(isDetractor: Boolean) {
        contentText.setText(
            if (isDetractor) R.string.rating_recommend_text_new_version else R.string.rating_recommend_text,
        )
    }

    // Locks every number and the later button, then reports the choice after a short delay.
    private fun selectNumber(numberView: TextView, rating: Int) {
        // Disabling every child stops a second score from being picked during the delay.
        numbersLayout.children.forEach { child -> child.isEnabled = false }
        numberView.isSelected = true
        laterBtn.isEnabled = false
        // The view model gets the score only after DELAY_MILLIS, so the selected state is shown
        // before any result arrives.
        numberView.postDelayed({ notifyNumberClicked(rating) }, DELAY_MILLIS)
    }

    private fun notifyNumberClicked(rate: Int) {
        viewModel.onNumberClicked(rate)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // This reports the close before super.onDestroy on every destroy, including one started by
        // a Quit action.
        viewModel.onViewClosed()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setContentText(extras.isDetractor)
        addNumberViews()
        viewModel.ratingUiModel.observe(this, ::showRatingResult)
        viewModel.action.observe(this, ::processAction)
        // This is called after both observers are registered, so anything the view model posts in
        // response reaches this screen.
        viewModel.onRecommendationShown(extras.triggerName)
    }

    private fun showRatingResult(model: RatingUiModel) {
        // The number prompt stays hidden; nothing in this activity shows it again.
        recommendLayout.visibility = View.GONE
        templateLayout.visibility = View.VISIBLE

        templateLayout.lottieImageView.setImageResource(model.imageRes)
        templateLayout.titleView.setText(model.titleRes)
        templateLayout.descriptionView.setText(model.descriptionRes)

        templateLayout.primaryButton.apply {
            setText(getString(model.actionButtonRes))
            setDebouncedOnClickListener { onPrimaryClick() }
        }
        templateLayout.secondaryButton.apply {
            setText(getString(model.laterButtonRes))
            setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
            setDebouncedOnClickListener { onSecondaryClick() }
        }

        templateLayout.setVerticalButtons()
    }

    private fun processAction(action: RatingViewModel.RatingAction) {
        // Quit only calls finish; onDestroy then reports the close.
        when (action) {
            is RatingViewModel.RatingAction.LoadCustomTab -> loadCustomTab(action.url)
            is RatingViewModel.RatingAction.OpenWebView -> startActivity(
                CommonIntents.openWeb(
                    this,
                    WebExtras(action.url),
                )
            )
            is RatingViewModel.RatingAction.Quit -> finish()
        }
    }

    companion object {
        /**
         * The delay, in milliseconds, between marking a number and reporting it.
         */
        private const val DELAY_MILLIS: Long = 200
    }
}
