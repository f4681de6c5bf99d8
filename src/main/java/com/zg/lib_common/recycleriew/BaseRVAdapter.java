package com.zg.lib_common.recycleriew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDatas. A subclass names its row layout in getItemViewId and fills a row in
 * onBindViewHolder(BaseViewHolder, int). When a listener is set, a tap or long press on a row
 * reaches it, unless the subclass gives that view its own handler.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void OnClick(int position, T data);

        void OnLongClick(int position, T data);
    }

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getItemViewId();

    protected abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemViewId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.OnClick(position, mDatas.get(position)));
            holder.itemView.setOnLongClickListener(v -> {
                listener.OnLongClick(position, mDatas.get(position));
                return true;
            });
        }
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * A null list keeps the current rows.
     */
    public void update(List<T> data) {
        if (data != null) {
            mDatas = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the rows without touching the list that update was given.
     */
    public void clear() {
        mDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
