/*
 * Holds nearby panoramics plus the indexes of those that are reachable; getReachablePanos prunes
 * the list in place down to the entries whose original index is listed.
 */
package com.calvevel.panoramic.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.ListIterator;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramicContext {

    List<ReachablePanoramic> panos;

    int[] reachable_panos;

    private void clearUnreachablePanos(){
        // Walks backwards so removals never shift unchecked entries, while arrayIndex keeps each
        // entry's original position.
        ListIterator<ReachablePanoramic> listIterator = panos.listIterator(panos.size());
        int arrayIndex = (panos.size() -1);
        while (listIterator.hasPrevious()) {
            listIterator.previous();
            if (! isReachablePano(arrayIndex)) {
                listIterator.remove();
            }
            arrayIndex --;
        }
    }

    private boolean isReachablePano(int index){
        for(int i : reachable_panos){
            if (index == i) {
                return true;
            }
        }
        return false;
    }

    @JsonProperty("panos")
    public List<ReachablePanoramic> getPanos() {
        return panos;
    }

    @JsonIgnore
    public List<ReachablePanoramic> getReachablePanos(){
        // Prunes only when the sizes differ, so later calls skip the work. Example: three panos
        // with reachable_panos [0, 2] drop the entry at index 1.
        if (panos.size() != reachable_panos.length) {
            clearUnreachablePanos();
        }
        return panos;
    }

    @JsonProperty("reachable_panos")
    public int[] getReachable_panos() {
        return reachable_panos;
    }

}
