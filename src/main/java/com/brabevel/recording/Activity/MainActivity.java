/*
 * Main screen of the app: a tabbed pager of history lists plus a side drawer holding account,
 * membership, settings and image-tool entries. onCreate binds every view, wires the drawer
 * listeners, builds the pager and then matches the floating-window switch to the current
 * permission. onResume refreshes the drawer, either through a server lookup (findUserBean) or
 * straight from locally stored account data (freshView). The persisted float-record flag in
 * DataUtil is shared state: onCreate, onResume, the EventBus handler and the switch listener all
 * read it or write it. Views must be bound by initView before initSetting and setViewPager touch
 * them.
 */
package com.brabevel.recording.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.imageninecutsdk.YYNineCutSDK;
import com.brabevel.recording.AD.ADSDK;
import com.brabevel.recording.AD.MyApp;
import com.brabevel.recording.AD.OnBasicListener;
import com.brabevel.recording.Bean.ChangeFloatBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.R;
import com.brabevel.recording.Util.ActivityUtil;
import com.brabevel.recording.Util.DataUtil;
import com.brabevel.recording.Util.DebugUtli;
import com.brabevel.recording.Util.LayoutDialogUtil;
import com.brabevel.recording.wxapi.AboutUsActivity;
import com.brabevel.recording.wxapi.DelUserActivity;
import com.brabevel.recording.wxapi.HttpUtilXYPro;
import com.brabevel.recording.wxapi.LoginActivity;
import com.brabevel.recording.wxapi.PayVIPActivity;
import com.brabevel.recording.wxapi.PhoneUtil;
import com.brabevel.recording.wxapi.YYPaySDK;
import com.brabevel.tablayout.YYTabLayout;
import com.brabevel.yyaddphonebgsdk.YYAddPhoneBgFrameSDK;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with the default EventBus in onCreate and unregisters in onDestroy, so ChangeFloatBean
 * events reach it only while it exists.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private MyNameDetailView mIdPower;
    private Intent           mIntent;
    private ScrollView       mIdScrollvewi;
    private LinearLayout     mIdLeft;
    private DrawerLayout     mIdDrawlayout;
    private ImageView        mTopLeft;
    private ImageView        mTopSetting;
    private LinearLayout     mIdTipLayout;
    private TextView         mIdTipMsg;
    private LinearLayout     mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView         mIdUserName;
    private TextView         mIdUserId;
    private ImageView        mIdUserIdCopy;
    private LinearLayout     mIdUserIdLayout;
    private TextView         mIdOfftime;
    private ImageView        mIdVipYes;
    private RelativeLayout   mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View             mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private TextView         mIdBtExit;
    private MyNameDetailView mIdLoginOut;
    private LinearLayout     mIdLoginLayout;
    private YYTabLayout      mIdTbLine;
    private ViewPager        mIdViewPager;
    /**
     * Parallel to mTitleArray: index i of one belongs with index i of the other. Both are filled
     * only in setViewPager, and the pager adapter reads them directly.
     */
    private List<Fragment>   mFragments;
    private String[]         mTitleArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initSetting and setViewPager dereference fields that initView assigns, so
        // initView must run first.
        initView();
        initSetting();
        initFirstData();
        // In non-debug builds a failed YYSDK signature check with SignEnum.hao makes the app exit
        // through MyApp.
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.hao)) {
            MyApp.getInstance().exit();
        }
        setViewPager();
        //判断权限和服务是否开启
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getFloatRecord(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
        } else {
            DataUtil.setFloatRecord(MyApp.getContext(), false);
        }

        //测试代码
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLoginLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, yyfloatrecordYYUserActivity001.class);
                    ActivityUtil.skipActivity(MainActivity.this, yyfrecordBaseSetActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Clears the first-launch flag once. On later launches the flag is already false, so nothing
     * is written.
     */
    private void initFirstData() {
        if (DataUtil.getFisrtData(MyApp.getContext())) {
            DataUtil.setFisrtData(MyApp.getContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ADSDK.mIsGDT is set, the login, logout and delete-account entries are hidden and no
        // user data is loaded. Otherwise they are shown and getUserData may then hide some of them
        // again through freshView.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
        // The tip banner is shown only while the background-popup permission is missing. Tapping
        // it opens the steps dialog in onClick.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        // The switch is re-read from the persisted flag on every resume, because the flag can
        // change while the activity is not in front.
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    /**
     * The event's contents are ignored; it only triggers a re-read of DataUtil. Whoever posts it
     * must update the flag first. MAIN thread mode keeps the view update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFloatBean floatBean) {
        if (DataUtil.getFloatRecord(MyApp.getContext())) {
            mIdPower.setChecked(true);
        } else {
            mIdPower.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding a reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Returns the installed versionName, or "" if the package lookup throws.
     */
    private String getVersion() {
        try {
            PackageManager packageManager = this.getPackageManager();
            String         packageName    = this.getPackageName();
            PackageInfo    info           = packageManager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void setViewPager() {
        // When nowCheckVersion starts with "MI11", only the full-screen screenshot list is shown
        // under one title and the tab strip is hidden. Otherwise there are three pages. Fragments
        // and titles are added in the same order so that each title matches its page.
        if (ADSDK.nowCheckVersion.startsWith("MI11")) {
            mFragments = new ArrayList<>();
            mFragments.add(new Fragment_PngFull(this));
            List<String> titleList = new ArrayList<>();
            titleList.add("截图历史");
            mTitleArray = titleList.toArray(new String[titleList.size()]);
            mIdTbLine.setVisibility(View.GONE);
        } else {
            mIdTbLine.setVisibility(View.VISIBLE);
            mFragments = new ArrayList<>();
            mFragments.add(new Fragment_Video(this));
            mFragments.add(new Fragment_PngFull(this));
            mFragments.add(new Fragment_PngRect(this));
            List<String> titleList = new ArrayList<>();
            titleList.add("录屏记录");
            titleList.add("全屏截图");
            titleList.add("区域截图");
            mTitleArray = titleList.toArray(new String[titleList.size()]);
        }
        // The adapter is created only after both lists are built, because getCount and
        // getPageTitle read them straight away.
        mIdViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setMethod(mIdViewPager, mIdTbLine);
    }

    /**
     * The parameters shadow the fields of the same name. Both callbacks are empty, so the tab
     * layout only links the titles to the pager.
     */
    private void setMethod(ViewPager mIdViewPager, YYTabLayout mIdTbLine) {
        mIdTbLine.setData(mTitleArray, mIdViewPager, new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int index) {
            }

            @Override
            public void selectAgain(int index) {
            }
        });
    }

    private void initView() {
        mIdTbLine = findViewById(R.id.id_tb_line);
        mIdViewPager = findViewById(R.id.id_view_pager);

        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mTopLeft = findViewById(R.id.top_left);
        mTopSetting = findViewById(R.id.top_setting);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mTopLeft.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout.setOnClickListener(this);
        mIdPower = findViewById(R.id.id_power);
        mIdPower.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            // With the op permission, the choice is persisted and the floating window is shown or
            // hidden to match. Without it, openOp is called to ask for the permission and the
            // switch is forced back off, leaving the flag unchanged.
            @Override
            public void onChecked(boolean checked) {
                if (YYPerUtils.hasOp()) {
                    if (checked) {
                        DataUtil.setFloatRecord(MyApp.getContext(), true);
                    } else {
                        DataUtil.setFloatRecord(MyApp.getContext(), false);
                    }
                    MyApp.getInstance().showFloat(checked);
                } else {
                    YYPerUtils.openOp();
                    mIdPower.setChecked(false);
                }
            }
        });

        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);

        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);


        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);

        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
        // The share entries and the two image-tool buttons all route their clicks to this
        // activity's onClick.
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);

        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mBtBg = findViewById(R.id.bt_bg);
        mBtNine = findViewById(R.id.bt_nine);

        mBtBg.setOnClickListener(this);
        mBtNine.setOnClickListener(this);
    }

    /**
     * Instance fields declared after initView; their position has no effect, and initView assigns
     * them.
     */
    private LinearLayout mBtNine;
    private LinearLayout mBtBg;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_nine:
                // A click is allowed for VIP users, or while the history table holds at most 3
                // records. For example, 3 saved records still open the tool, while 4 show the
                // membership prompt. searchAll loads every row just to count them.
                if (YYPaySDK.getVip(MyApp.getContext()) || HistoryBeanSqlUtil.getInstance().searchAll().size() <= 3) {
                    nineMethod();
                } else {
                    YYPaySDK.checkVIP(MainActivity.this, "请开通会员后再使用哦！");
                }
                break;
            case R.id.bt_bg:
                // Same gate as the nine-cut tool. Each successful run of bgMethod adds a history
                // row, which moves a non-VIP user toward the limit.
                if (YYPaySDK.getVip(MyApp.getContext()) || HistoryBeanSqlUtil.getInstance().searchAll().size() <= 3) {
                    bgMethod();
                } else {
                    YYPaySDK.checkVIP(MainActivity.this, "请开通会员后再使用哦！");
                }
                break;
            case R.id.top_setting:
                // The popup position maps to this array's order: 0 clears history after
                // confirmation, 1 exits the app.
                String[] items = {"清空历史", "退出系统"};
                YYSDK.getInstance().showPopup(this, items, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String tag) {
                        switch (position) {
                            case 0:
                                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您确定要清空历史记录么？", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean state) {
                                        // Only the confirm button (state true) deletes; cancelling
                                        // leaves history untouched.
                                        if (state) {
                                            HistoryBeanSqlUtil.getInstance().delAll();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                MyApp.getInstance().exit();
                                break;
                        }
                    }
                });
                break;
            case R.id.top_left:
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.id_tip_layout:
                // The dialog lists manual steps, and its result callback opens the system settings
                // page for this app's package.
                LayoutDialogUtil.showSureDialog(this, true, "开启步骤", "1.找到【权限管理】\n2.找到【后台弹出窗口】\n3.打开【权限】，然后开启即可\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean state) {
                        YYPerUtils.gotoSettingByPackName(MainActivity.this, getPackageName());
                    }
                });
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(MainActivity.this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                break;
            default:
                break;
        }
    }

    private void nineMethod() {
        // The chain is: storage permission with a stated purpose, then a single-photo pick (count
        // 1), then the nine-cut editor on that photo's path. The pick result is read at index 0.
        // On success only a toast is shown; the width, height and bitmaps are not used here.
        YYPerUtils.sdMIThree(MainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean state, String msg) {
                if (state) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            YYNineCutSDK.getInstance().start(MainActivity.this, photos.get(0).path, new YYNineCutSDK.OnCutListener() {
                                @Override
                                public void result(boolean state, int w, int h, List<Bitmap> bitmaps) {
                                    if (state) {
                                        ToastUtil.success("已保存到手机相册中");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });

    }

    /**
     * Same permission and single-photo chain as nineMethod, but it hands the photo to the frame
     * SDK, which reports back a result path.
     */
    private void bgMethod() {
        YYPerUtils.sdMIThree(MainActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean state, String msg) {
                if (state) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            YYAddPhoneBgFrameSDK.getInstance().start(MainActivity.this, photos.get(0).path, new YYAddPhoneBgFrameSDK.OnFrameListener() {
                                @Override
                                public void result(boolean state, String path) {
                                    if (state) {
                                        // A successful result is recorded in history with type
                                        // "full" and then displayed. That row counts toward the
                                        // free-use limit checked in onClick.
                                        HistoryBeanSqlUtil.getInstance().addImg(path, "full");
                                        MyApp.getInstance().showImg(MainActivity.this, path);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });
    }

    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkLogin returns true the click stops here; only a false result continues
                // to PayVIPActivity.
                if (YYPaySDK.getInstance().checkLogin(MainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login area just calls checkLogin and ignores what it returns.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });
        // The version label comes from PhoneUtil.getVersion, not from this class's getVersion.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows in mIdUserId, so
                // the copied ID matches the displayed one.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });
        /**
         * 注销用户
         */
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 关于我们
         */
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 退出登录
         */
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean state) {
                        // After loginOut, freshView re-reads the session ID, so the drawer shows
                        // whatever account state loginOut leaves behind.
                        if (state) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 服务协议
         */
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The shared mIntent field is rebuilt on each click. The page URL is ADSDK.HOST
                // plus a fixed path, and WebViewActivity receives it in the "url" extra.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 隐私政策
         */
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 检查版本更新
         */
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // No check is performed; the entry always shows the same toast.
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 问题反馈
         */
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
        /**
         * 分享应用
         */
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean checked) {
            }
        });
    }


    //联网且已登录时从服务器刷新用户信息，否则直接刷新界面
    private void getUserData() {
        // A server refresh needs both a connection and a non-empty session ID. If either is
        // missing, the drawer is drawn only from stored data.
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();

        }
    }

    /**
     * 实时检测是否联网
     *
     * @param context 上下文
     * @return true 已联网 或者false 未联网
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns the active network's isAvailable.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    void findUserBean() {
        // freshView runs before the request so stored data shows at once. It runs again in the
        // result callback whatever the outcome, picking up any updated values.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean state, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean state) {
                // When the offline callback reports true, the drawer is refreshed and an
                // expired-login dialog is shown. Confirm starts LoginActivity, cancel exits the
                // app.
                if (state) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean state) {
                            if (state) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Three choices in turn: session present or not; WeChat login (nickname and avatar) or device
     * login (brand and model with the app icon); VIP or normal user. Any exception is printed and
     * swallowed, so a failure can leave the drawer partly updated.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    // Brand and model are joined with a carriage return, not a newline.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    // The first setVisibility is overridden straight away: the expiry line ends up
                    // hidden when ADSDK.mIsGDT is set and visible otherwise.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry value starting with "21" is shown as a permanent membership
                    // instead of the raw value; any other value is shown as-is after the label.
                    if (offTime.startsWith("21")) {
                        mIdOfftime.setText("到期时间：永久会员");
                    } else {
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the ID row, VIP badge, buy entry, logout and delete-account entries
                // are all hidden, and a login prompt with its own image takes their place.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开应用市场app详情页
     */
    public void openByMarket(Context mContext, String pkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //默认方式发送邮件
    private void sendMail() {
        try {
            // ACTION_SENDTO with mailto data only matches mail apps. When none is installed,
            // startActivity throws and the catch shows a warning toast.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // The body combines labels from string resources with device brand, model, Android
            // version and the PhoneUtil ID. The subject is a label plus the app version.
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getVersion());
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(emailIntent);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Shares plain text containing a store link built from this app's package name, through a
        // system chooser titled with the share label.
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 复制字符串
     */
    public void setCopyText(Context context, String msg) {
        try {
            // Puts msg on the clipboard as plain text with a fixed label. Any failure is only
            // printed, yet the caller still shows its success toast.
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", msg);
            myClipboard.setPrimaryClip(myClip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the fragments built in setViewPager rather than creating new ones. Page count, titles
     * and items all come from the two parallel fields, so both must be set before the adapter is
     * attached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only while mTitleArray and mFragments have the same length, as setViewPager
            // builds them.
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
