/*
 * Stand-in for the outside HTTP library com.brabevel.yyhttplibrary and for the account and billing
 * server behind it. The server's part runs on the device: it keeps the registered users in the
 * app's private storage and answers each call as the server would, with an HTTP-like code. It is
 * a billing stand-in too, and every payment answers unpaid (402).
 */
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

public class YYHttpSDK {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int UNKNOWN_SESSION = 401;
    public static final int UNPAID = 402;

    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mVersion;
    private String mDeviceId;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, String version, String deviceId) {
        mContext = context.getApplicationContext();
        mVersion = version;
        mDeviceId = deviceId;
    }

    /**
     * Sends the JSON body to the api; the answer reaches the listener on the main thread.
     * Apis: "user/regist" (a registration; answers {"session_id", "user"}), "user/find" and
     * "user/del" ({"session_id"}; find answers {"user"}), "pay/order" (an order with its
     * "session_id").
     */
    public void post(String api, String json, OnHttpListener listener) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        JsonObject answer = new JsonObject();
        int code = serve(api, body, answer);
        String msg = code == OK ? "成功" : code == UNKNOWN_SESSION ? "登录信息已过期" : code == UNPAID ? "订单未支付" : "请求错误";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.result(code, msg, answer.toString());
            }
        });
    }

    private int serve(String api, JsonObject body, JsonObject answer) {
        SharedPreferences db = mContext.getSharedPreferences("yyhttp_server", Context.MODE_PRIVATE);
        if (api.equals("user/regist")) {
            String devId = body.get("dev_id").getAsString();
            JsonObject user = db.contains("user_" + devId)
                    ? JsonParser.parseString(db.getString("user_" + devId, "")).getAsJsonObject() : newUser(body);
            user.addProperty("regist_type", body.get("regist_type").getAsString());
            if (body.get("regist_type").getAsString().equals("wx") && !user.has("user_name")) {
                // the WeChat profile is not reachable here: the user gets a plain name
                user.addProperty("user_name", "微信用户");
            }
            user.addProperty("last_dev", mDeviceId);
            String session = UUID.randomUUID().toString();
            db.edit().putString("user_" + devId, user.toString()).putString("session_" + session, devId).apply();
            answer.addProperty("session_id", session);
            answer.add("user", user);
            return OK;
        }
        String devId = db.getString("session_" + body.get("session_id").getAsString(), null);
        if (devId == null || !db.contains("user_" + devId)) {
            return UNKNOWN_SESSION;
        }
        switch (api) {
            case "user/find":
                answer.add("user", JsonParser.parseString(db.getString("user_" + devId, "")));
                return OK;
            case "user/del":
                db.edit().remove("user_" + devId).apply();
                return OK;
            case "pay/order":
                return UNPAID;
            default:
                return BAD_REQUEST;
        }
    }

    private JsonObject newUser(JsonObject regist) {
        JsonObject user = regist.deepCopy();
        user.addProperty("bind_app_version", mVersion);
        user.addProperty("vip_level", "0");
        user.addProperty("is_vip", 0);
        user.addProperty("vip_end_time", "");
        return user;
    }

    public interface OnHttpListener {
        void result(int code, String msg, String json);
    }
}
