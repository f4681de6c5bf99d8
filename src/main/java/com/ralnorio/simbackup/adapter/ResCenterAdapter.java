/*
 * Renders resource-center sections, each a header over its own nested RecyclerView whose adapter
 * depends on the section type. It also keeps app rows' installed flag current. The owner calls
 * initReceiver to hear package installs and removals and unregisterReceiver to stop. For each
 * broadcast, the package name is matched against the APK at each app row's URL. Matching rows get
 * the new flag, and the sections holding them are redrawn. getApkItemData gathers the rows of
 * every type "1" section for that lookup.
 */
package com.ralnorio.simbackup.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.RecyclerViewStopScrollHelp;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ResCenterAdapter extends BaseQuickAdapter<ResCenterItemEntity.DataBean, BaseViewHolder> {

    private ResCenterMoreApkAdapter mApkAdapter;
    private ResCenterMoreGameAdapter mGameAdapter;
    private ResCenterMoreVideoAdapter mVideoAdapter;
    private ResCenterMoreAudioAdapter mAudioAdapter;
    private ResCenterADAdapter mADAdapter;


    /**
     * 当前item的position
     */
    private int position = -1;
    /**
     * 广播是否监听
     */
    private boolean isRegisterReceiver;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry a package: URI, so the scheme-specific part is the bare package
            // name; package:com.example.app gives com.example.app.
            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED://安装应用的广播
                    setAppInstalled(intent.getData().getSchemeSpecificPart(), true);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED://卸载应用的广播
                    setAppInstalled(intent.getData().getSchemeSpecificPart(), false);
                    break;
                default:
                    break;
            }
        }
    };

    public int getPosition() {
        return position;
    }

    public ResCenterAdapter() {
        super(R.layout.res_center_item_head);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ResCenterItemEntity.DataBean item) {
        holder.setText(R.id.tv_head_title, item.getName());
        RecyclerView itemRv = holder.getView(R.id.res_center_item_rcv);
        ((SimpleItemAnimator) itemRv.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerViewStopScrollHelp.stopRun(getContext(), itemRv);
        // Type "2" sections hide the header's "more" view and all other types show it.
        // String.valueOf lets the type be compared as text.
        if (String.valueOf(item.getType()).equals("2")) {
            holder.setGone(R.id.tv_head_more, true);
        } else {
            holder.setGone(R.id.tv_head_more, false);
        }

        // Types "1", "3", "5" and "4" get app, game, video and audio adapters. A new one is created
        // on every bind, and the field keeps only the last one bound.
        switch (String.valueOf(item.getType())) {
            case "1":
                mApkAdapter = new ResCenterMoreApkAdapter();
                itemRv.setAdapter(mApkAdapter);
                mApkAdapter.setList(item.getResourceList());
                break;
            case "3":
                mGameAdapter = new ResCenterMoreGameAdapter();
                itemRv.setAdapter(mGameAdapter);
                mGameAdapter.setList(item.getResourceList());
                break;
            case "5":
                mVideoAdapter = new ResCenterMoreVideoAdapter();
                itemRv.setAdapter(mVideoAdapter);
                mVideoAdapter.setList(item.getResourceList());
                break;
            case "4":
                mAudioAdapter = new ResCenterMoreAudioAdapter();
                itemRv.setAdapter(mAudioAdapter);
                mAudioAdapter.setList(item.getResourceList());
                break;
            default:
                // An unknown type clears the adapter, so a recycled view does not keep a previous
                // section's rows.
                itemRv.setAdapter(null);
                break;
        }

    }

    public ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> getApkItemData() {
        ArrayList<ResCenterItemEntity.DataBean.ResourceListBean> data = new ArrayList<>();
        for (ResCenterItemEntity.DataBean item : getData()) {
            // Sections whose resource list is null are skipped.
            if (String.valueOf(item.getType()).equals("1") && item.getResourceList() != null) {
                data.addAll(item.getResourceList());
            }
        }
        return data;
    }

    /**
     * The app rows whose APK is this package take its install state, and their sections are redrawn.
     */
    private void setAppInstalled(String packageName, boolean installed) {
        for (ResCenterItemEntity.DataBean.ResourceListBean bean : getApkItemData()) {
            // getApkInfo reads package info from the file at the row's URL. A null result means no
            // info could be read, and the row is left alone.
            AppUtils.AppInfo info = AppUtils.getApkInfo(bean.getResUrl());
            if (info != null && packageName.equals(info.getPackageName())) {
                bean.setAppInstalled(installed);
                // -1 is passed as the position because notifyApkItemDataChanged finds the section
                // from the row itself.
                notifyApkItemDataChanged(-1, bean);
            }
        }
    }


    public void initReceiver() {
        if (!isRegisterReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            // The "package" data scheme is required because these broadcasts carry package: URIs,
            // and a filter with actions alone would not match them. Registration is on the
            // adapter's context.
            getContext().registerReceiver(receiver, filter);
            isRegisterReceiver = true;
        }
    }

    public void unregisterReceiver() {
        try {
            if (null != receiver && isRegisterReceiver) {
                // The flag is cleared before unregistering, so it stays false even if the call
                // throws. The IllegalArgumentException raised for a receiver that is not
                // registered is only logged.
                isRegisterReceiver = false;
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws the section that holds the given row.
     */
    public void notifyApkItemDataChanged(int position, ResCenterItemEntity.DataBean.ResourceListBean data) {
        // The position argument is not read. Every section whose list contains the row is redrawn,
        // offset by the header count because notifyItemChanged takes adapter positions. For
        // example, with one header, a match at data index 2 redraws adapter position 3.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getResourceList() != null && getData().get(i).getResourceList().contains(data)) {
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

}
