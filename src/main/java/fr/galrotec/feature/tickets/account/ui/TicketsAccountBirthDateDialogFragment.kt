/*
 * Shows a themed date picker dialog for choosing a birth date and passes the choice to the account
 * birth date view model. onCreate seeds the picker from the navigation argument, or from the
 * current time when it is absent. It keeps the latest pick in selectedBirthdate. OK forwards that
 * value and hides the dialog, and cancel closes it without touching the view model.
 */
package fr.galrotec.feature.tickets.account.ui

import fr.galrotec.library.core.android.ui.BaseDialogFragment2

import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountBirthdateViewModel
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

@AndroidEntryPoint
class TicketsAccountBirthDateDialogFragment : BaseDialogFragment2() {

    private val viewModel by viewModels<TicketsAccountBirthdateViewModel>()
    private val args by navArgs<TicketsAccountBirthDateDialogFragmentArgs>()

    private var selectedBirthdate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val birthdate = args.birthdate ?: TimeRepository.now()
        selectedBirthdate = birthdate

        // Récupération de la date de naissance et initialisation de la date par défaut du DatePicker
        val (year, month, day) = birthdate.get(Calendar.YEAR).let { year ->
            birthdate.get(Calendar.MONTH).let { month ->
                birthdate.get(Calendar.DAY_OF_MONTH).let { day ->
                    Triple(year, month, day)
                }
            }
        }

        setThemeResId(R.style.Theme_Idfm)
        DatePicker(ContextThemeWrapper(context, R.style.Theme_Idfm_Dialog)).apply {
            // Calendar.MONTH and the picker's month are both zero-based, so January passes through
            // as 0. Each change builds a fresh Calendar from now, so the time of day comes from
            // the current time, not from the argument.
            init(year, month, day) { view, year, month, day ->
                selectedBirthdate = TimeRepository.now()
                    .apply {
                        set(year, month, day)
                    }
            }
        }.also(::setCustomView)

        setOkText(getString(R.string.common_validate))
        // If the picker was never changed, this submits the initial date: the argument, or now.
        setOkClick { _, _ ->
            selectedBirthdate?.also { viewModel.setBirthDate(it) }
            hide()
        }

        setNoText(getString(R.string.common_cancel))
        setNoClick { dialog, _ ->
            Views.closeDialog(dialog)
        }
    }
}
