/*
 * Drives long-press drag reordering of a RecyclerView through ItemTouchHelper and passes each step
 * to an ItemTouchHelperInterface. A drag starts on long press, and onSelectedChanged turns the
 * picked row gray and vibrates. onMove reports each position swap as the row crosses its
 * neighbours. clearView then restores the row and tells the listener the gesture has ended, so it
 * can keep the final order. Swipe is never enabled.
 */
package com.ralnorio.simbackup.adapter;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ItemTouchHelperInterface mTouchHelperInterface;
    private Context mContext;

    public ItemTouchHelperCallback(Context context,ItemTouchHelperInterface touchHelperInterface) {
        mTouchHelperInterface=touchHelperInterface;
        mContext = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //在这里来区分是列表还是Gridlayout
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Any LinearLayoutManager allows only vertical drag, and that includes
            // GridLayoutManager because it extends LinearLayoutManager.
            final int dragFlags = ItemTouchHelper.UP |  ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            //为了用更方便的方法来实现拖拽、侧滑
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        // Any other layout manager allows neither drag nor swipe, so its rows never move.
        return makeMovementFlags(0, 0);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //侧滑
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
        //在目标坐标中继续拖拽，会不断触发这个方法
        //拖拽item
        LogUtils.e("=====fromPosition====="+viewHolder.getAdapterPosition()+"=====toPosition====="+target.getAdapterPosition());
        // Positions are read fresh on each call, so dragging a row down three places gives three
        // calls such as 0→1, 1→2, 2→3. Returning true tells ItemTouchHelper the move was applied,
        // so the drag keeps going.
        mTouchHelperInterface.onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        return true;

    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        //状态改变了
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            // Swipe flags are zero, so a non-idle state here is a drag, and ItemTouchHelper passes
            // a non-null holder for it.
            viewHolder.itemView.setBackgroundColor(Color.GRAY);
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
            // A short 70 ms buzz gives feedback when the drag starts; this call needs the VIBRATE
            // permission.
            vibrator.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //相当于setOnTouchListener中的ACTION_UP、ACTION_CANCEL
        super.clearView(recyclerView, viewHolder);
        // Color 0 is fully transparent, which removes the gray set when the drag began; this runs
        // after super so the default cleanup comes first.
        viewHolder.itemView.setBackgroundColor(0);
        //拖动完成更新集合顺序
        mTouchHelperInterface.clearView();
    }
}
