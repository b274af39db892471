package com.brabevel.recording.Bean;

/**
 * EventBus event: the elapsed time of the running screen recording.
 */
public class RecordTimeBean {
    private String time;

    public RecordTimeBean(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
