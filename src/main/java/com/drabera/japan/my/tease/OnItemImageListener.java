/*
 * Callbacks from the image grid: add, enlarge or delete an image.
 */
package com.drabera.japan.my.tease;

import com.drabera.japan.http.param.my.ImageItemBean;

interface OnItemImageListener {

    void onAddImg();

    void onShowBigImg(ImageItemBean file);

    void onDelete(int position);

}
