/*
 * Resolves icons for a roadmap segment and exposes them through two read-only LiveData streams,
 * each backed by a private mutable one that only this class writes. The two loads are independent,
 * so either may be called first, or alone.
 */
package fr.galrotec.feature.route.roadmap.viewmodel

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SegmentDetailsViewModel @Inject constructor(
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter,
    private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider
) : ViewModel() {

    private val _lineDrawableLiveData = MutableLiveData<Drawable>()
    val lineDrawableLiveData: LiveData<Drawable> = _lineDrawableLiveData

    private val _groupOfLinesDrawableLiveData = MutableLiveData<Drawable>()
    val groupOfLinesDrawableLiveData: LiveData<Drawable> = _groupOfLinesDrawableLiveData

    fun loadLineIcon(line: SegmentLine) {
        val assets = segmentLineToAssetsConverter.convert(line)
        // A null icon posts nothing, so observers keep the drawable they last received; postValue
        // also allows this to be called off the main thread.
        assets.icon?.run(_lineDrawableLiveData::postValue)
    }

    /**
     * Runs in viewModelScope, so the lookup is cancelled when the ViewModel is cleared; the
     * returned Job lets the caller await or cancel it.
     */
    fun loadTransportIcon(groupOfLines: SegmentGroupOfLines): Job = viewModelScope.launch {
        groupOfLinesDrawableProvider.getWithoutBackground(groupOfLines.id)
            ?.run(_groupOfLinesDrawableLiveData::postValue)
    }
}
