/*
 * Refreshes the real-time next departures for one schedule bookmark in the background. The caller
 * passes the bookmark as the parcelable extra "FAVORITE_ARG". The service looks up the stored copy
 * by stop place, line and direction, calls the next-stops web service synchronously, and hands
 * that stored bookmark, a state and a departure list to the application object. Nothing is fetched
 * or updated when the extra is absent or no stored bookmark matches.
 */
package fr.bramero.mobile.job;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.webservices.RetrofitManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class BookmarkUpdateJobIntentService extends JobIntentService
{

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        Response<NextStopsResultat> resultat = null;

        if (intent != null && intent.hasExtra("FAVORITE_ARG"))
        {
            ScheduleBookmark favoriteBookmark = intent.getParcelableExtra("FAVORITE_ARG");

            if (null != favoriteBookmark)
            {
                // The stored bookmark, not the one from the intent, is the one that gets updated.
                // The intent copy only supplies the three ids used for this lookup and for the web
                // call.
                ScheduleBookmark bookmark = DatabaseManager.getInstance(getApplicationContext()).getScheduleBookmark(
                    favoriteBookmark.stopPlace.getId().intValue(), favoriteBookmark.line.intValue(), favoriteBookmark.direction.intValue(),
                    false);

                if (null != bookmark)
                {
                    try
                    {
                        // execute() runs the request on this worker thread and blocks until it
                        // ends. An IOException is only logged and leaves resultat null, which the
                        // check below turns into the ERROR state.
                        resultat = RetrofitManager.getApixApi(getApplicationContext())
                            .getNextStopsRealtime(favoriteBookmark.stopPlace.getId().intValue(), favoriteBookmark.line.intValue(),
                                favoriteBookmark.direction.intValue()).execute();
                    }
                    catch (IOException e)
                    {
                        Log.e("NextStopWidget1Fav", "Error lors de la récupération des prochains passages.");
                    }

                    // Any missing piece, from a failed call to an empty line list, gives ERROR
                    // with an empty list. This branch reports through
                    // updateScheduleBookmarkMaratp, while the success branch below uses
                    // updateScheduleBookmark.
                    if (null == resultat || !resultat.isSuccessful() || null == resultat.body() || null == resultat.body().nextStopsOnLines
                        || resultat.body().nextStopsOnLines.size() <= 0)
                    {
                        ScheduleBookmarkStateAndNextStops state =
                            new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.ERROR, new ArrayList<NextStopsOnLine>());

                        // Problème
                        RatpApplication.getInstance().updateScheduleBookmarkMaratp(bookmark, state);
                    }
                    else
                    {
                        NextStopsResultat nsr = resultat.body();

                        List<NextStopsOnLine> nextStopsOnLines = nsr.nextStopsOnLines;
                        ScheduleBookmarkStateAndNextStops state;

                        if (nextStopsOnLines == null || nextStopsOnLines.isEmpty())
                        {
                            state = new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.ERROR, new ArrayList<NextStopsOnLine>());
                        }
                        else if (nextStopsOnLines.get(0).nextStops == null || nextStopsOnLines.get(0).nextStops.isEmpty())
                        {
                            state = new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.NO_INFO, new ArrayList<NextStopsOnLine>());
                        }
                        else
                        {
                            // The formatted waiting time depends on the current time returned by the server
                            for (NextStopsOnLine nextStopsOnLine : nextStopsOnLines)
                            {
                                nextStopsOnLine.computeNextStopFormattedWaitingTime(nsr.currentTime);
                            }

                            // FINISHED carries the same list objects, now with their formatted
                            // waiting times filled in.
                            state = new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.FINISHED, nextStopsOnLines);
                        }

                        RatpApplication.getInstance().updateScheduleBookmark(bookmark, state);
                    }
                }
            }
        }
    }
}
