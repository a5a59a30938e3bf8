/*
 * Caches map marker icons by integer key and loads each one from a drawable resource on its first
 * lookup. Subclasses map a key to a resource id or, failing that, to a drawable name. Only a weak
 * reference to the Context is kept, so lookups that miss the cache return null once the Context is
 * collected.
 */
package com.lansavo.ratp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.lang.ref.WeakReference;

public abstract class SparseBitmapArray extends SparseArray<BitmapDescriptor> {

    private final WeakReference<Context> mContext;

    public SparseBitmapArray(Context context) {
        super();
        mContext = new WeakReference<>(context);
    }

    @Override
    public BitmapDescriptor get(int key, BitmapDescriptor d) {
        BitmapDescriptor res;
        synchronized (this) {
            res = super.get(key, null);
        }
        if (res == null) {
            Context ctx = mContext.get();
            if (ctx == null) {
                return null;
            }
            // A zero id from the subclass means not found and triggers the lookup by name; if that
            // is also zero, null is returned rather than the default d.
            int ident = getRessourceId(ctx ,key);
            if (ident == 0) {
                ident = ctx.getResources().getIdentifier(getStringRessourceName(key), "drawable", ctx.getPackageName());
                if (ident == 0) return null;
            }

            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), ident);
            res = BitmapDescriptorFactory.fromBitmap(bmp);
            put(key, res);
            bmp.recycle();
        }
        return res != null ? res : d;
    }

    @Override
    public void put(int key, BitmapDescriptor d) {
        synchronized (this) {
            super.put(key, d);
        }
    }

    public abstract String getStringRessourceName(int key);

    public abstract int getRessourceId(Context context, int key);
}
