/*
 * Hands out view holders for proximity templates, reusing views through a Recycler keyed by layout
 * resource id. Each holder stores itself as its view's tag, so a view passed back can be matched
 * to its template type. The generator source id given at construction selects which layout each
 * template type maps to.
 */
package com.lansavo.ratp.views.manager;

import android.content.Context;
import android.view.View;

import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;
import com.lansavo.ratp.util.Recycler;

public class ProximityTemplateViewManager {

    final int mGeneratorSourceId;

    final Recycler mRecycler;

    public ProximityTemplateViewManager(Context context, int generatorSourceId) {
        mRecycler = new Recycler(context);
        mGeneratorSourceId = generatorSourceId;
    }

    /**
     * Reuses the holder tagged on currentView when its type matches. Otherwise it returns that
     * view to the recycler under its old type's layout id and fetches a holder for the requested
     * type.
     */
    public ViewHolder getViewHolder(View currentView, PROXIMITY_TEMPLATE type) {
        if (currentView != null) {
            Object uncastedHolder = currentView.getTag();
            if (uncastedHolder != null) {
                ViewHolder holder = (ViewHolder) uncastedHolder;
                if (holder.type == type) {
                    return holder;
                } else {
                    mRecycler.recycleView(holder.type.getRessourceId(mGeneratorSourceId), holder.view);
                }
            }
        }
        return getViewHolder(type);
    }

    /**
     * Uses the generatorSourceId argument, not the one stored at construction, to compute the
     * layout key. Untagged or null views are ignored.
     */
    public void recycleView(int generatorSourceId, View currentView) {
        if (currentView != null) {
            Object uncastedHolder = currentView.getTag();
            if (uncastedHolder != null) {
                ViewHolder holder = (ViewHolder) uncastedHolder;
                mRecycler.recycleView(holder.type.getRessourceId(generatorSourceId), holder.view);
            }
        }
    }

    /**
     * The recycler's view is either fresh and untagged, so the type builds a new holder that tags
     * it, or recycled and already carrying its holder.
     */
    private ViewHolder getViewHolder(PROXIMITY_TEMPLATE type) {
        int ressourceId = type.getRessourceId(mGeneratorSourceId);
        View view = mRecycler.getView(ressourceId);
        Object uncastedViewHolder = view.getTag();
        ViewHolder holder;
        if (uncastedViewHolder == null) {
            holder = type.getNewHolder(view);
        } else {
            holder = (ViewHolder) uncastedViewHolder;
        }
        return holder;
    }

    public static abstract class ViewHolder {

        public View view;
        public PROXIMITY_TEMPLATE type;

        public ViewHolder(PROXIMITY_TEMPLATE type, View view) {
            this.view = view;
            // Tagging here is what lets getViewHolder and recycleView recover the holder and its
            // type from a bare view.
            view.setTag(this);
            this.type = type;
        }

        public abstract void setData(ProximityTemplateType.ProximityFinalType data);
    }

    public static interface ViewHolderGenerator {
        public ViewHolder generateTemplate(View view);
    }

}
