/*
 * Keeps pending events in an AES-encrypted file in the app's files directory, mirrored by one
 * in-memory CyclicLinkedList capped at Config.MAX_NUMBER_OF_EVENTS. getsSavedEvents and
 * clearEvents reload from disk before acting. saveEvents(Event) appends to the in-memory list and
 * rewrites the whole file. Config.context must be set before getInstance, because every file path
 * goes through it.
 */
package com.cysafen.sdk.ugap.events.sdk.storage;

import com.cysafen.sdk.ugap.events.sdk.config.Config;
import com.cysafen.sdk.ugap.events.sdk.models.Event;
import com.cysafen.sdk.ugap.events.sdk.security.AES;
import com.cysafen.sdk.ugap.events.sdk.utils.StringUtils;
import com.cysafen.sdk.ugap.events.sdk.utils.UtilStorage;
import com.cysafen.sdk.ugap.events.sdk.utils.UtilsMethods;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class EventStorage {

    final private String FILE_NAME = "events_save.log";
    private CyclicLinkedList<Event> events;
    private  static EventStorage sharedInstance;
    private File file;

    private  EventStorage()
    {
        // fileExisted creates the file when it is missing. A first run therefore leaves an empty
        // file, which readEvents later treats as unreadable: it deletes the file and starts a new
        // list.
        if(!fileExisted())
            events = new CyclicLinkedList(Config.MAX_NUMBER_OF_EVENTS);
        else
            readEvents();
    }

    private void deleteFile()
    {
        file = new File(Config.context.getFilesDir(), FILE_NAME);
        file.delete();
    }
    private boolean fileExisted()
    {
        file = new File(Config.context.getFilesDir(), FILE_NAME);
        try {
            if(!file.exists()){
                file.createNewFile();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
    public static EventStorage getInstance()
    {
        if(sharedInstance == null)
            sharedInstance = new EventStorage();

        return sharedInstance;
    }
    private void readEvents()
    {
        FileInputStream inputStream = null;
        file = new File(Config.context.getFilesDir(), FILE_NAME);
        try {
            inputStream = new FileInputStream(file);
            int length = (int) file.length();
            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            // Any failure to read, decrypt, deserialize or cast lands in the catch, which drops
            // the file and starts an empty list.
            events =  (CyclicLinkedList<Event>) UtilStorage.deserialize(AES.decrypt(bytes));
            // Reapplies the current cap, so a file saved under a larger limit is trimmed to its
            // newest entries.
            events.setMax(Config.MAX_NUMBER_OF_EVENTS);
            events.checkListSize();
        } catch (Exception e) {
            if(file.exists())
                deleteFile();

            events = new CyclicLinkedList(Config.MAX_NUMBER_OF_EVENTS);
        }
        finally {
            try {
                inputStream.close();
            } catch (IOException | AssertionError | NullPointerException e) {
                UtilsMethods.debuge("File closing failed: " + e.toString());
            }
        }
    }

    private void saveEvents() {
        file = new File( Config.context.getFilesDir(), FILE_NAME);
        if(file.exists())
            deleteFile();

        FileOutputStream outStream = null;
        try {
            file.createNewFile();
            outStream = new FileOutputStream(file);
            outStream.write(AES.encrypt(UtilStorage.serialize(events)));
        } catch ( Exception e) {
            UtilsMethods.debuge("File write failed: " + e.toString());
        } finally {
            try {
                outStream.close();
            } catch (Exception | AssertionError e) {
                UtilsMethods.debuge("File closing failed: " + e.toString());
            }
        }
    }

    public void  clearEvents(int count)
    {
        readEvents();
        // Removes the oldest count entries, capped at the list size. For example, count 5 on 3
        // events empties the list. A negative count makes subList throw.
        events.subList(0, Math.min(count, events.size())).clear();
        saveEvents();
    }

    /**
     * Returns the storage's own list, not a copy.
     */
    public CyclicLinkedList<Event> getsSavedEvents() {
        readEvents();
        return events;
    }

    public void saveEvents(Event event){
        events.add(event);
        saveEvents();
        UtilsMethods.debugi("New event added : "+ StringUtils.truncate(new Gson().toJson(event), StringUtils.BIG_TRUNCATE_LEN));
        UtilsMethods.debugi("Number of events in queue :" + events.size());
    }

}
