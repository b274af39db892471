// Replacement for the outside floating-ball library: the EventBus event that starts (true) or
// stops (false) the recording state.
package com.huxq17.floatball.libarary.menu;

public class StartRecordBean {
    private final boolean value;

    public StartRecordBean(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}
