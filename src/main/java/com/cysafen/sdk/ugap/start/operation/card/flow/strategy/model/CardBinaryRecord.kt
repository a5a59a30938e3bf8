/*
 * Holds a card's read result as a Serializable model whose fields map to JSON keys through Gson's
 * SerializedName. Every field starts empty, so the no-argument constructor yields a blank record
 * that deserialization can fill. The secondary constructor sets all five fields at once.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class CardBinaryRecord() : Serializable {
        @SerializedName("answerSelectApplication")
        var answerSelectApplication: String = ""

        @SerializedName("answerSelectFileRT")
        var answerSelectFileRT: String = ""

        /**
         * Defaults to an empty list rather than null, so a record built with the no-argument
         * constructor can be iterated directly.
         */
        @SerializedName("recordFiles")
        var recordFiles: List<RecordFile> = emptyList()

        @SerializedName("cardImageSeqN")
        var cardImageSeqN: String = ""

        @SerializedName("lastOperationId")
        var lastOperationId: String = ""


        /**
         * Prints all five fields, with recordFiles shown through the list's and RecordFile's own
         * toString.
         */
        override fun toString(): String {
                return "CardBinaryRecord(answerSelectApplication='$answerSelectApplication', answerSelectFileRT='$answerSelectFileRT', recordFiles='$recordFiles', cardImageSeqN='$cardImageSeqN', lastOperationId='$lastOperationId')"
        }

        /**
         * Runs the empty primary constructor first, then overwrites each default with the given
         * value.
         */
        constructor(
                answerSelectApplication: String,
                answerSelectFileRT: String,
                recordFiles: List<RecordFile>,
                cardImageSeqN: String,
                lastOperationId: String,
        ) : this() {
                this.answerSelectApplication = answerSelectApplication
                this.answerSelectFileRT = answerSelectFileRT
                this.recordFiles = recordFiles
                this.cardImageSeqN = cardImageSeqN
                this.lastOperationId = lastOperationId
        }
}
