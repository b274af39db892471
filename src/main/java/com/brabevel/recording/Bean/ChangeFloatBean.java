package com.brabevel.recording.Bean;

/**
 * EventBus event: the floating ball was shown or hidden.
 */
public class ChangeFloatBean {
    private boolean value;

    public ChangeFloatBean(boolean value) {
        this.value = value;
    }
}
