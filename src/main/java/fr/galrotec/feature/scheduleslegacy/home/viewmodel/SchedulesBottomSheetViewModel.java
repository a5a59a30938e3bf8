/*
 * Keeps the last saved bottom sheet state as an int and publishes some states through LiveData.
 * saveState filters one input into both places: getState reads the kept value, while observers of
 * the LiveData see only published states. Both start at 6.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@HiltViewModel
@StabilityInferred(parameters = 0)
public final class SchedulesBottomSheetViewModel extends ViewModel {
    @Inject
    public SchedulesBottomSheetViewModel() {}
    /**
     * Starts at 6, the value the LiveData also starts with, so getState and observers agree before
     * any save.
     */
    private int bottomSheetState = 6;

    @NotNull
    public final LiveData<Integer> getBottomSheetExpendedStatesLiveData() {
        return _bottomSheetExpandedStatesLiveData;
    }

    @NotNull
    private final MutableLiveData<Integer> _bottomSheetExpandedStatesLiveData = new MutableLiveData<>(6);

    public final int getState() {
        return bottomSheetState;
    }

    /**
     * Example: saveState(2) changes nothing; saveState(4) sets getState to 4 but publishes
     * nothing; saveState(3) both keeps and publishes 3.
     */
    public final void saveState(int state) {
        // Transient states (1 and 2) are not kept as the saved state
        if (state != 1 && state != 2) {
            bottomSheetState = state;
        }
        // Only states 3 and 6 are published
        if (state == 3 || state == 6) {
            _bottomSheetExpandedStatesLiveData.setValue(state);
        }
    }

    public static final int $stable = 8;
}
