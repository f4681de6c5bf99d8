/*
 * Callbacks a list owner implements to apply drag moves and the drag's end.
 */
package com.ralnorio.simbackup.adapter;

public interface ItemTouchHelperInterface {
    //移动
    void onItemMove(int formPotion, int toPotion);

    //移动完成
    void clearView();
}
