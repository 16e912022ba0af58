/*
 * Card-stack adapter contract: subclasses give the item count, the card layout and the binding for
 * each position, and three cards show by default.
 */
package com.drabera.japan.base;

import android.view.View;

public abstract class BaseCardAdapter<T> {

	public abstract int getCount();

	public int getVisibleCardCount() {
		return 3; // default show count is 3;
	}

	public abstract void onBindData(int position, View cardview);

	public abstract int getCardLayoutId();

}
