// Replacement for the outside permission library: the callback of a permission request.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    /**
     * @param granted 是否已授权
     * @param des     结果说明
     */
    void result(boolean granted, String des);
}
