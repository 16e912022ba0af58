/*
 * Callback for a request to delete one book, given its id and list position.
 */
package com.drabera.japan.word;

/**
 * 监听删除某一条日语单词本记录
 */

interface OnDelErrorWordListener {

    void onDelete(String bid, int pos);

}
