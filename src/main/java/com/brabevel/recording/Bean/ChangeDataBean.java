package com.brabevel.recording.Bean;

/**
 * EventBus event: the capture history changed.
 */
public class ChangeDataBean {
}
