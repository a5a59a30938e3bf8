/*
 * Loads the lines that belong to a GroupOfLines from the local database and returns them under
 * "result", echoing the group back under "Group".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;

public class GetLinesByGroupWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        Bundle resultData = new Bundle();

        GroupOfLines groupArgument = (GroupOfLines) request.getParcelable("Group");

        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        // Only the group's id is used for the query; a missing "Group" parcelable makes getId
        // throw NullPointerException. Echoing the group back tells the receiver which group the
        // list belongs to.
        ArrayList<Line> result = dbManager.getLinesByGroup(groupArgument.getId());

        resultData.putParcelableArrayList("result", result);
        resultData.putParcelable("Group", groupArgument);

        return resultData;
    }
}
