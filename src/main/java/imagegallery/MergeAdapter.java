/*
 * Joins several list adapters into one list, or, in header mode, serves a fixed list of views. In
 * mode 1 each position-based method walks the children in order and subtracts each child's count
 * until the position falls inside one child, then forwards to that child with the local position.
 * All children must be added before getViewTypeCount is first called, because that call sets
 * frozen and callers check frozen before adding.
 */
package imagegallery;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import callbacks.AdapterObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In mode 1 the children are adapters that are shown one after another; in mode 0
 * the children are plain views (used for section headers).
 */
public final class MergeAdapter extends BaseAdapter {
    public final int mode;
    public final List children;
    public final Object observer;
    public boolean frozen;

    public MergeAdapter() {
        this.mode = 1;
        this.children = new ArrayList();
        this.observer = new AdapterObserver(this, 4);
        this.frozen = false;
    }

    public MergeAdapter(MergeAdapter parent, ArrayList items) {
        this.mode = 0;
        // In header mode the observer field holds the parent adapter rather than a
        // DataSetObserver.
        this.observer = parent;
        this.children = items;
        this.frozen = false;
    }

    public final boolean areAllItemsEnabled() {
        if (this.mode != 1) {
            return super.areAllItemsEnabled();
        }
        // Mode 1 reports that not all items are enabled, so the list asks isEnabled for each
        // position.
        return false;
    }

    public final int getCount() {
        if (this.mode == 0) {
            return this.children.size();
        }
        Iterator it = this.children.iterator();
        int total = 0;
        while (it.hasNext()) {
            total += ((Adapter) it.next()).getCount();
        }
        return total;
    }

    public final Object getItem(int position) {
        if (this.mode == 0) {
            // Header mode returns the position itself as the item and, in getItemId, as the id.
            return position;
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Adapter a = (Adapter) it.next();
            int count = a.getCount();
            // Position mapping: with children of counts 2, 1 and 4, position 4 passes the first
            // child (4 - 2 = 2) and the second (2 - 1 = 1) and reaches the third child as position
            // 1.
            if (position >= count) {
                position -= count;
            } else {
                return a.getItem(position);
            }
        }
        // A position past the total count yields null.
        return null;
    }

    public final long getItemId(int position) {
        if (this.mode == 0) {
            return position;
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Adapter a = (Adapter) it.next();
            int count = a.getCount();
            if (position >= count) {
                position -= count;
            } else {
                return a.getItemId(position);
            }
        }
        return 0L;
    }

    public final int getItemViewType(int position) {
        if (this.mode != 1) {
            return super.getItemViewType(position);
        }
        int offset = 0;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Adapter a = (Adapter) it.next();
            int count = a.getCount();
            if (position >= count) {
                position -= count;
                // Each child gets a range of its view type count plus one, so types from different
                // children never overlap: a first child with 3 types followed by a header child
                // puts header rows at type 0 + 4 = 4, and getViewTypeCount returns 4 + 2 = 6.
                offset += a.getViewTypeCount() + 1;
            } else {
                int result = a.getItemViewType(position);
                // -1, the ignored view type, is passed through without an offset so it keeps its
                // meaning.
                return result == -1 ? -1 : result + offset;
            }
        }
        return offset;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.mode == 0) {
            return (View) this.children.get(position);
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Adapter a = (Adapter) it.next();
            int count = a.getCount();
            if (position >= count) {
                position -= count;
            } else {
                return a.getView(position, convertView, parent);
            }
        }
        return null;
    }

    public final int getViewTypeCount() {
        if (this.mode != 1) {
            return super.getViewTypeCount();
        }
        // Setting frozen here locks the child list once a ListView has asked for the type count,
        // because that count must not change afterwards.
        this.frozen = true;
        int total = 0;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            total += ((Adapter) it.next()).getViewTypeCount() + 1;
        }
        return total;
    }

    public final boolean isEmpty() {
        if (this.mode != 1) {
            return super.isEmpty();
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Adapter a = (Adapter) it.next();
            // The adapter is empty only when every child is empty; having no children also counts
            // as empty.
            if (!a.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isEnabled(int position) {
        if (this.mode == 0) {
            // Header rows are enabled only when frozen is set on this header adapter itself.
            return this.frozen;
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ListAdapter a = (ListAdapter) it.next();
            int count = a.getCount();
            if (position >= count) {
                position -= count;
            } else {
                return a.isEnabled(position);
            }
        }
        return false;
    }

    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }
}
