/*
 * Fetches real-time next departures for one stop area, line and direction, turns them into display
 * items, and repeats the fetch on a schedule. runAsyncTask packs the five integer parameters into
 * a bundle and starts the worker with the repeat delay that was read from the application
 * parameters at construction. Each run builds a cache key from those parameters and asks the
 * shared real-time cache manager for the items. It passes a GenerateNextStops generator, which
 * uses FdrNextStopCallerAndParser to call the API and then filter and format the stops. The
 * resulting array is written back into the incoming bundle under EXTRA_OUT_RESULT.
 */
package com.lansavo.ratp.workers.ri;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.util.parameters.AroundParameter;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import fr.bramero.mobile.bo.ri.FdrNextStopItem;
import fr.bramero.mobile.bo.ri.FdrNextStopItem.LineState;
import fr.bramero.mobile.bo.ri.FdrNextStopItem.TemplateType;
import fr.bramero.mobile.bo.ri.caches.FdrGetNextStopRealTimeCacheManager;
import fr.bramero.mobile.tools.utils.CacheQueueUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class FdrNextStopWorker extends Worker {
	private static final String TAG = FdrNextStopWorker.class.getSimpleName();

	private static final String EXTRA_IN_STOPAREA = "EXTRA_IN_STOPAREA";
	private static final String EXTRA_IN_LINE = "EXTRA_IN_LINE";
	private static final String EXTRA_IN_DIRECTION = "EXTRA_IN_DIRECTION";
	private static final String EXTRA_IN_LINE_STATE = "EXTRA_IN_LINE_STATE";
	private static final String EXTRA_IN_NB_RESULTS = "EXTRA_IN_NB_RESULTS";
	public static final String EXTRA_OUT_RESULT = "EXTRA_OUT_RESULT";

    /**
     * These two line ids get special handling in extractData: their HH:MM times go through
     * NextStop.formatWaitingTimeRaw, and their servicePatternId is kept as the mission.
     */
    public static final int RERA_LINE_ID = 19;
    public static final int RERB_LINE_ID = 20;

	/**
	 * Refresh delay in milliseconds, set once by the constructor. It is used both as the repeat
	 * delay in runAsyncTask and to offset the time passed to the cache.
	 */
	private long mDelayRepeatMillis;

	public FdrNextStopWorker(Context ctx, WorkerListener workerListener) {
		super(ctx, workerListener);

		// Must come before any runAsyncTask call, since that method reads mDelayRepeatMillis.
		setDelayRepeatMillis();
	}

	public void runAsyncTask(int mStopArea, int mLineId, int mDirection, int mLineState, int mNbResult) {
		Bundle extras = new Bundle();
		extras.putInt(EXTRA_IN_STOPAREA, mStopArea);
		extras.putInt(EXTRA_IN_LINE, mLineId);
		extras.putInt(EXTRA_IN_DIRECTION, mDirection);
		extras.putInt(EXTRA_IN_LINE_STATE, mLineState);
		extras.putInt(EXTRA_IN_NB_RESULTS, mNbResult);
		runAsync(extras, -1, mDelayRepeatMillis);
	}

	@Override
	public Bundle run(Context ctx, Bundle extrasIn) {
		// Mise en cache ou récupération
		int mStopArea = extrasIn.getInt(EXTRA_IN_STOPAREA, 0);
		int mLineId = extrasIn.getInt(EXTRA_IN_LINE, 0);
		int mDirection = extrasIn.getInt(EXTRA_IN_DIRECTION, 0);
		int mLineState = extrasIn.getInt(EXTRA_IN_LINE_STATE, 0);
		// When no count is given, three results are requested.
		int mNbResult = extrasIn.getInt(EXTRA_IN_NB_RESULTS, 3);

		// Trouver mieux pour les enum values !
		if (mLineState < 0 || mLineState >= FdrNextStopItem.LineState.values().length) {
			// An out-of-range ordinal is reset to 0, so LineState.values()[lineStatePos] in the
			// generator cannot throw ArrayIndexOutOfBoundsException.
			mLineState = 0;
		}
		// The key holds stop, line, direction, state and result count. For example
		// "1234_19_1_0_3" for three results.
		String cacheKey = mStopArea + "_" + mLineId + "_" + mDirection + "_" + mLineState + "_" + mNbResult;

		FdrGetNextStopRealTimeCacheManager cacheManager = FdrGetNextStopRealTimeCacheManager.getInstance();
		long dateTime = System.currentTimeMillis();
		// The cache gets the current time plus the refresh delay, and a generator that carries
		// every request parameter. The generator itself returns an empty array, not null, when the
		// context is gone or the request fails.
		FdrNextStopItem[] value = cacheManager.get(cacheKey, dateTime + mDelayRepeatMillis, new GenerateNextStops(ctx,
				mNbResult, mLineId, mStopArea, mDirection, mLineState));

		Log.d(TAG, "NextStopDatas available: " + FdrNextStopItem.arrayToString(value));

		// Results go into the incoming bundle, so the returned bundle still holds the request
		// parameters.
		extrasIn.putParcelableArray(EXTRA_OUT_RESULT, value);

		return extrasIn;
	}

	/**
	 * Gestion des propriétés
	 */
	private void setDelayRepeatMillis() {
		AroundParameter aroundParam = ParametersManager.getInstance().getParameters().around;
		// The parameter is in seconds; for example, 30 becomes 30000 ms.
		mDelayRepeatMillis = aroundParam.getTimeOutRefreshNextStopRi() * 1000;
	}

	/**
	 * Générateur de FdrNextStopItem[]
	 */
	private static class GenerateNextStops implements CacheQueueUtils.OnGenerateNewResultNeededListener<FdrNextStopItem[]> {
		/**
		 * Only a weak reference is held, so the generator does not keep the Context reachable;
		 * generateNewResult checks whether the reference has been cleared.
		 */
		private WeakReference<Context> mCtx;
		private int nbResults;
		private int lineId;
		private int stopareaId;
		private int directionId;
		private int lineStatePos;

		GenerateNextStops(Context ctx_, int nbResults_, int lineId_, int stopareaId_, int directionId_, int lineStatePos_) {
			mCtx = new WeakReference<Context>(ctx_);
			nbResults = nbResults_;
			lineId = lineId_;
			stopareaId = stopareaId_;
			directionId = directionId_;
			lineStatePos = lineStatePos_;
		}

		@Override
		public FdrNextStopItem[] generateNewResult() {
			Context ctx = mCtx.get();
			FdrNextStopItem[] out;
			// A collected context yields an empty array and no request is made.
			if (ctx == null) {
				out = new FdrNextStopItem[0];
			} else {
				FdrNextStopItem.LineState lineState = LineState.values()[lineStatePos];
				FdrNextStopCallerAndParser callerAndParser = new FdrNextStopCallerAndParser(ctx);
				Pair<String, List<NextStopsOnLine>> datas = callerAndParser.getNextStops(ctx, stopareaId, lineId,
		                directionId);
				// Null covers a failed request, an unsuccessful response, and a missing or empty
				// server time; each of these gives an empty array.
				if (datas == null) {
					out = new FdrNextStopItem[0];
				} else {
					List<FdrNextStopItem> result = callerAndParser.parseNextStops(datas, lineId, directionId,
	                        lineState, nbResults);
					out = result.toArray(new FdrNextStopItem[result.size()]);
				}
			}
			return out;
		}
	}

	/**
	 * Classe à instancier pour récupérer les prochains passages
	 */
	public static class FdrNextStopCallerAndParser {

		/**
		 * Lowercased raw waiting time that stands for no departure to show; it yields an EMPTY
		 * item.
		 */
		private static final String EXTINCTION = "extinction";

		/**
		 * Patterns are matched against the lowercased raw waiting time. pattern_mn captures the
		 * digits of text like "4 mn", pattern_hhmm captures the leading "HH:MM" of text like
		 * "12:07 quai 2", and pattern_infoIndispo matches any text starting with "info indispo".
		 */
		private final Pattern pattern_infoIndispo;
		private final Pattern pattern_hhmm;
		private final Pattern pattern_mn;

		/**
		 * Localized text shown instead of any time when the line state is CRITICAL.
		 */
		final String interrompu ;

		FdrNextStopCallerAndParser(Context ctx) {
			pattern_infoIndispo = Pattern.compile("^info indispo.*$");
			pattern_hhmm = Pattern.compile("^([0-9][0-9]:[0-9][0-9]).*$");
			pattern_mn = Pattern.compile("^([0-9]*) mn$");
			interrompu = ctx.getResources().getString(R.string.multi_itineraire_interrompu);
		}

		/**
		 * Runs the request synchronously and returns the server's current time paired with the
		 * per-line stop lists. It returns null on an IOException, an unsuccessful response, a null
		 * body, or a null or empty currentTime.
		 */
		protected Pair<String, List<NextStopsOnLine>> getNextStops(Context ctx, int stopareaId, int lineId, int directionId) {
			Response<NextStopsResultat> res;

			Call<NextStopsResultat> req = RetrofitManager.getApixApi(ctx).getNextStopsRealtime(stopareaId, lineId, directionId);
			try {
				res = req.execute();
			} catch (IOException e) {
				Log.d(TAG, "Erreur durant la récupération des données de prochains passage");
				return null;
			}

			Pair<String, List<NextStopsOnLine>> result = null;
			if (res.isSuccessful()) {
				NextStopsResultat value = res.body();
				if (value != null && value.currentTime != null && !value.currentTime.isEmpty()) {
					result = new Pair<String, List<NextStopsOnLine>>(value.currentTime, value.nextStopsOnLines);
				}
			}
			return result;
		}

		/**
		 * On garde le prochain arrêt que s'il est en station et pas haut-le-pied
		 * @param nextStop
		 * @return
		 */
		protected boolean filterResult(NextStop nextStop) {
			return nextStop.bStopInStation && ! nextStop.bDeadMileage;
		}

		/**
		 * Scans lines in order, skipping null entries and other line ids, and keeps the stops of
		 * the requested direction that pass filterResult. It returns as soon as resultLimit items
		 * are collected. With a limit of 0 the count is already 1 at its first check, so every
		 * matching stop is kept.
		 */
		protected List<FdrNextStopItem> parseNextStops(Pair<String, List<NextStopsOnLine>> datas, int lineId, int directionId,
		        LineState lineState, int resultLimit) {

			List<FdrNextStopItem> res = new ArrayList<FdrNextStopItem>(resultLimit) ;

			int resAdded = 0 ;

			for (NextStopsOnLine nextStopsOnLine: datas.second) {
				if (nextStopsOnLine == null) {
					continue;
				}
				if (nextStopsOnLine.lineId != lineId) {
					continue;
				}
				for (NextStop nextStop: nextStopsOnLine.nextStops) {
					if (nextStop == null) {
						continue;
					}
					if (nextStop.directionId == directionId && filterResult(nextStop)) {
						res.add(extractData(datas.first, nextStop, lineId, lineState));
						resAdded ++ ;
						if (resAdded==resultLimit) {
							return res ;
						}
					}
				}
			}

			return res;
		}

		/**
		 * Picks the displayed text and template in priority order. A CRITICAL line state overrides
		 * everything with the interrupted text, and a null raw time gives EMPTY. Otherwise the
		 * lowercased raw time is tested, in turn, for extinction or unavailable info (EMPTY), then
		 * minutes (MINUTE with only the digits, so "4 mn" gives "4"), then HH:MM (TIME). Raw text
		 * matching none of these is shown unchanged, in its original case, with the TEXT template.
		 */
		protected FdrNextStopItem extractData(String currentTime, NextStop nextStop, int lineId, LineState lineState) {
			String nextStopTime = nextStop.waitingTimeRaw;
			TemplateType tt = TemplateType.TEXT;

			if (lineState == LineState.CRITICAL) {
				nextStopTime = interrompu;
				tt = TemplateType.TEXT;
			} else if (nextStopTime == null) {
				nextStopTime = null;
				tt = TemplateType.EMPTY;
			} else {
				// normalise lower case
				String waitingTimeRawLower = nextStopTime.toLowerCase();
				// apply regexps
				Matcher mnMatcher = pattern_mn.matcher(waitingTimeRawLower);
				Matcher hhmmMatcher = pattern_hhmm.matcher(waitingTimeRawLower);

				// algorythm
				if (EXTINCTION.equals(waitingTimeRawLower) || pattern_infoIndispo.matcher(waitingTimeRawLower).matches()) {
					nextStopTime = null;
					tt = TemplateType.EMPTY;
				} else if (mnMatcher.find()) {
					nextStopTime = mnMatcher.group(1);
					tt = TemplateType.MINUTE;
				} else if (hhmmMatcher.find()) {
					// On applique des algos spécifiques sur certaines lignes
					if (lineId == RERA_LINE_ID || lineId == RERB_LINE_ID) {

						// For these lines, formatWaitingTimeRaw decides using the server's current
						// time. On false, the stop's waitingTimeRaw, as it stands after that call,
						// is shown with the MINUTE template.
						if (nextStop.formatWaitingTimeRaw(currentTime, false)) {
							nextStopTime = hhmmMatcher.group(1);
							tt = TemplateType.TIME;
						} else {
							nextStopTime = nextStop.waitingTimeRaw;
							tt = TemplateType.MINUTE;
						}
					} else {
						nextStopTime = hhmmMatcher.group(1);
						tt = TemplateType.TIME;
					}
				}
			}
			String mission = null;
			// On extrait la mission que pour le RER A et B
			if (lineId == RERA_LINE_ID || lineId == RERB_LINE_ID) {
				mission = nextStop.servicePatternId;
			}

			// The destination name is preferred; the direction name is used when it is null.
			return new FdrNextStopItem(lineState, nextStop.destinationName != null ? nextStop.destinationName : nextStop
			        .directionName, mission, nextStopTime, tt);
		}
	}
}
