// Stand-in for the image-slider widget (com.smarteist.autoimageslider): the adapter that makes the slider's pages.
package com.smarteist.autoimageslider;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * This adapter is not a PagerAdapter, unlike the library's, and recycles no view holders.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    private final DataSetObservable observable = new DataSetObservable();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    public void notifyDataSetChanged() { observable.notifyChanged(); }

    void registerObserver(DataSetObserver o) { observable.registerObserver(o); }

    void unregisterObserver(DataSetObserver o) { observable.unregisterObserver(o); }
}
