/*
 * Abstract RecyclerView adapter base that joins the pinned-header adapter to the IAdapter
 * contract. It gives no-op defaults for status, listener, map setup and row creation, and leaves
 * selection and data loading abstract. It also holds the select-all flag and the hosting activity
 * that subclasses read while binding.
 */
package com.cyberia.tianyicloud.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.pinnedheader.PinnedHeaderAdapter;
import com.cyberia.tianyicloud.view.TransmissionActivity;
import com.cyberia.tianyicloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends PinnedHeaderAdapter<RecyclerView.ViewHolder> implements  IAdapter<T>{

    public boolean isSelectedAll = false;
    /**
     * Set through setActivity before rows bind; DownloadRecyclerAdapter takes file icons from it.
     */
    public TransmissionActivity transmissionActivity;
    public void setActivity(TransmissionActivity transmissionActivity){
        this.transmissionActivity = transmissionActivity;
    }
    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void setListener(OnItemClickListener listener) {

    }
    @Override
    public abstract ArrayList<T> getSelectedFile();

    @Override
    public abstract void setAllData(List<T> data);
    public abstract boolean selectedAll();
    public void initMap(){};

    /**
     * The defaults report zero rows and create no holder, so a subclass that shows rows overrides
     * both.
     */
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
