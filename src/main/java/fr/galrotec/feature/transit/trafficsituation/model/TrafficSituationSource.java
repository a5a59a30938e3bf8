/*
 * Names the places a traffic situation view can be reached from, and ties each one to the string
 * resource that labels the way back to it.
 */
package fr.galrotec.feature.transit.trafficsituation.model;

import androidx.annotation.StringRes;

import fr.galrotec.feature.transit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrafficSituationSource {

	Roadmap(R.string.disruptions_back_roadmap_label),
	Transit(R.string.disruptions_back_transit_label),
	RouteSearch(R.string.disruptions_back_route_search_result_label);

	/**
	 * Built once from values(), so getEntries returns one fixed list in declaration order rather
	 * than a new array on each call.
	 */
	private static final EnumEntries<TrafficSituationSource> ENTRIES = EnumEntriesKt.enumEntries(values());
	/**
	 * Holds a string resource id, not text; turning it into text needs resources.
	 */
	@StringRes
    private final int label;

	TrafficSituationSource(int label) {
		this.label = label;
	}

	@NotNull
	public static EnumEntries<TrafficSituationSource> getEntries() {
		return ENTRIES;
	}

	public final int getLabel() {
		return label;
	}
}
