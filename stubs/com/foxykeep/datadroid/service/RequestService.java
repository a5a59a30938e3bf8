// Stand-in for DataDroid's RequestService (the library is not served): a service that executes each Request it is
// started with on a pool of getMaximumNumberOfThreads() threads, through the Operation that getOperationForType
// gives, and sends the outcome to the ResultReceiver of the RequestManager that started it.
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestService extends Service {

    public interface Operation {
        Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException;
    }

    public static final String INTENT_EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
    public static final String INTENT_EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE = -1;
    public static final String EXTRA_ERROR_TYPE = "com.foxykeep.datadroid.extra.error";
    public static final String EXTRA_CONNECTION_ERROR_STATUS_CODE = "com.foxykeep.datadroid.extra.connectionErrorStatusCode";
    public static final int ERROR_TYPE_CONNECTION = 1;
    public static final int ERROR_TYPE_DATA = 2;
    public static final int ERROR_TYPE_CUSTOM = 3;

    private ExecutorService mExecutor;
    private final AtomicInteger mRunning = new AtomicInteger();

    public abstract Operation getOperationForType(int requestType);

    protected int getMaximumNumberOfThreads() {
        return 1;
    }

    protected Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mExecutor = Executors.newFixedThreadPool(Math.max(1, getMaximumNumberOfThreads()));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        mRunning.incrementAndGet();
        mExecutor.execute(() -> {
            try {
                handle(intent);
            } finally {
                if (mRunning.decrementAndGet() == 0) stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        Request request = intent.getParcelableExtra(INTENT_EXTRA_REQUEST);
        ResultReceiver receiver = intent.getParcelableExtra(INTENT_EXTRA_RECEIVER);
        Bundle error = new Bundle();
        try {
            Bundle result = getOperationForType(request.getRequestType()).execute(this, request);
            if (receiver != null) receiver.send(SUCCESS_CODE, result);
            return;
        } catch (ConnectionException e) {
            error.putInt(EXTRA_ERROR_TYPE, ERROR_TYPE_CONNECTION);
            error.putInt(EXTRA_CONNECTION_ERROR_STATUS_CODE, e.getStatusCode());
        } catch (DataException | RuntimeException e) {
            error.putInt(EXTRA_ERROR_TYPE, ERROR_TYPE_DATA);
        } catch (CustomRequestException e) {
            Bundle custom = onCustomRequestException(request, e);
            if (custom != null) error.putAll(custom);
            error.putInt(EXTRA_ERROR_TYPE, ERROR_TYPE_CUSTOM);
        }
        if (receiver != null) receiver.send(ERROR_CODE, error);
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
