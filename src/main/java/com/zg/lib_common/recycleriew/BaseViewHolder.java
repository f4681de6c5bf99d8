package com.zg.lib_common.recycleriew;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for BaseRVAdapter. Child views are looked up by id once and kept, so the setters
 * below can be called on every bind.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public void setViewVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
    }

    /**
     * Shows the drawable as the ImageView's image, so it replaces whatever Glide put there before
     * the row was recycled.
     */
    public void setImageBackground(int id, Drawable drawable) {
        ImageView view = getView(id);
        view.setImageDrawable(drawable);
    }

    public void setImageBackground(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setOnLongClickListener(int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
    }
}
