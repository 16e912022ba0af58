/*
 * Callback fired when a card's front is tapped, before it flips over.
 */
package com.drabera.japan.my.wordbook.newword;

interface OnPageClickListener {
    public void OnClick();
}
