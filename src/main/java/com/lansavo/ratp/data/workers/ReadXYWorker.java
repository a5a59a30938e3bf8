/*
 * Runs XYHelper.readAndInsert against the file path of the app database and turns any IOException
 * into a DataException. It returns null, so callers get no result Bundle.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.XYHelper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

public class ReadXYWorker implements RequestService.Operation {

    public ReadXYWorker() {
    }

    public Bundle execute(Context context, Request request) throws ConnectionException,
            DataException, CustomRequestException {
        
        try {
            // Only the path string is passed; the helper gets no open database handle from here.
            XYHelper.readAndInsert(context, DatabaseManager.getInstance(context).getDatabase().getPath());
        } catch (java.io.IOException e) {
            throw new DataException(e);
        }
        
        return null;
    }
}
