/*
 * Holds the sample suggestion objects used by PoiSuggestionUiModelProvider, all built once when
 * the class is initialized. The field initializers run first, in declaration order, and then the
 * static block fills the remaining fields, so every value exists before anything outside reads it.
 * The samples share one placeholder identifier, the same texts and the same tracker event shape.
 * They differ in icon, actions, extra data and the section reported to RouteTracker.
 */
package fr.galrotec.feature.autocomplete.ui.providers;

import fr.galrotec.designcompose.components.LineIconUiModel;
import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.feature.autocomplete.R;
import fr.galrotec.feature.autocomplete.model.PoiSuggestionActionUiModel;
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel;
import fr.galrotec.library.core.domain.models.BusinessMode;
import fr.galrotec.library.core.model.IconContent;
import fr.galrotec.library.core.model.TextContent;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class PoiSuggestionUiModelProviderKt {
   /**
    * The last two booleans are both false here. currentLocationActive sets the first of them to
    * true, and currentLocationFocused sets both, with icon and texts unchanged, so the three
    * samples cover each step of that pair.
    */
   @NotNull
   static final PoiSuggestionUiModel.CurrentLocationSuggestion currentLocationSuggestion = new PoiSuggestionUiModel.CurrentLocationSuggestion(new IconContent.IconId(R.drawable.ic_position), new TextContent.TextResource(R.string.route_search_my_location, java.util.Collections.emptyList()), new TextContent.TextResource(R.string.autocompletion_no_geo_permission, java.util.Collections.emptyList()), null, false, false);
   /**
    * Differs from currentLocationSuggestion only in the fifth constructor argument, which is now
    * true.
    */
   @NotNull
   static final PoiSuggestionUiModel.CurrentLocationSuggestion currentLocationActive = new PoiSuggestionUiModel.CurrentLocationSuggestion(new IconContent.IconId(R.drawable.ic_position), new TextContent.TextResource(R.string.route_search_my_location, java.util.Collections.emptyList()), new TextContent.TextResource(R.string.autocompletion_no_geo_permission, java.util.Collections.emptyList()), null, true, false);
   @NotNull
   static final PoiSuggestionUiModel.CurrentLocationSuggestion currentLocationFocused = new PoiSuggestionUiModel.CurrentLocationSuggestion(new IconContent.IconId(R.drawable.ic_position), new TextContent.TextResource(R.string.route_search_my_location, java.util.Collections.emptyList()), new TextContent.TextResource(R.string.autocompletion_no_geo_permission, java.util.Collections.emptyList()), null, true, true);
   /**
    * Carries a map from BusinessMode to line icons, with BUS and NOCTILIEN keys holding two
    * LineIconUiModel entries each, so previews show several lines under more than one mode. Its
    * only action is a DeleteBookmark with id 1, and its tracker event reports the OTHER section.
    */
   @NotNull
   static final PoiSuggestionUiModel.PoiTcSuggestion tcSuggestion = new PoiSuggestionUiModel.PoiTcSuggestion("ec957f9c-6b51-599a-8b2c-3a65d828cbe4", new IconContent.IconId(R.drawable.ic_favorite), new TextContent.TextString("10, Allée des Exemples"), new TextContent.TextString("00000, Exempleville"), null, MapsKt.mapOf(TuplesKt.to(BusinessMode.BUS, CollectionsKt.listOf(new LineIconUiModel[]{new LineIconUiModel("24", "file:///android_asset/icons/LIG_IDFM_C01075.svg", "fake_icon_url", -16777216, -1, "content_description", false), new LineIconUiModel("77", "file:///android_asset/icons/LIG_IDFM_C02251.svg", "fake_icon_url", -16777216, -1, "content_description", false)})), TuplesKt.to(BusinessMode.NOCTILIEN, CollectionsKt.listOf(new LineIconUiModel[]{new LineIconUiModel("N31", "file:///android_asset/icons/LIG_IDFM_C01400.svg", "fake_icon_url", -16777216, -1, "content_description", false), new LineIconUiModel("N32", "file:///android_asset/icons/LIG_IDFM_C01404.svg", "fake_icon_url", -16777216, -1, "content_description", false)}))), CollectionsKt.listOf(new PoiSuggestionActionUiModel.DeleteBookmark(1, R.drawable.ic_delete, R.string.common_delete)), new RouteTracker.SelectedPoiSuggestionEvent(null, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER, "", 1));
   /**
    * Combines the three history actions (add bookmark, delete one item, delete all) with an Events
    * value holding one URL and one icon URL. Previews can therefore render the events data
    * together with a full action menu.
    */
   @NotNull
   static final PoiSuggestionUiModel.PoiEventsSuggestion poiEventsSuggestion = new PoiSuggestionUiModel.PoiEventsSuggestion("ec957f9c-6b51-599a-8b2c-3a65d828cbe4", new IconContent.IconId(R.drawable.ic_poi), new TextContent.TextString("10, Allée des Exemples"), new TextContent.TextString("00000, Exempleville"), null, CollectionsKt.listOf(new PoiSuggestionActionUiModel[]{new PoiSuggestionActionUiModel.AddBookmarkFromHistory(1, R.drawable.ic_favorite, R.string.history_actions_add_bookmark), new PoiSuggestionActionUiModel.DeleteHistorySuggestion(1, R.drawable.ic_delete, R.string.history_actions_delete_item), new PoiSuggestionActionUiModel.DeleteAllHistorySuggestions(R.drawable.ic_delete, R.string.history_actions_delete_all)}), new PoiSuggestionUiModel.PoiEventsSuggestion.Events(CollectionsKt.listOf("fake_url"), "fake_icon_url"), new RouteTracker.SelectedPoiSuggestionEvent(null, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER, "", 1));
   /**
    * Assigned in the static block with an int id of 1, AddressBookmark.Type.OTHER and the BOOKMARK
    * section, making it the only sample whose tracker event reports that section.
    */
   @NotNull
   static final PoiSuggestionUiModel.PoiBookmarkSuggestion poiBookmarkSuggestion;
   /**
    * Shares its texts with historySuggestion. The two differ only in icon, action list and tracker
    * section: OTHER here, HISTORIC there.
    */
   @NotNull
   static final PoiSuggestionUiModel.PoiSuggestion poiSuggestion;
   @NotNull
   static final PoiSuggestionUiModel.PoiSuggestion historySuggestion;
   /**
    * Built separately from the lists passed into the suggestions, so these lists and the
    * suggestions' action lists are distinct objects made from the same arguments.
    */
   @NotNull
   static final List<PoiSuggestionActionUiModel.DeleteBookmark> deleteBookmarkActions;
   /**
    * Holds the same three actions, in the same order, that historySuggestion and
    * poiEventsSuggestion use.
    */
   @NotNull
   static final List<PoiSuggestionActionUiModel> historyActions;

   static {
      // Every tracker event in this class passes the same null, ROUTE_SEARCH origin, string and
      // final 1, so a change to RouteTracker.SelectedPoiSuggestionEvent's constructor affects each
      // sample.
      poiBookmarkSuggestion = new PoiSuggestionUiModel.PoiBookmarkSuggestion(1, AddressBookmark.Type.OTHER, new IconContent.IconId(R.drawable.ic_favorite), new TextContent.TextString("10, Allée des Exemples"), new TextContent.TextString("00000, Exempleville"), null, CollectionsKt.listOf(new PoiSuggestionActionUiModel.DeleteBookmark(1, R.drawable.ic_delete, R.string.common_delete)), new RouteTracker.SelectedPoiSuggestionEvent(null, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.BOOKMARK, "", 1));
      // Uses R.drawable.ic_favorite, like tcSuggestion and poiBookmarkSuggestion, while
      // historySuggestion uses ic_history and poiEventsSuggestion uses ic_poi.
      poiSuggestion = new PoiSuggestionUiModel.PoiSuggestion("ec957f9c-6b51-599a-8b2c-3a65d828cbe4", new IconContent.IconId(R.drawable.ic_favorite), new TextContent.TextString("Gare de Lyon - Place Louis Armand"), new TextContent.TextString("75571 Paris "), null, CollectionsKt.listOf(new PoiSuggestionActionUiModel.DeleteBookmark(1, R.drawable.ic_delete, R.string.common_delete)), new RouteTracker.SelectedPoiSuggestionEvent(null, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER, "", 1));
      historySuggestion = new PoiSuggestionUiModel.PoiSuggestion("ec957f9c-6b51-599a-8b2c-3a65d828cbe4", new IconContent.IconId(R.drawable.ic_history), new TextContent.TextString("Gare de Lyon - Place Louis Armand"), new TextContent.TextString("75571 Paris "), null, CollectionsKt.listOf(new PoiSuggestionActionUiModel[]{new PoiSuggestionActionUiModel.AddBookmarkFromHistory(1, R.drawable.ic_favorite, R.string.history_actions_add_bookmark), new PoiSuggestionActionUiModel.DeleteHistorySuggestion(1, R.drawable.ic_delete, R.string.history_actions_delete_item), new PoiSuggestionActionUiModel.DeleteAllHistorySuggestions(R.drawable.ic_delete, R.string.history_actions_delete_all)}), new RouteTracker.SelectedPoiSuggestionEvent(null, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH, RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.HISTORIC, "", 1));
      // Uses id 1, like every other action here and like poiBookmarkSuggestion's first argument.
      deleteBookmarkActions = CollectionsKt.listOf(new PoiSuggestionActionUiModel.DeleteBookmark(1, R.drawable.ic_delete, R.string.common_delete));
      historyActions = CollectionsKt.listOf(new PoiSuggestionActionUiModel[]{new PoiSuggestionActionUiModel.AddBookmarkFromHistory(1, R.drawable.ic_favorite, R.string.history_actions_add_bookmark), new PoiSuggestionActionUiModel.DeleteHistorySuggestion(1, R.drawable.ic_delete, R.string.history_actions_delete_item), new PoiSuggestionActionUiModel.DeleteAllHistorySuggestions(R.drawable.ic_delete, R.string.history_actions_delete_all)});
   }
}
