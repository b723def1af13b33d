/*
 * Stand-in for AdvancedPagerSlidingTabStrip's ViewHolder helper (com.lhh.apst.library), which no registry
 * serves: finds a child view by id and keeps it in the row view's tag, so a reused row is not searched again.
 */
package com.lhh.apst.library;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
