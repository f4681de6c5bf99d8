/*
 * Supplies item_process_list rows for ApplicationEntity items. convert sets nothing, so each row
 * shows the layout just as it was inflated.
 */
package com.ralnorio.simbackup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ApplicationEntity;

public class RecoverProgressAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {
    private String percentStr;
    private int percent;
    private int sumCount;

    public RecoverProgressAdapter() {
        super(R.layout.item_process_list);
    }

    /**
     * The bind is empty, so a recycled row keeps whatever its views already show.
     */
    @Override
    protected void convert(BaseViewHolder helper, ApplicationEntity item) {
    }

}
