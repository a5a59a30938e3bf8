/*
 * A list of weak references that holds each referent at most once, compared by identity with ==,
 * while leaving listed objects free to be garbage collected. add, contains and remove all go
 * through forEachRef. It visits the live references and then drops any whose referent has been
 * collected, so every call also prunes the list.
 */
package com.lansavo.ratp.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakList<T> {

    private final List<WeakReference<T>> lst = new ArrayList<WeakReference<T>>();

    /**
     * Records the first live reference whose referent is the very same object; later matches are
     * ignored.
     */
    private class GetAction<E> implements WeakListActionRef<E> {

        WeakReference<E> res = null;
        E elementToCompare;

        public GetAction(E element) {
            this.elementToCompare = element;
        }

        @Override
        public void doAction(WeakReference<E> refElement) {
            if (res == null && elementToCompare == refElement.get()) {
                res = refElement;
            }

        }

        public WeakReference<E> getResult() {
            return res;
        }
    }

    public WeakList() {
    }

    /**
     * Add the element if needed to the list
     *
     * @param element
     * @return false if the element is already in the list
     */
    public boolean add(T element) {
        boolean res;
        if (contains(element)) {
            res = false;
        } else {
            lst.add(new WeakReference<T>(element));
            res = true;
        }
        return res;
    }

    public boolean contains(T element) {
        GetAction<T> act = new GetAction<T>(element);
        forEachRef(act);
        return act.getResult() != null;
    }

    public boolean remove(T element) {
        GetAction<T> act = new GetAction<T>(element);
        forEachRef(act);
        WeakReference<T> toRemove = act.getResult();
        if (toRemove == null) {
            return false;
        } else {
            return lst.remove(toRemove);
        }
    }

    /**
     * len is read once, and cleared references are removed only after the loop, so indices stay
     * valid while iterating; elements that an action adds are not visited in this pass.
     */
    public void forEachRef(WeakListActionRef<T> actions) {
        int len = lst.size();
        WeakReference<T> cur;
        T curTarget;
        List<WeakReference<T>> garbages = new ArrayList<WeakReference<T>>();

        for (int i = 0; i < len; i++) {
            cur = lst.get(i);
            curTarget = cur.get();
            if (curTarget == null) {
                garbages.add(cur);
            } else {
                actions.doAction(cur);
            }
        }

        lst.removeAll(garbages);

    }

    interface WeakListActionRef<E>{
        public void doAction(WeakReference<E> refElement);
    }

    /**
     * Lets callers handle the referent itself; it re-reads the reference and skips it if it was
     * cleared after forEachRef checked it.
     */
    abstract static class WeakListAction<E> implements WeakListActionRef<E> {

        @Override
        public void doAction(WeakReference<E> refElement) {
            E curTarget = refElement.get();
            if (curTarget != null) {
                doAction(curTarget);
            }
        }

        public abstract void doAction(E element);
    }
}
