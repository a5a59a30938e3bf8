/*
 * Builds the list of place suggestions for a typed search string from several sources, each
 * switched on by a SuggestionParameters flag: the current-position entry, bookmarks, search
 * history, lines, stop areas and, when the device is online, addresses and points of interest from
 * the network autocompletion. runAsyncTask packs the inputs into a Bundle, and run reads them
 * back, queries the local sources first and the network last, then returns one SuggestionResults
 * parcelled under EXTRA_OUT_RESULTS. The helpers share the instance counter mNbSuggestionsFound,
 * which run resets and then compares with maxLocalsToCallAutocompletion to decide whether the
 * network call is made.
 */
package com.lansavo.ratp.workers.ri;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.bo.ri.SuggestionResults;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.OnYourMapHelper;
import com.lansavo.ratp.onyourmap.Autocompletion;
import com.lansavo.ratp.onyourmap.Suggest;
import com.lansavo.ratp.onyourmap.SuggestUtils;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <b>Description :</b><br>
 * Worker permettant de récuperer les suggestions d'une requete
 *
 */
public class GetSuggestionsWorker extends Worker
{
	private static final String TAG = GetSuggestionsWorker.class.getSimpleName();

	// Parameters
	private static final String EXTRA_IN_SEARCH_STRING = "EXTRA_IN_SEARCH_STRING";
	private static final String EXTRA_IN_SUGGESTION_PARAMETERS = "EXTRA_IN_SUGGESTION_PARAMETERS";

	// Results
	public static final String EXTRA_OUT_RESULTS = "EXTRA_OUT_RESULTS";

	/**
	 * Obtained once through DatabaseManager.getInstance in the constructor and used by every local
	 * lookup.
	 */
	private DatabaseManager mDatabaseManager;
	/**
	 * Text matched against the search string to decide whether the current-position entry is
	 * offered.
	 */
	private String mCurrentLocationLabel;
	/**
	 * A search equal to this text exactly is never sent to the network autocompletion.
	 */
	private String mMyPositionLabel;
	/**
	 * Running total of local and network suggestions added during one run; run resets it to zero,
	 * and each helper that builds a list adds one per entry it keeps.
	 */
	private int mNbSuggestionsFound;
	
	/**
	 * Key of the boolean that getSuggestions sends through onWorkerProgress: true just before the
	 * network request and false after it returns.
	 */
	public static final String LOADING_NETWORK = "ProgressLoadingNetwork";
	/**
	 * Caps unfiltered history at 10 entries; history matched against a search string is not
	 * capped.
	 */
	private final int HISTORIC_NUMBER_LIMIT = 10;

	/**
	 * Constructeur
	 *
	 * @param context  Contexte de l'application
	 * @param listener The worker listener
	 */
	public GetSuggestionsWorker(Context context, WorkerListener listener)
	{
		super(context, listener);

		mCurrentLocationLabel = context.getString(R.string.suggestion_my_position);
		mMyPositionLabel = context.getString(R.string.title_my_position);
		mDatabaseManager = DatabaseManager.getInstance(context);
	}

	/**
	 * Permet de lancer la tache asynchrone.
	 *
	 * @param searchString        The searched string
	 * @param suggestionParameters The parameters to get/find the suggestions list
	 */
	public void runAsyncTask(String searchString, SuggestionParameters suggestionParameters)
	{
		// The keys used here are the ones run reads back from the bundle it receives.
		Bundle parameters = new Bundle();
		parameters.putString(EXTRA_IN_SEARCH_STRING, searchString);
		parameters.putParcelable(EXTRA_IN_SUGGESTION_PARAMETERS, suggestionParameters);
		runAsync(parameters);
	}

	@Override
	public Bundle run(Context context, @NonNull Bundle bundleSent)
	{
		SuggestionResults results = new SuggestionResults();
		mNbSuggestionsFound = 0;

		long debut = new Date().getTime();

		// A missing search string becomes empty, so the length checks below can run without a null
		// check.
		String searchString = "";
		if (bundleSent.getString(EXTRA_IN_SEARCH_STRING) != null)
		{
			searchString = bundleSent.getString(EXTRA_IN_SEARCH_STRING);
		}
		SuggestionParameters suggestionParameters = bundleSent.getParcelable(EXTRA_IN_SUGGESTION_PARAMETERS);

		Log.i(TAG, "run : Début de la requête pour '" + searchString + "'");

		// Serialises runs on this instance, because mNbSuggestionsFound is instance state that
		// every helper updates.
		synchronized (this)
		{
			if (suggestionParameters != null && searchString != null)
			{
				// My position
				if (suggestionParameters.myPositionIncluded)
				{
					// Offered when nothing is typed, or when the label contains the typed text,
					// ignoring case, so any part of the label matches.
					if (TextUtils.isEmpty(searchString) || mCurrentLocationLabel.toLowerCase().contains(searchString.toLowerCase()))
					{
						results.myPosition = getMyPosition();
					}
				}

				// Bookmarks
				if (suggestionParameters.bookmarksIncluded)
				{
					results.listBookmark = getBookmarksList(searchString, suggestionParameters.minSizeForBookmarks,
							suggestionParameters.limitBookmarks);
				}

				// Search history
				if (suggestionParameters.historyIncluded)
				{
					results.listHistory = getHistoryList(searchString, suggestionParameters.minSizeForBookmarks);
				}

				// Lines
				if (suggestionParameters.linesIncluded)
				{
					results.listLine = getLinesList(searchString, suggestionParameters.minSizeForLines, suggestionParameters.limitLines);
				}

				// StopArea
				if (suggestionParameters.stationsIncluded)
				{
					// The stop-area lookup is skipped when the text is shorter than
					// minSizeForStations, which leaves listStopArea unset.
					if (searchString.length() >= suggestionParameters.minSizeForStations)
					{
						results.listStopArea = getStopAreaList(searchString, suggestionParameters.limitStations, suggestionParameters.stationsRailedOnly);
					}
				}

				// address
				if (NetworkUtils.isNetworkConnected(getContext()))
				{
					// The local lists are filled first so their total can gate this call: with
					// maxLocalsToCallAutocompletion at 3, four local matches skip the network; the
					// trimmed text must also reach minSizeForAddress.
					if (suggestionParameters.addressAutocompletionIncluded
							&& mNbSuggestionsFound <= suggestionParameters.maxLocalsToCallAutocompletion && !TextUtils.isEmpty(searchString)
							&& searchString.trim().length() >= suggestionParameters.minSizeForAddress)
					{
						List<Suggest> suggestions = getSuggestions(searchString);
						results.listAddress = new ArrayList<>();
						results.pointsOfInterest = new ArrayList<>();

						for (int i = 0; i < suggestions.size(); i++)
						{
							// Addresses stop at limitAddress; an address past that limit is added
							// only if isPointOfInterest also accepts it. Points of interest have
							// no limit, so with limitAddress 2, four addresses and three points of
							// interest give lists of 2 and 3.
							if (SuggestUtils.isAddress(suggestions.get(i)) && results.listAddress.size() < suggestionParameters.limitAddress)
							{
								results.listAddress.add(new SuggestCache(getContext(), suggestions.get(i)));
								mNbSuggestionsFound++;
							}
							else if (SuggestUtils.isPointOfInterest(suggestions.get(i)))
							{
								results.pointsOfInterest.add(new SuggestCache(getContext(), suggestions.get(i)));
								mNbSuggestionsFound++;
							}
						}
					}
				}
			}

			Log.i(TAG, "run : " + mNbSuggestionsFound + " Suggestions trouvées pour la recherche '" + searchString + "'");

			long fin = new Date().getTime();
			long duree = fin - debut;

			Log.i(TAG, "run : Fin de la requête. Durée : " + duree + "ms");

			return getResultToBundle(new Bundle(), results);
		}
	}

	/**
	 * Returns an empty list, without a network request or progress events, when the text is null,
	 * empty or equal to mMyPositionLabel, or when its normalized form has fewer than two letters.
	 */
	private List<Suggest> getSuggestions(String text)
	{
		List<Suggest> results = new ArrayList<>();

		Log.d(TAG, "getSuggestions : " + text + " : Récupération des suggestions auprès d'OYM...");

		if (text != null && !text.isEmpty() && !text.equals(mMyPositionLabel))
		{
			String query = com.lansavo.ratp.util.TextUtils.normalize(text);

			// Un seul caractère ne renvoit pas de résultats pertinents
			if (com.lansavo.ratp.util.TextUtils.countLetters(query) > 1)
			{
				// The listener is told before the request starts and again after it returns, so it
				// can show a loading state while the request is in progress.
				Bundle bundleLoadingNetwork = new Bundle();
				bundleLoadingNetwork.putBoolean(LOADING_NETWORK, true);
				getListener().onWorkerProgress(bundleLoadingNetwork);

				Autocompletion autocompletion = OnYourMapHelper.getAutocomplete(query);
				results = OnYourMapHelper.getSuggestsFromAutocomplete(autocompletion);

				bundleLoadingNetwork = new Bundle();
				bundleLoadingNetwork.putBoolean(LOADING_NETWORK, false);
				getListener().onWorkerProgress(bundleLoadingNetwork);
			}
		}

		Log.d(TAG, "getSuggestions : " + text + " : Suggestions retournées : " + results.size());

		return results;
	}

	/**
	 * Méthode permettant de renvoyer la position actuelle
	 */
	private RIStartEndPoint getMyPosition()
	{
		// A fixed entry typed MY_LOCATION whose coordinates are not filled from any location
		// source here.
		return new RIStartEndPoint(-1, getContext().getString(R.string.directions_text_current_location), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
	}

	/**
	 * Methode permettant de recuperer la liste des StopArea qui correspondent à la chaine de caractere recherchee
	 *
	 * @return Le tableau avec les StopArea trouves
	 */
	private List<StopAreaCache> getStopAreaList(String searchString, int limitResults, boolean onlyRailStations)
	{
		// The limit is passed to the database before the rail filter runs, so onlyRailStations can
		// return fewer than limitResults entries: a limit of 5 where two stops have no rail lines
		// gives 3.
		List<StopPlace> stopPlaces = mDatabaseManager.getStopPlacesMatching(searchString, limitResults, false);
		Collections.sort(stopPlaces);

		List<StopAreaCache> stopAreas = new ArrayList<>();

		for (StopPlace stopPlace : stopPlaces)
		{
			if (!onlyRailStations || stopPlace.getRailLines().size() != 0)
			{
				StopAreaCache stopAreaCache = new StopAreaCache(getContext(), stopPlace);
				stopAreas.add(stopAreaCache);
				mNbSuggestionsFound++;
			}
		}

		return stopAreas;
	}

	/**
	 * Methode permettant de recuperer la liste des lignes qui correspondent à la chaine de caractere recherchee
	 *
	 * @return Le tableau avec les lignes trouvees
	 */
	private List<LineCache> getLinesList(String searchString, int minSizeForLines, int limitLines)
	{
		List<LineCache> lines = new ArrayList<>();

		if (searchString.length() >= minSizeForLines)
		{
			// Fetches every match by passing -1, sorts it, then keeps only the first limitLines
			// entries; with 5 matches and limitLines 3, three entries are returned while count
			// still reaches 5.
			ArrayList<Line> listLignesUniques = mDatabaseManager.getLinesMatching(searchString, -1);
			Collections.sort(listLignesUniques);

			int count = 0;
			for (Line line : listLignesUniques)
			{
				// Limite les résultats à limitLines
				if (count < limitLines)
				{
					LineCache lineCache = new LineCache(getContext(), line);
					lines.add(lineCache);
				}
				count++;
			}
		}

		return lines;
	}

	/**
	 * Builds the empty-search suggestions from the static caches held by DatabaseManager: home,
	 * work and saved bookmarks up to limitResults, the first ten history entries and the
	 * current-position entry. Unlike run, it does not reset mNbSuggestionsFound before adding to
	 * it.
	 */
	public Bundle getBookmarksAndHistoryListCache(int limitResults)
	{
		List<BookmarkCache> listBookmarkCache = new ArrayList<>();
		List<Bookmark> bookmarks = new ArrayList<>();
		Bookmark bookmarkHome = DatabaseManager.bookmarkHomeCache;
		Bookmark bookmarkWork = DatabaseManager.bookmarkWorkCache;

		// List.add at an index throws if the index exceeds the size, so the home position must be
		// 0 and the work position 0 or 1.
		bookmarks.add(SuggestionFragment.BOOKMARK_HOME_POS_IN_LIST, bookmarkHome);
		bookmarks.add(SuggestionFragment.BOOKMARK_WORK_POS_IN_LIST, bookmarkWork);
		bookmarks.addAll(DatabaseManager.bookmarksListCache);

		// Limite les résultats
		int count = 0;
		for (Bookmark bookmark : bookmarks)
		{
			if (count < limitResults)
			{
				listBookmarkCache.add(new BookmarkCache(getContext(), bookmark));
				mNbSuggestionsFound++;
			}
			count++;
		}

		List<SearchBookmarkCache> listHistoryBookmarksCache = new ArrayList<>();
		List<SearchBookmark> searchHistory = new ArrayList<>();
		List<SearchBookmark> searchHistoryCache = DatabaseManager.searchHistoryCache;
		// Limitation du nombre d'historiques à HISTORIC_NUMBER_LIMIT
		count = 0;
		for (SearchBookmark searchBookmark : searchHistoryCache)
		{
			if (count < HISTORIC_NUMBER_LIMIT)
			{
				searchHistory.add(searchBookmark);
			}
			count++;
		}

		for (SearchBookmark searchBookmark : searchHistory)
		{
			listHistoryBookmarksCache.add(new SearchBookmarkCache(getContext(), searchBookmark));
			mNbSuggestionsFound++;
		}

		SuggestionResults results = new SuggestionResults();
		results.listBookmark = listBookmarkCache;
		results.myPosition = getMyPosition();
		results.listHistory = listHistoryBookmarksCache;

		return getResultToBundle(new Bundle(), results);
	}

	/**
	 * Methode permettant de recuperer la liste des favoris qui correspondent à la chaine de caractere recherchee
	 *
	 * @return Le tableau avec les favoris trouves
	 */
	private List<BookmarkCache> getBookmarksList(String searchString, int minSizeForBookmarks, int limitResults)
	{
		List<BookmarkCache> listBookmarkCache = new ArrayList<>();
		List<Bookmark> bookmarks = new ArrayList<>();
		Bookmark bookmarkHome = mDatabaseManager.getBookmarkHome();
		Bookmark bookmarkWork = mDatabaseManager.getBookmarkWork();

		// With no text, home and work are placed ahead of all bookmarks and count against
		// limitResults; text shorter than minSizeForBookmarks gives an empty list.
		if (TextUtils.isEmpty(searchString))
		{
			bookmarks.add(SuggestionFragment.BOOKMARK_HOME_POS_IN_LIST, bookmarkHome);
			bookmarks.add(SuggestionFragment.BOOKMARK_WORK_POS_IN_LIST, bookmarkWork);
			bookmarks.addAll(mDatabaseManager.getBookmarks(false, false, false));
		}
		else if (searchString.length() >= minSizeForBookmarks)
		{
			bookmarks = mDatabaseManager.getBookmarksMatching(searchString);
		}

		// Limite les résultats
		int count = 0;
		// Only the first limitResults bookmarks are converted and counted; the rest are still
		// walked but dropped.
		for (Bookmark bookmark : bookmarks)
		{
			if (count < limitResults)
			{
				listBookmarkCache.add(new BookmarkCache(getContext(), bookmark));
				mNbSuggestionsFound++;
			}
			count++;
		}

		return listBookmarkCache;
	}

	/**
	 * Methode permettant de recuperer la liste des SearchBookmark qui ont été recherchés
	 *
	 * @return Le tableau avec les SearchBookmark trouves
	 */
	private List<SearchBookmarkCache> getHistoryList(String searchString, int minSizeForBookmarks)
	{
		List<SearchBookmarkCache> listSearchBookmarkCache = new ArrayList<>();
		List<SearchBookmark> listSearchBookmark = new ArrayList<>();
		// With no text, the most recent ten entries are kept; text shorter than
		// minSizeForBookmarks gives an empty list, and matched history is returned in full.
		if (TextUtils.isEmpty(searchString))
		{
			List<SearchBookmark> searchHistory = mDatabaseManager.getSearchHistory(false);
			// Limitation du nombre d'historiques a HISTORIC_NUMBER_LIMIT
			int count = 0;
			for (SearchBookmark searchBookmark : searchHistory)
			{
				if (count < HISTORIC_NUMBER_LIMIT)
				{
					listSearchBookmark.add(searchBookmark);
				}
				count++;
			}
		}
		else if (searchString.length() >= minSizeForBookmarks)
		{
			listSearchBookmark = mDatabaseManager.getSearchHistoryMatching(searchString);
		}

		for (SearchBookmark searchBookmark : listSearchBookmark)
		{
			listSearchBookmarkCache.add(new SearchBookmarkCache(getContext(), searchBookmark));
			mNbSuggestionsFound++;
		}

		return listSearchBookmarkCache;
	}

	/**
	 * Methode utilisee par le worker pour charger les resultats dans le Bundle
	 *
	 * @param results la liste de resultats
	 * @param inBundle Ancien bundle
	 * @return Le bundle avec les resultats
	 */
	public Bundle getResultToBundle(Bundle inBundle, SuggestionResults results)
	{
		// Writes into the bundle it is given and returns that same bundle instead of a copy.
		inBundle.putParcelable(EXTRA_OUT_RESULTS, results);
		return inBundle;
	}
}
