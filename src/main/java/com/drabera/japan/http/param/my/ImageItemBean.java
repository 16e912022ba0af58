/*
 * Wraps one picked image file, fixed at construction because the class has no setter.
 */
package com.drabera.japan.http.param.my;

import java.io.File;

/**
 * 吐槽——已选图片
 */

public class ImageItemBean {
    private File file;

    public ImageItemBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
