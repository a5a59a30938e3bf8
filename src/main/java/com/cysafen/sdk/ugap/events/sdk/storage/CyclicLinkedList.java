/*
 * Bounded ArrayList that keeps only the newest max entries, dropping from index 0 when it
 * overflows.
 */
package com.cysafen.sdk.ugap.events.sdk.storage;

import java.util.ArrayList;

public class CyclicLinkedList<SerializableEvent> extends ArrayList<SerializableEvent>  {
        private int max;

        public CyclicLinkedList( int size ) {
            super();
            this.max = size;
        }

        @Override
        public boolean add( SerializableEvent e ) {
            super.add( e );
            checkListSize();
            return true;
        }

        // Drops the oldest entries until the list fits within max
        public void checkListSize(){
            while ( size() > max )
                remove(0);
        }
    /**
     * Does not trim by itself; checkListSize must follow. For example, lowering max from 5 to 3
     * keeps five items until it runs.
     */
    public void setMax(int max) {
        this.max = max;
    }
}
