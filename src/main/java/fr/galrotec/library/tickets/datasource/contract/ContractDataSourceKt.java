/*
 * Converts a card-reading SDK record into the remote request model. toRemoteCardBinaryRecord
 * copies the application and RT answers, the image sequence number and the last operation id. It
 * maps each RecordFile through toRemoteRecordFiles, which in turn maps each RecordData through
 * toRemoteRecordData. Only the package-private entry point can be called from outside. Both loops
 * add items in iteration order, so files and records keep their original order.
 */
package fr.galrotec.library.tickets.datasource.contract;

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.CardBinaryRecord;
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordData;
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RecordFile;

import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteCardBinaryRecord;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteRecordData;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteRecordFiles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContractDataSourceKt {
    static final RemoteCardBinaryRecord toRemoteCardBinaryRecord(CardBinaryRecord cardBinaryRecord) {
        String answerSelectApplication = cardBinaryRecord.getAnswerSelectApplication();
        String answerSelectFileRT = cardBinaryRecord.getAnswerSelectFileRT();
        List<RecordFile> recordFiles = cardBinaryRecord.getRecordFiles();
        // collectionSizeOrDefault presizes the list to the source size, or to 10 when the Iterable
        // is not a Collection; this only sets capacity, so an empty recordFiles list gives an
        // empty result list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordFiles, 10));
        for (RecordFile toRemoteRecordFiles : recordFiles) {
            arrayList.add(ContractDataSourceKt.toRemoteRecordFiles(toRemoteRecordFiles));
        }
        List list = (List) arrayList;
        String cardImageSeqN = cardBinaryRecord.getCardImageSeqN();
        String lastOperationId = cardBinaryRecord.getLastOperationId();
        // Arguments are positional strings, so swapping two of them would compile but send the
        // wrong field.
        return new RemoteCardBinaryRecord(answerSelectApplication, answerSelectFileRT, list, cardImageSeqN, lastOperationId);
    }

    private static final RemoteRecordData toRemoteRecordData(RecordData recordData) {
        return new RemoteRecordData(recordData.getRecord());
    }

    /**
     * Keeps the sfi unchanged and converts its records in order, using the same presizing as the
     * outer list.
     */
    private static final RemoteRecordFiles toRemoteRecordFiles(RecordFile recordFile) {
        String sfi = recordFile.getSfi();
        List<RecordData> recordData = recordFile.getRecordData();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordData, 10));
        for (RecordData toRemoteRecordData : recordData) {
            arrayList.add(ContractDataSourceKt.toRemoteRecordData(toRemoteRecordData));
        }
        return new RemoteRecordFiles(sfi, (List) arrayList);
    }
}
