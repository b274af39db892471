package com.brabevel.recording.wxapi.Bean;

/**
 * EventBus event: the user chose to log in with this device.
 */
public class LoginDevSuccessBean {
    private boolean value;

    public LoginDevSuccessBean(boolean value) {
        this.value = value;
    }
}
