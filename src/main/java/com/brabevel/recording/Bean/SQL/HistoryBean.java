package com.brabevel.recording.Bean.SQL;

import java.io.Serializable;

/**
 * One capture in the history: a video, a full screenshot or an area screenshot. The id is the
 * file's path, so a file has at most one record.
 */
public class HistoryBean implements Serializable {
    private String historyID;
    private String type;
    private String path;
    private String size;
    private String time;

    public HistoryBean(String historyID, String type, String path, String size, String time) {
        this.historyID = historyID;
        this.type = type;
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public String getHistoryID() {
        return historyID;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /**
     * Readable size text, e.g. "1.5 KB".
     */
    public String getSize() {
        return size;
    }

    /**
     * Time text, e.g. "2026-12-17 20:45:00".
     */
    public String getTime() {
        return time;
    }
}
