/*
 * Starts the background services from one place: each public method enqueues its Intent on one
 * JobIntentService subclass under that class's fixed job id.
 */
package fr.bramero.mobile.job;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

public class JobHelper
{

    /**
     * JobIntentService expects every enqueue for a given service class to use the same job id.
     * Each class here has its own distinct value, so each constant belongs to exactly one service.
     */
    final static int BOOKMARK_UPDATE_JOB_INTENT_SERVICE_JOB_ID = 1000;
    final static int INFO_TRAFFIC_JOB_INTENT_SERVICE_JOB_ID = 1100;
    final static int STARTUP_UPDATE_JOB_INTENT_SERVICE_JOB_ID = 1200;
    final static int TRAFFIC_JOB_INTENT_SERVICE_JOB_ID = 1300;
    final static int UPDATE_JOB_INTENT_SERVICE_JOB_ID = 1400;

    /**
     * Every public method goes through this single call to JobIntentService.enqueueWork.
     */
    private static void enqueueWork(Context context, Class<? extends JobIntentService> jobIntentService, int jobId, Intent intent)
    {
        JobIntentService.enqueueWork(context, jobIntentService, jobId, intent);
    }

    public static void enqueueBookmarkUpdateJob(Context context, Intent intent)
    {
        enqueueWork(context, BookmarkUpdateJobIntentService.class, BOOKMARK_UPDATE_JOB_INTENT_SERVICE_JOB_ID, intent);
    }

    public static void enqueueInfoTrafficJob(Context context, Intent intent)
    {
        enqueueWork(context, InfoTrafficJobIntentService.class, INFO_TRAFFIC_JOB_INTENT_SERVICE_JOB_ID, intent);
    }

    public static void enqueueStatupUpdateJob(Context context, Intent intent)
    {
        enqueueWork(context, StartupUpdateJobIntentService.class, STARTUP_UPDATE_JOB_INTENT_SERVICE_JOB_ID, intent);
    }

    public static void enqueueTrafficJob(Context context, Intent intent)
    {
        enqueueWork(context, TrafficJobIntentService.class, TRAFFIC_JOB_INTENT_SERVICE_JOB_ID, intent);
    }

    public static void enqueueUpdateJob(Context context, Intent intent)
    {
        enqueueWork(context, UpdateJobIntentService.class, UPDATE_JOB_INTENT_SERVICE_JOB_ID, intent);
    }

}
