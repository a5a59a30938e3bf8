/*
 * Base fragment that runs DataService requests and funnels each result into one typed callback.
 * loadRequest picks a path from the request type: local types run on an AsyncTask that calls
 * DataService directly, and other types go through RatpRequestManager with this fragment as
 * listener. Both paths end in onRequestFinished(Request, Bundle), which turns the integer type
 * back into a REQUEST_TYPE constant for subclasses. The error callbacks and the typed hook do
 * nothing unless overridden.
 */
package com.lansavo.ratp.abstracts;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.RatpRequestManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;

public abstract class RatpFragment extends Fragment implements RequestManager.RequestListener
{
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return ((RatpActivity) getActivity()).getDrawerToggle();
    }

    public DrawerLayout getDrawerLayout() {
        return ((RatpActivity) getActivity()).getDrawerLayout();
    }

    public ActionBar getSupportActionBar() {
        return ((RatpActivity) getActivity()).getSupportActionBar();
    }

    /** Runs a request of DataService as RatpActivity.loadRequest does; its outcome comes to this fragment. */
    public void loadRequest(final Request request) {
        // getRequestType() is used as an ordinal index into REQUEST_TYPE.values(), so a value
        // outside that range throws ArrayIndexOutOfBoundsException.
        if (DataService.REQUEST_TYPE.values()[request.getRequestType()].isLocalRequest()) {
            // The application context is taken on the calling thread, so the background work does
            // not depend on getActivity().
            final Context context = getActivity().getApplicationContext();
            new AsyncTask<Request, Void, Bundle>() {
                @Override
                protected Bundle doInBackground(Request... params) {
                    return DataService.executeOperationForRequest(context, params[0]);
                }

                @Override
                protected void onPostExecute(Bundle result) {
                    // A result that arrives after the fragment is detached is dropped. On this
                    // local path only onRequestFinished is ever called, never the error callbacks.
                    if (isAdded()) {
                        onRequestFinished(request, result);
                    }
                }
            }.execute(request);
        } else {
            RatpRequestManager.from(getActivity()).execute(request, this);
        }
    }

    @Override
    public void onRequestFinished(final Request request, final Bundle resultData) {
        onRequestFinished(DataService.REQUEST_TYPE.values()[request.getRequestType()], request, resultData);
    }

    /**
     * Hook for subclasses. requestType is the REQUEST_TYPE whose ordinal equals the request's
     * type.
     */
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
    }

    @Override
    public void onRequestDataError(Request request) {
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
    }
}
