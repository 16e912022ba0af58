/*
 * Callback pair for a tap and a long press on the item at a given position.
 */
package com.drabera.japan.my.learningtarget;

abstract class OnClickItemListener {
    abstract void onClick(int position);
    abstract void onLongClick(int position);
}
