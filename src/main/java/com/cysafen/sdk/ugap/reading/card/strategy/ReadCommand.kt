/*
 * Pairs a Calypso file with the APDU that reads it, so each answer can be traced back to its file.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu

class ReadCommand(fileArg: CalypsoFile, commandArg: CommandApdu) {
    var file: CalypsoFile = fileArg
    var command: CommandApdu = commandArg
}
