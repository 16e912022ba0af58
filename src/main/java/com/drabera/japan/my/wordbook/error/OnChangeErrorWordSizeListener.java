/*
 * Callback interface that receives an updated error-word count as an int.
 */
package com.drabera.japan.my.wordbook.error;

public interface OnChangeErrorWordSizeListener {
    public void onChange(int size);
}
