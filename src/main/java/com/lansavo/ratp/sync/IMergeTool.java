package com.lansavo.ratp.sync;

import android.content.Context;

import com.lansavo.ratp.container.services.maratp.MaRatpConnection;

/**
 * Common interface for merging favorites datas with MaRATP servers.
 * They must return <code>true</code> on success and <code>false</code>
 * otherwise.
 * 
 */
public interface IMergeTool
{
    /**
     * Runs one synchronization pass with the server; true only if every step of that pass
     * succeeded.
     */
    boolean merge( Context context, MaRatpConnection connection );
}
