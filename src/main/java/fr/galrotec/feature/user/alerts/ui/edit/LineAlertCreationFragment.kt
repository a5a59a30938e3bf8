/*
 * Shows the lines a user can pick to start an alert. As the line-list view model emits Loading,
 * Error or Success, the fragment shows only the spinner, the error view or the list, hiding the
 * other two. A tap on a line item goes to the edit view model shared with the activity, so the
 * chosen line outlives this step. The observer must be attached before the first load is
 * requested.
 */
package fr.galrotec.feature.user.alerts.ui.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.databinding.FragmentLineAlertCreationBinding
import fr.galrotec.feature.user.alerts.model.AlertLineItemUiModel
import fr.galrotec.feature.user.alerts.model.AlertLineUiModel
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.feature.user.alerts.ui.AlertLineAdapter
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.galrotec.feature.user.alerts.viewmodel.LineAlertListViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.listener.OnItemClickListener
import fr.galrotec.library.design.model.ListItemUiModel
import fr.galrotec.library.design.ui.widget.DefaultErrorView
import javax.inject.Inject

@AndroidEntryPoint
/** The step to choose the line we want to create an alert for */
class LineAlertCreationFragment : Hilt_LineAlertCreationFragment(), OnItemClickListener {

    @Inject lateinit var alertTracker: AlertTracker

    /**
     * Scoped to the activity, so later steps in the same activity see the line chosen here, while
     * lineListViewModel below belongs only to this fragment.
     */
    private val alertEditViewModel: AlertEditViewModel by activityViewModels()
    private val lineListViewModel: LineAlertListViewModel by viewModels()

    private val binding by FragmentViewBindingDelegate(this) { FragmentLineAlertCreationBinding.inflate(layoutInflater) }
    /**
     * Built once on first use, with this fragment as its click listener, so each tap arrives in
     * onItemClick.
     */
    private val adapter by lazy { AlertLineAdapter().apply { onItemClickListener = (this@LineAlertCreationFragment) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen records it again.
        alertTracker.trackCreateAlertScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSaveBtnVisible(false)
        binding.alertingLineRecyclerView.adapter = adapter
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed and resume on the
        // next onViewCreated.
        lineListViewModel.getLineSectionsLive().observe(viewLifecycleOwner) {
            when (it) {
                is AlertLineUiModel.Success -> showLines(it.lines)
                AlertLineUiModel.Loading -> showLoading()
                AlertLineUiModel.Error -> showError()
            }
        }
        // Called after the observer is attached, so a load is requested each time the view is
        // created.
        lineListViewModel.loadLines()
    }

    override fun onItemClick(item: ListItemUiModel, view: View) {
        // Only AlertLineItemUiModel taps select a line; any other item type is ignored.
        when (item) {
            is AlertLineItemUiModel -> alertEditViewModel.onLineSelection(item)
        }
    }

    private fun showLoading() {
        binding.alertingLineLoading.visibility = View.VISIBLE
        binding.alertingLineRecyclerView.visibility = View.GONE
        binding.alertingError.visibility = View.GONE
    }

    private fun showError() {
        binding.alertingLineLoading.visibility = View.GONE
        binding.alertingLineRecyclerView.visibility = View.GONE
        binding.alertingError.visibility = View.VISIBLE

        val errorViewUiModel = DefaultErrorView.UiModel(
            drawable = R.drawable.img_network_offline,
            title = R.string.common_error_happened,
            description = R.string.common_error_data_could_not_be_loaded_retry,
            buttonTitle = R.string.common_retry,
            buttonAction = { lineListViewModel.loadLines() }
        )
        binding.alertingError.bindUiModel(errorViewUiModel)
    }

    private fun showLines(lines: List<ListItemUiModel>) {
        binding.alertingLineLoading.visibility = View.GONE
        binding.alertingLineRecyclerView.visibility = View.VISIBLE
        binding.alertingError.visibility = View.GONE

        adapter.submitList(lines)
    }
}
