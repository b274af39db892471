// Stand-in for the screen recorder (a device service): the recording quality choices.
package com.brabevel.yyscreenrecordlibrary.SDK;

public enum QualityEnum {
    /**
     * 1280x720 高清
     */
    HD1280
}
