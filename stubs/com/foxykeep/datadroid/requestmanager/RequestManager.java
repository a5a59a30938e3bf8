// Stand-in for DataDroid's RequestManager (the library is not served): starts the app's RequestService with each
// Request and tells the listeners registered for that request, on the main thread, how it ended. A request that is
// still running is not started twice: its new listener waits for the same outcome.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestManager {

    public interface RequestListener extends EventListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context mContext;
    private final Class<? extends RequestService> mRequestService;
    private final Map<Request, List<RequestListener>> mInProgress = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected RequestManager(Context context, Class<? extends RequestService> requestService) {
        mContext = context.getApplicationContext();
        mRequestService = requestService;
    }

    public final boolean isRequestInProgress(Request request) {
        synchronized (mInProgress) {
            return mInProgress.containsKey(request);
        }
    }

    /**
     * Never answers from memory, because isMemoryCacheEnabled is ignored here. DataDroid's
     * RequestManager instead hands a cached result for a request with the memory cache on straight
     * to the listener, without starting the service.
     */
    public final void execute(final Request request, RequestListener listener) {
        synchronized (mInProgress) {
            List<RequestListener> listeners = mInProgress.get(request);
            boolean running = listeners != null;
            if (!running) mInProgress.put(request, listeners = new ArrayList<>());
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
            if (running) return;
        }
        Intent intent = new Intent(mContext, mRequestService);
        intent.putExtra(RequestService.INTENT_EXTRA_REQUEST, request);
        intent.putExtra(RequestService.INTENT_EXTRA_RECEIVER, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                List<RequestListener> listeners;
                synchronized (mInProgress) {
                    listeners = mInProgress.remove(request);
                }
                if (listeners == null) return;
                for (RequestListener l : listeners) {
                    if (resultCode == RequestService.SUCCESS_CODE) {
                        l.onRequestFinished(request, resultData);
                    } else {
                        switch (resultData.getInt(RequestService.EXTRA_ERROR_TYPE)) {
                            case RequestService.ERROR_TYPE_CONNECTION:
                                l.onRequestConnectionError(request, resultData.getInt(RequestService.EXTRA_CONNECTION_ERROR_STATUS_CODE));
                                break;
                            case RequestService.ERROR_TYPE_CUSTOM:
                                l.onRequestCustomError(request, resultData);
                                break;
                            default:
                                l.onRequestDataError(request);
                        }
                    }
                }
            }
        });
        mContext.startService(intent);
    }

    public final void removeRequestListener(RequestListener listener) {
        synchronized (mInProgress) {
            for (List<RequestListener> listeners : mInProgress.values()) listeners.remove(listener);
        }
    }
}
