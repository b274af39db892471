/*
 * Talks to the account and billing service through YYHttpSDK, posting JSON bodies built with Gson
 * and answering each call through a listener. regist sends the device details and saves the
 * returned session id and user. findUserBean and delUser send only the stored session id, which
 * session() builds, while pay merges that id into the order. Results depend on the code the SDK
 * passes back: YYHttpSDK.OK means success, and for findUserBean UNKNOWN_SESSION means logout.
 */
package com.brabevel.recording.wxapi;

import android.content.Context;

import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.AD.OnBasicListener;
import com.brabevel.recording.wxapi.Bean.PayBean;
import com.brabevel.recording.wxapi.Bean.RegistBean;
import com.brabevel.recording.wxapi.Bean.UserBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The account and billing calls. A successful login or refresh stores the user through YYPaySDK.
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();
    /**
     * A single Gson instance handles every call, both to write request bodies and to read the user
     * object out of replies.
     */
    private final Gson mGson = new Gson();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    /**
     * Registers this device with the account service; type is "phone" for a device login or "wx"
     * for a WeChat login.
     */
    public void regist(String type, OnBasicListener listener) {
        Context context = MyApp.getContext();
        RegistBean bean = new RegistBean();
        // dev_id is the app-made id from PhoneUtil.getIMEI, which is created and stored on first
        // use.
        bean.setDev_id(PhoneUtil.getIMEI(context));
        bean.setDev_type("android");
        bean.setDev_brand(PhoneUtil.getBrand());
        bean.setDev_model(PhoneUtil.getModel());
        bean.setDev_os(PhoneUtil.getSystemVersion());
        // Screen size is sent as width x height from MyApp, for example "1080x2340".
        bean.setDev_size(MyApp.mWidth + "x" + MyApp.mHeight);
        bean.setRegist_type(type);
        // loadLabel gives the app's displayed name as the system shows it.
        bean.setBind_app_name(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        bean.setBind_pack_name(context.getPackageName());
        YYHttpSDK.getInstance().post("user/regist", mGson.toJson(bean), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(int code, String msg, String json) {
                if (code == YYHttpSDK.OK) {
                    // The reply has to be a JSON object holding session_id and user. If the text
                    // is not JSON or session_id is missing, this throws and the listener is not
                    // called.
                    JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
                    YYPaySDK.saveUser(context, answer.get("session_id").getAsString(), mGson.fromJson(answer.get("user"), UserBean.class));
                    listener.result(true, msg);
                } else {
                    listener.result(false, msg);
                }
            }
        });
    }

    /**
     * Refreshes the stored user from the service. A session the service no longer knows is
     * logged out here and reported to offLine.
     */
    public void findUserBean(OnBasicListener listener, OnOffLine offLine) {
        Context context = MyApp.getContext();
        // The session is read once before the request and saved back with the refreshed user, so
        // the stored session id stays the same.
        String session = YYPaySDK.getSessionID(context);
        YYHttpSDK.getInstance().post("user/find", session(), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(int code, String msg, String json) {
                if (code == YYHttpSDK.OK) {
                    JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
                    YYPaySDK.saveUser(context, session, mGson.fromJson(answer.get("user"), UserBean.class));
                    listener.result(true, msg);
                } else if (code == YYHttpSDK.UNKNOWN_SESSION) {
                    // Only UNKNOWN_SESSION logs out, and then offLine gets true while listener is
                    // not called; every other failing code reaches listener with false.
                    YYPaySDK.getInstance().loginOut();
                    offLine.result(true);
                } else {
                    listener.result(false, msg);
                }
            }
        });
    }

    /**
     * Deletes the user at the service, then logs out.
     */
    public void delUser(OnBasicListener listener) {
        YYHttpSDK.getInstance().post("user/del", session(), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(int code, String msg, String json) {
                if (code == YYHttpSDK.OK) {
                    // Logout happens only on OK and before the listener is told, so the listener
                    // already sees the logged-out state.
                    YYPaySDK.getInstance().loginOut();
                }
                listener.result(code == YYHttpSDK.OK, msg);
            }
        });
    }

    /**
     * Sends the order to the billing service; a paid order shows in the user's next refresh.
     */
    public void pay(PayBean payBean, OnBasicListener listener) {
        // The PayBean's fields become the order's top-level keys, and session_id is added beside
        // them.
        JsonObject order = mGson.toJsonTree(payBean).getAsJsonObject();
        order.addProperty("session_id", YYPaySDK.getSessionID(MyApp.getContext()));
        YYHttpSDK.getInstance().post("pay/order", order.toString(), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(int code, String msg, String json) {
                // Only the code decides the result; the reply body is not read.
                listener.result(code == YYHttpSDK.OK, msg);
            }
        });
    }

    /**
     * Builds a body that holds only the stored session id under "session_id".
     */
    private String session() {
        JsonObject body = new JsonObject();
        body.addProperty("session_id", YYPaySDK.getSessionID(MyApp.getContext()));
        return body.toString();
    }

    /**
     * findUserBean's offline callback, which it calls only with true, after the logout.
     */
    public interface OnOffLine {
        void result(boolean offLine);
    }
}
