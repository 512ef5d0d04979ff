/*
 * Contract for moving an item between two positions, which returns a boolean, and for dismissing
 * one item.
 */
package com.torlalio.android.interfaces;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
