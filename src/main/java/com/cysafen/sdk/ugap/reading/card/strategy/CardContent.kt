/*
 * Groups records read from a card into contracts, environment records and event records.
 * buildIRecords sorts a mixed IRecord list by type and builds a contract from each Record2020 that
 * carries a tariff. It attaches counter values from the first Record2069_12 or Record2069_3, then
 * keeps only the contracts named by the first Record2050's best-contract pointers, in their
 * natural sort order. The Parcelable members write and read no fields, so an instance passed
 * through a Parcel arrives with all three lists null.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.BestContractStructure
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Counter
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2020
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2050
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069_12
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069_3
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.Record2001
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.event.Record2010
import com.cysafen.sdk.ugap.reading.card.callback.IRecord

class CardContent(): Parcelable {
    /**
     * Holds only the contracts selected by best-contract pointers, not every contract built from
     * the records.
     */
    var contracts: List<Contract>? = null
        internal set
    var environments: List<Record2001>? = null
    var events: List<Record2010>? = null

    fun buildIRecords(records: List<IRecord>) {
        try {
            // filter all potential records
            val record2069_12s: ArrayList<Record2069_12> = ArrayList(records.filterIsInstance<Record2069_12>())
            val record2069_3s: ArrayList<Record2069_3> = ArrayList(records.filterIsInstance<Record2069_3>())
            val record2050s: ArrayList<Record2050> = ArrayList(records.filterIsInstance<Record2050>())
            val record2020s: ArrayList<Record2020> = ArrayList(records.filterIsInstance<Record2020>())
            // Environments and events are assigned before any contract step, so they keep these
            // values even if a later step throws.
            environments = ArrayList(records.filterIsInstance<Record2001>())
            events = ArrayList(records.filterIsInstance<Record2010>())

            // build contract list
            val _contracts = ArrayList<Contract>()

            //build contracts
            val mRecord2069_12 = record2069_12s.firstOrNull()
            val mRecord2069_3 = record2069_3s.firstOrNull()
            // Both counter records must be present. Otherwise _contracts stays empty, and any
            // best-contract pointer later indexes an empty list and throws into the catch below.
            if (mRecord2069_12 != null && mRecord2069_3 != null) {

                val record2020sWithTariff = ArrayList<Record2020>(record2020s.filter { it.contract?.contractTarif != null })
                for (record in record2020sWithTariff) {
                    val contract = record.contract
                    contract!!.recordNumber = record.recordNumber
                    // the product's descriptions (the init file's products)
                    record.traduct()
                    // A null contractValidityInfo throws here and ends the whole build in the
                    // catch, not just this contract.
                    if (contract.contractValidityInfo!!.contractValidityJourneys != null) {

                        // get counter section
                        contract.counter = Counter()
                        contract.counter!!.counterStructureNumber = contract.contractValidityInfo!!.contractValidityJourneys!!.counterStructure
                        // Structure numbers other than 12 and 3 leave the counter with only its
                        // structure number set.
                        when (contract.counter!!.counterStructureNumber) {
                            12 -> {
                                // The counter slot is picked by the record's position in the
                                // unfiltered record2020s list. A record at index 2 reads counter_2
                                // even when earlier records had no tariff, and positions past 3
                                // get null.
                                contract.counter!!.counterContractCount = when (record2020s.indexOf(record)) {
                                    0 -> mRecord2069_12.counter_0?.counterContractCount
                                    1 -> mRecord2069_12.counter_1?.counterContractCount
                                    2 -> mRecord2069_12.counter_2?.counterContractCount
                                    3 -> mRecord2069_12.counter_3?.counterContractCount
                                    else -> null
                                }
                                contract.counter!!.counterRelativeFirstStamp15Mn = when (record2020s.indexOf(record)) {
                                    0 -> mRecord2069_12.counter_0?.counterRelativeFirstStamp15Mn
                                    1 -> mRecord2069_12.counter_1?.counterRelativeFirstStamp15Mn
                                    2 -> mRecord2069_12.counter_2?.counterRelativeFirstStamp15Mn
                                    3 -> mRecord2069_12.counter_3?.counterRelativeFirstStamp15Mn
                                    else -> null
                                }
                            }
                            3 -> {
                                contract.counter!!.counterContractCount = when (record2020s.indexOf(record)) {
                                    0 -> mRecord2069_3.counter_0?.counterContractCount
                                    1 -> mRecord2069_3.counter_1?.counterContractCount
                                    2 -> mRecord2069_3.counter_2?.counterContractCount
                                    3 -> mRecord2069_3.counter_3?.counterContractCount
                                    else -> null
                                }
                                // Structure 3 fills a validity end date where structure 12 fills
                                // the relative first stamp.
                                contract.counter!!.counterValidityEndDate = when (record2020s.indexOf(record)) {
                                    0 -> mRecord2069_3.counter_0?.counterValidityEndDate
                                    1 -> mRecord2069_3.counter_1?.counterValidityEndDate
                                    2 -> mRecord2069_3.counter_2?.counterValidityEndDate
                                    3 -> mRecord2069_3.counter_3?.counterValidityEndDate
                                    else -> null
                                }
                            }
                        }
                    }

                    // insert element
                    _contracts.add(contract)
                }
            }

            // best contract pointers select and prioritize the built contracts
            val _bestContracts = ArrayList<Contract>()
            val record2050 = record2050s.firstOrNull()
            if (record2050 != null) {
                // Absent slots and slots whose pointer is null are dropped, leaving at most four
                // structures.
                val bestContractStructures = ArrayList<BestContractStructure>(
                        listOf(
                                record2050.bestContract1,
                                record2050.bestContract2,
                                record2050.bestContract3,
                                record2050.bestContract4
                        ).filterNotNull().filterNot { it.bestContractPointer == null }
                )

                bestContractStructures.forEach { bestContractStructure ->
                    if (bestContractStructure.bestContractPointer!! > 0 && bestContractStructure.bestContractTariff?.priority != null) {
                        // Pointers are 1-based: pointer 2 selects _contracts[1]. A pointer beyond
                        // the list size throws IndexOutOfBoundsException, which the catch below
                        // absorbs. A pointer repeated in two slots adds the same contract twice,
                        // with the later priority.
                        with(_contracts[bestContractStructure.bestContractPointer!!.minus(1)]) {
                            priority = bestContractStructure.bestContractTariff!!.priority
                            _bestContracts.add(this)
                        }
                    }
                }
                // Ordering comes from Contract's own comparison, applied after priorities are set.
                _bestContracts.sort()
            }
            // Without a Record2050 this becomes an empty list, not null. Contracts that no pointer
            // names are dropped.
            contracts = _bestContracts
        } catch (ex: Exception) {
            // Any exception is only logged. contracts keeps its previous value, which is null on a
            // fresh instance, while environments and events may already hold the new records.
            Log.d("UGAP-SDK/", ex.message.toString())
        }
    }

    /**
     * Reads nothing from the parcel, so the result equals a freshly constructed instance.
     */
    constructor(parcel: Parcel) : this()

    /**
     * Writes no fields, matching the constructor that reads none.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardContent> {
        override fun createFromParcel(parcel: Parcel): CardContent {
            return CardContent(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CardContent?> {
            return arrayOfNulls(size)
        }
    }
}
