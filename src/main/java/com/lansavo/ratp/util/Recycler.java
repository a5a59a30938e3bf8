/*
 * Keeps a queue of detached views for each layout resource id, so getView hands back a recycled
 * view before inflating a new one. Callers pass recycleView the same id they used to obtain the
 * view.
 */
package com.lansavo.ratp.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Class to save views that are not used anymore.
 * Cheaper than having to inflate a new view
 */
public class Recycler {

    final SparseArray<Queue<View>> _datas;

    final LayoutInflater _inflater;

    public Recycler(Context context) {
        _inflater = LayoutInflater.from(context);
        _datas = new SparseArray<Queue<View>>();
    }

    public View getView(int ressourceId) {
        View res;

        Queue<View> datas = _datas.get(ressourceId);
        if (datas == null) {
            res = null;
        } else {
            res = datas.poll();
        }

        if (res == null) {
            // Reached when the queue is missing or empty; inflating with no parent means the
            // root's layout params from the XML are not applied.
            res = _inflater.inflate(ressourceId, null);
        }

        return res;

    }

    public void recycleView(int ressourceId, View v) {
        Queue<View> lst = _datas.get(ressourceId);
        if (lst == null) {
            lst = new LinkedList<View>();
            _datas.put(ressourceId, lst);
        }

        lst.offer(v);
    }
}
