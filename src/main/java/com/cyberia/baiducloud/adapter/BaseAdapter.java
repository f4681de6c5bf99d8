/*
 * Abstract base for the transfer lists: it ties the pinned-header adapter to IAdapter and holds
 * the hosting TransmissionActivity and a select-all flag. Every method it implements is a no-op or
 * returns 0 or null, and subclasses replace the ones they use.
 */
package com.cyberia.baiducloud.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.pinnedheader.PinnedHeaderAdapter;
import com.cyberia.baiducloud.view.TransmissionActivity;
import com.cyberia.baiducloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends PinnedHeaderAdapter<RecyclerView.ViewHolder> implements IAdapter<T> {
    /**
     * Must be set through setActivity before rows are bound, as subclasses ask it for file-type
     * icons.
     */
    public TransmissionActivity transmissionActivity;
    /**
     * Flipped by a subclass's selectedAll and cleared when one item is unchecked.
     */
    public boolean isSelectedAll = false;

    public void setActivity(TransmissionActivity activity) {
        this.transmissionActivity = activity;
    }

    public abstract boolean selectedAll();

    @Override
    public abstract void setAllData(List<T> list);

    @Override
    public abstract ArrayList<T> getSelectedFile();

    @Override
    public void setListener(OnItemClickListener listener) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void setStatus(int Status) {

    }

    @Override
    public int getStatus() {
        return 0;
    }

    /**
     * No-op here; subclasses rebuild their selection map in it.
     */
    public void initMap() {

    }

}
