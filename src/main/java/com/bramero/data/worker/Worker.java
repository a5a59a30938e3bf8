/*
 * Runs a subclass's run() on the AsyncTask thread pool and reports progress, the result or the
 * error to a WorkerListener on the main thread. It can also rerun the same input after a delay.
 * runAsync first cancels earlier work through clear(), remembers its arguments for
 * reloadLastAsync, and starts an AsyncWorker. When that task finishes and isRepeat() holds,
 * repeatAsyncWorker builds the next task with the counter raised by one and posts callbackRepeat
 * on a main-looper Handler to start it. A cancelled task never notifies the listener and never
 * schedules a repeat.
 */
package com.bramero.data.worker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.bramero.data.listener.WorkerListener;

public abstract class Worker {

    /**
     * A maxRepeat value meaning no repeat limit; repeats still need a delay of zero or more, as
     * checked in isRepeat().
     */
    public static final int UNDEFINED_MAX_REPEAT = -1;

    /**
     * Incremented before assignment in the constructor, so the first Worker gets id 1 and later
     * ones 2, 3 and so on.
     */
    private static int WORKER_ID_INCREMENT = 0;

    /**
     * Passed to every listener callback so that one listener shared by several workers can tell
     * them apart.
     */
    private final int mId;

    private Context mContext;
    /**
     * Task started by runAsync; it stays set after it finishes, so isWorking checks its status and
     * not just null.
     */
    private AsyncWorker mCurrentTask;
    /**
     * Next repeat task, created by repeatAsyncWorker and started later by callbackRepeat.
     */
    private AsyncWorker mCurrentRepeat;
    private WorkerListener mWorkerListener;
    private Bundle mLastBundle;
    /**
     * Bound to the main looper so that callbackRepeat starts repeat tasks on the UI thread, where
     * AsyncTask.execute is meant to be called.
     */
    private Handler mHandlerRepeater;
    private int mLastMaxRepeat;
    private long mLastDelayRepeatMillis;

    @MainThread
    public Worker(Context context, WorkerListener onWorkerListener) {
        mId = ++WORKER_ID_INCREMENT;
        mContext = context;
        mWorkerListener = onWorkerListener;
        mHandlerRepeater = new Handler(Looper.getMainLooper());
    }

    /**
     * Perform the current work to do in a thread background
     */
    public abstract Bundle run(Context context, Bundle sentBundle);

    /**
     * Only the first task is checked, and only while its status is RUNNING, so a running repeat
     * reports false.
     */
    public boolean isWorking() {
        return mCurrentTask != null &&
                mCurrentTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    public Context getContext() {
        return mContext;
    }

    public int getId() {
        return mId;
    }

    @MainThread
    public synchronized void runAsync() {
        runAsync(null);
    }

    @MainThread
    public synchronized void runAsync(Bundle bundleData) {
        // maxRepeat 0 and delay -1 disable repeating: isRepeat needs 0 < 0 or a delay above -1,
        // and both are false.
        runAsync(bundleData, 0, -1);
    }

    @MainThread
    public synchronized void runAsync(Bundle bundleData, int maxRepeat, long delayRepeatMillis) {
        // Cancelling first means an older run or pending repeat finds isCancelled() true and
        // delivers no callbacks for stale input.
        clear();
        mLastBundle = bundleData;
        mLastMaxRepeat = maxRepeat;
        mLastDelayRepeatMillis = delayRepeatMillis;
        mCurrentTask = new AsyncWorker(bundleData, maxRepeat, delayRepeatMillis);
        mCurrentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bundle[]{bundleData});
    }

    /**
     * Returns false when nothing was run yet or the last run had a null bundle; for example,
     * runAsync() followed by this call reloads nothing.
     */
    public synchronized boolean reloadLastAsync() {
        boolean isReloaded = false;
        if (mLastBundle != null) {
            runAsync(mLastBundle, mLastMaxRepeat, mLastDelayRepeatMillis);
            isReloaded = true;
        }
        return isReloaded;
    }

    /**
     * cancel(true) may interrupt run() on its thread; removeCallbacks drops a repeat still waiting
     * for its delay.
     */
    public synchronized void clear() {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
            mCurrentTask = null;
        }
        if (mCurrentRepeat != null) {
            mCurrentRepeat.cancel(true);
            mHandlerRepeater.removeCallbacks(callbackRepeat);
            mCurrentRepeat = null;
        }
    }

    /**
     * Publish progress, remains to synchronize it on the UI thread
     */
    @WorkerThread
    public void publishProgress(int progress, Bundle extraInfoProgress) {
        // The first task takes precedence while it is not cancelled; the repeat task is used only
        // when it is.
        if (mCurrentTask != null && !mCurrentTask.isCancelled()) {
            mCurrentTask.publishProgress(progress, extraInfoProgress);
        } else if (mCurrentRepeat != null && !mCurrentRepeat.isCancelled()) {
            mCurrentRepeat.publishProgress(progress, extraInfoProgress);
        }
    }

    /**
     * Repeats chain from the finished task: with maxRepeat 2 the counters go 0, 1, 2 and stop
     * because 2 < 2 is false, so run() executes three times.
     */
    private void repeatAsyncWorker(AsyncWorker asyncWorker) {
        // repeat it
        mCurrentRepeat = new AsyncWorker(asyncWorker.getBundleSent(), asyncWorker.getMaxRepeat(),
                asyncWorker.getDelayRepeatMillis(), asyncWorker.getCurrentRepeat() + 1);
        mHandlerRepeater.postDelayed(callbackRepeat, asyncWorker.getDelayRepeatMillis());
    }

    /**
     * Does nothing if clear() has emptied or cancelled the repeat during the delay.
     */
    private Runnable callbackRepeat = new Runnable() {
        @Override
        public void run() {
            if (mCurrentRepeat != null && !mCurrentRepeat.isCancelled()) {
                mCurrentRepeat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new Bundle[]{mCurrentRepeat.getBundleSent()});
            }
        }
    };

    /**
     * Carries either run()'s Bundle or its exception back to the main thread; a null result from
     * run() still counts as success, because only setError clears the success flag.
     */
    private class AsyncResult {
        private Bundle mResult = null;
        private Exception mError = null;
        private boolean mIsResultOk = true;

        public void setResult(Bundle result) {
            mResult = result;
        }

        public Bundle getResult() {
            return mResult;
        }

        public void setError(Exception error) {
            mError = error;
            mIsResultOk = false;
        }

        public Exception getError() {
            return mError;
        }

        public boolean isResultOk() {
            return mIsResultOk;
        }
    }

    /**
     * Holds one execution's input and repeat settings; mCurrentRepeat counts how many earlier runs
     * came before it in the chain.
     */
    private class AsyncWorker extends AsyncTask<Bundle, Object, AsyncResult> {

        private final Bundle mBundleSent;
        private final int mMaxRepeat;
        private final long mDelayRepeatMillis;

        private int mCurrentRepeat;
        private int mProgress;

        public AsyncWorker(Bundle bundleSent, int maxRepeat, long delayRepeatMillis) {
            this(bundleSent, maxRepeat, delayRepeatMillis, 0);
        }

        public AsyncWorker(Bundle bundleSent, int maxRepeat, long delayRepeatMillis, int currentRepeat) {
            mBundleSent = bundleSent;
            mMaxRepeat = maxRepeat;
            mDelayRepeatMillis = delayRepeatMillis;
            mCurrentRepeat = currentRepeat;
            mProgress = 0;
        }

        public Bundle getBundleSent() {
            return mBundleSent;
        }

        public int getMaxRepeat() {
            return mMaxRepeat;
        }

        public long getDelayRepeatMillis() {
            return mDelayRepeatMillis;
        }

        public int getCurrentRepeat() {
            return mCurrentRepeat;
        }

        public boolean isRepeat() {
            return (mMaxRepeat == UNDEFINED_MAX_REPEAT || mCurrentRepeat < mMaxRepeat)
                    && mDelayRepeatMillis > -1;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            // If values[0] is not an Integer, mProgress keeps its previous value and the listener
            // still gets called.
            try {
                mProgress = (Integer) values[0];
            } catch (Exception ignored) {
                // ignore casting exception, silent error
            }
            if (!isCancelled() && mWorkerListener != null) {
                synchronized (mWorkerListener) {
                    Bundle extraInfoProgress = (Bundle)values[1];
                    mWorkerListener.onWorkerProgress(mId, mProgress, extraInfoProgress);
                }
            }
        }

        /**
         * Exposes the protected AsyncTask.publishProgress, boxing the progress as values[0] and
         * the bundle as values[1] to match onProgressUpdate.
         */
        @WorkerThread
        public void publishProgress(int progressId, Bundle extraInfoProgress) {
            //noinspection deprecation
            super.publishProgress(new Integer(progressId), extraInfoProgress);
        }

        @Override
        protected AsyncResult doInBackground(Bundle... params) {
            AsyncResult result = new AsyncResult();
            try {
                // Any exception from run() is caught here and reported to onWorkerError on the
                // main thread together with the input bundle that caused it.
                result.setResult(run(mContext, params[0]));
            } catch (Exception e) {
                result.setError(e);
                Log.d("worker", "error during worker " + (e != null ? e.getMessage() : ""));
            }
            return result;
        }

        @Override
        protected void onPostExecute(AsyncResult result) {
            super.onPostExecute(result);
            if (!isCancelled() && mWorkerListener != null) {
                synchronized (mWorkerListener) {
                    if (result.isResultOk()) {
                        mWorkerListener.onWorkerFinish(mId, result.getResult());
                    } else {
                        mWorkerListener.onWorkerError(mId, result.getError(), mBundleSent);
                    }
                }
                // A repeat is scheduled after success and after error alike, but only when the
                // task was not cancelled.
                if (isRepeat()) {
                    repeatAsyncWorker(this);
                }
            }
        }
    }
}
