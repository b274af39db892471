// Replacement for the outside picture-picker library: one picked picture.
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    /**
     * 图片文件路径
     */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
