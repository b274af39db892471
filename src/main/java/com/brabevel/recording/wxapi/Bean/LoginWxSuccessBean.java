package com.brabevel.recording.wxapi.Bean;

/**
 * EventBus event: WeChat answered the login request with success.
 */
public class LoginWxSuccessBean {
}
