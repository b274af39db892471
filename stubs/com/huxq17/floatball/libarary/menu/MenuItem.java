// Replacement for the outside floating-ball library: one item of the ball's menu.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
    private final Drawable mIcon;

    public MenuItem(Drawable icon) {
        mIcon = icon;
    }

    /**
     * 菜单里显示的图标
     */
    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * 点击菜单项时执行
     */
    public abstract void action();
}
