/*
 * Abstract base for transfer-list adapters built on PinnedHeaderAdapter. It gives defaults for
 * every IAdapter operation except setAllData and getSelectedFile, which subclasses must supply
 * along with selectedAll. The defaults create a null view holder, bind nothing, and report zero
 * items and status 0. A subclass therefore has to override onCreateViewHolder, onBindViewHolder
 * and getItemCount to show anything. isSelectedAll and the activity reference are public state
 * that subclasses read and write.
 */
package com.cyberia.hecaicloud.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.pinnedheader.PinnedHeaderAdapter;
import com.cyberia.hecaicloud.view.TransmissionActivity;
import com.cyberia.hecaicloud.viewModel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends PinnedHeaderAdapter<RecyclerView.ViewHolder> implements IAdapter<T>{

    public boolean isSelectedAll = false;
    public TransmissionActivity transmissionActivity;

    public void setActivity(TransmissionActivity activity){
        transmissionActivity=activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void setListener(OnItemClickListener listener){

    }

    public void initMap(){
    }

    @Override
    public abstract void setAllData(List<T> list);

    public void setStatus(int status){}

    public int getStatus() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public abstract ArrayList<T> getSelectedFile();

    public abstract boolean selectedAll();
}
