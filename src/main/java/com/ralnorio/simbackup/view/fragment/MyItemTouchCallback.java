/*
 * Lets the user reorder the home recent list by dragging items up or down, with swiping turned
 * off. Each `onMove` swaps two entries in a sequence array loaded with `FileUtils`, saves the
 * array back, and tells the adapter the item moved. The device vibrates briefly whenever a drag or
 * swipe begins.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.adapter.HomeRecentAdapter;
import com.zg.lib_common.FileUtils;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Used only by `onSwiped` to report a removed row.
     */
    private final HomeRecentAdapter adapter;
    private Context mContext;

    public MyItemTouchCallback(Context context,HomeRecentAdapter adapter) {
        this.adapter = adapter;
        this.mContext = context;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        recyclerView.getLayoutManager();
        // 只允许上下拖拽，不允许侧滑
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // 交换并保存排列顺序
        int[] framentSequenceArray = FileUtils.getFramentSequenceArray(mContext, 5);
        int fromPositionInFile = framentSequenceArray[fromPosition];
        int toPositionInFile = framentSequenceArray[toPosition];
        framentSequenceArray[fromPosition] = toPositionInFile;
        framentSequenceArray[toPosition] = fromPositionInFile;

        FileUtils.saveFramentSequenceArray(mContext,framentSequenceArray);

        // This call only moves the row on screen; the adapter's own list is not reordered here.
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        final int position = viewHolder.getAdapterPosition();
        // 滑动删除
        switch (direction) {
            // Only an END swipe is handled, and it just notifies the removal.
            case ItemTouchHelper.END: {
                adapter.notifyItemRemoved(position);
                break;
            }
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Vibrates for 70 ms when entering a drag or swipe state, but not when returning to idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
