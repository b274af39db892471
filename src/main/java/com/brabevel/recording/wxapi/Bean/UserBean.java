/*
 * Holds a user's full record. It repeats the registration fields of RegistBean under the same
 * names and types, then adds membership status, point and money balances, the last device and
 * address seen, and a free remark. Like RegistBean, it has only the implicit constructor and is
 * filled through setters. Because it is not derived from RegistBean, values must be copied across
 * field by field when one is built from the other.
 */
package com.brabevel.recording.wxapi.Bean;

public class UserBean {
    //用户基础信息
    private String dev_id;
    private String dev_type;
    private String dev_brand;
    private String dev_model;
    private String dev_os;
    private String dev_size;
    private String regist_type;
    private String bind_app_name;
    private String bind_pack_name;
    private String bind_app_version;
    private String bind_app_store;
    private String bind_admin_id;
    private String bind_admin_name;
    private String bind_phone;
    private String bind_wx_id;
    private String bind_email;
    private String user_name;
    private String user_password;
    private String user_img_url;
    //用户的等级变化
    private String vip_level;
    private String vip_start_time;
    private String vip_end_time;
    /**
     * As a primitive int, this defaults to 0 when never set, so an unset flag cannot be told apart
     * from an explicit 0.
     */
    private int is_vip;
    //用户的积分
    private int user_point;
    private String user_money;
    //用户的设备信息
    private String last_dev;
    private String last_ip;
    //用户的其他信息
    private String remark;

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getDev_brand() {
        return dev_brand;
    }

    public void setDev_brand(String dev_brand) {
        this.dev_brand = dev_brand;
    }

    public String getDev_model() {
        return dev_model;
    }

    public void setDev_model(String dev_model) {
        this.dev_model = dev_model;
    }

    public String getDev_os() {
        return dev_os;
    }

    public void setDev_os(String dev_os) {
        this.dev_os = dev_os;
    }

    public String getDev_size() {
        return dev_size;
    }

    public void setDev_size(String dev_size) {
        this.dev_size = dev_size;
    }

    public String getRegist_type() {
        return regist_type;
    }

    public void setRegist_type(String regist_type) {
        this.regist_type = regist_type;
    }

    public String getBind_app_name() {
        return bind_app_name;
    }

    public void setBind_app_name(String bind_app_name) {
        this.bind_app_name = bind_app_name;
    }

    public String getBind_pack_name() {
        return bind_pack_name;
    }

    public void setBind_pack_name(String bind_pack_name) {
        this.bind_pack_name = bind_pack_name;
    }

    public String getBind_app_version() {
        return bind_app_version;
    }

    public void setBind_app_version(String bind_app_version) {
        this.bind_app_version = bind_app_version;
    }

    public String getBind_app_store() {
        return bind_app_store;
    }

    public void setBind_app_store(String bind_app_store) {
        this.bind_app_store = bind_app_store;
    }

    public String getBind_admin_id() {
        return bind_admin_id;
    }

    public void setBind_admin_id(String bind_admin_id) {
        this.bind_admin_id = bind_admin_id;
    }

    public String getBind_admin_name() {
        return bind_admin_name;
    }

    public void setBind_admin_name(String bind_admin_name) {
        this.bind_admin_name = bind_admin_name;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    public String getBind_wx_id() {
        return bind_wx_id;
    }

    public void setBind_wx_id(String bind_wx_id) {
        this.bind_wx_id = bind_wx_id;
    }

    public String getBind_email() {
        return bind_email;
    }

    public void setBind_email(String bind_email) {
        this.bind_email = bind_email;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    /**
     * The setter accepts any int, not only 0 or 1.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Adding points through this setter can overflow int silently. For example, Integer.MAX_VALUE
     * plus 1 wraps to a negative number.
     */
    public int getUser_point() {
        return user_point;
    }

    public void setUser_point(int user_point) {
        this.user_point = user_point;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getLast_dev() {
        return last_dev;
    }

    public void setLast_dev(String last_dev) {
        this.last_dev = last_dev;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
