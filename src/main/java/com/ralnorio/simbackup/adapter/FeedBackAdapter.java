/*
 * Binds each FeedBackEntity as one item_rcv_feedback row showing its name; the entity's selection
 * flag drives the label's selected state and switches its text colour between two fixed colours.
 */
package com.ralnorio.simbackup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.FeedBackEntity;

import org.jetbrains.annotations.NotNull;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackEntity, BaseViewHolder> {

    public FeedBackAdapter() {
        super(R.layout.item_rcv_feedback);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FeedBackEntity feedBackEntity) {
        baseViewHolder.setText(R.id.tv_sel_name,feedBackEntity.getName());
        // Both branches set the selected state and the colour because a recycled row keeps
        // whatever the previous entity left on it.
        if(feedBackEntity.isSelStatus()){
            baseViewHolder.getView(R.id.tv_sel_name).setSelected(true);
            baseViewHolder.setTextColor(R.id.tv_sel_name,getContext().getResources().getColor(R.color.color_FFFFFF));
        }else{
            baseViewHolder.setTextColor(R.id.tv_sel_name,getContext().getResources().getColor(R.color.color_515A6E));
            baseViewHolder.getView(R.id.tv_sel_name).setSelected(false);
        }
    }
}
