/*
 * Callback through which the lesson list hands a tapped previewable lesson to its host.
 */
package com.drabera.japan.discover.curriculum.fragment;

import com.drabera.japan.http.entity.discover.CatalogueInfoBean;

public interface OnClickVideoItemListener {
    public void OnClick(CatalogueInfoBean bean);
}
