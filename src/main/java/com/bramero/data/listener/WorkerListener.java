package com.bramero.data.listener;

import android.os.Bundle;
import android.support.annotation.MainThread;

public interface WorkerListener {
    /**
     * On Thread progression
     * Android UiThread only
     *
     * @param id       : Progress ID
     * @param progress : Progression value
     * @param bundle   : Special infos
     */
    @MainThread
    void onWorkerProgress(int id, int progress, Bundle bundle);

    /**
     * Finish Thread
     * Android UiThread only
     *
     * @param id     : Finish ID
     * @param bundle : Special infos
     */
    @MainThread
    void onWorkerFinish(int id, Bundle bundle);

    /**
     * Finish Thread with Error
     * Android UiThread only
     *
     * @param id        : Worker ID
     * @param exception : Exception
     * @param bundle    : Special infos
     */
    @MainThread
    void onWorkerError(int id, Exception exception, Bundle bundle);
}
