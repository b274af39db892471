/*
 * Callback reporting a success flag together with a description string.
 */
package com.brabevel.recording.AD;

public interface OnBasicListener {
    void result(boolean staus, String des);
}
