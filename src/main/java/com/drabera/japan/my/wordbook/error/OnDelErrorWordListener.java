/*
 * Package-private callback that receives one string on a delete event.
 */
package com.drabera.japan.my.wordbook.error;

interface OnDelErrorWordListener {
    public void onDelete(String s);
}
