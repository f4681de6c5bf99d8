package com.zg.lib_common.pinnedheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses decide through isPinnedPosition which adapter positions act as pinned headers.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract boolean isPinnedPosition(int position);

    /**
     * Creates a new ViewHolder to represent a Pinned header item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // By default the pinned header reuses the ordinary holder for its view type, so it looks
        // the same as its row in the list.
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * Updates the contents of the Pinned header item at the given
     * position in the data set.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    public void onBindPinnedViewHolder(VH holder, int position) {
        // By default the pinned copy is bound exactly like the list item at that position.
        onBindViewHolder(holder, position);
    }
}
