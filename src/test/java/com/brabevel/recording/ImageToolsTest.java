/*
 * Tests the picture tools launched from the main screen. The nine-cut screen splits a picked
 * picture into tiles and saves them to the media store; the background frame draws the picture on
 * a chosen background and records it as a full screenshot. pick answers the main screen's content
 * request with a file URI of a newly saved 600 by 900 picture, so each tool test clicks its button
 * before picking. Other tests check the gate that sends the user to login or to the VIP offer once
 * the history holds more than three records, and test NineUtils.splitBitmap on its own.
 */
package com.brabevel.recording;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.imageninecutsdk.CutTypeEnum;
import com.brabevel.imageninecutsdk.NineUtils;
import com.brabevel.imageninecutsdk.YYNineCutActivity;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.Util.ImgUtil;
import com.brabevel.recording.wxapi.HttpUtilXYPro;
import com.brabevel.recording.wxapi.LoginActivity;
import com.brabevel.recording.wxapi.PayVIPActivity;
import com.brabevel.yyaddphonebgsdk.YYImageAddPhoneBgActivity;
import com.brabevel.yypermissionlibrary.SDK.YYPerActivity;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageToolsTest extends AppTest {
    /**
     * receiveResult hands the result to the started request equal to this intent, so its action
     * and type must match what the tools start.
     */
    private static final Intent PICK = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

    /**
     * A 600 x 900 picture whose left half is red and right half blue.
     */
    private String picture() {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Paints the left 300 columns red; the right half keeps the blue fill.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 900; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return ImgUtil.saveBitmpToAPPFilePng(bitmap, "picked");
    }

    private void pick(MainActivity main) {
        // Delivers RESULT_OK with the file's URI, and the idle lets the resulting screen start.
        shadowOf(main).receiveResult(PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
        idle();
    }

    private static TextView menuOf(Activity activity) {
        TitleBarView bar = activity.findViewById(R.id.id_title_bar);
        // The title bar's third child is the menu text that saves and closes a tool screen.
        return (TextView) bar.getChildAt(2);
    }

    private void fourRecords() {
        // Four records are one more than the three that stay free, as the free-use test shows.
        for (int i = 0; i < 4; i++) {
            HistoryBeanSqlUtil.getInstance().add(new HistoryBean("/r/" + i, "full", "/r/" + i, "1 B", "t"));
        }
    }

    @Test
    public void nineCutAsksForStorageCutsRecutsAndSavesTheTiles() {
        MainActivity main = startMain();
        click(main, R.id.bt_nine);
        YYPerActivity ask = next(main, YYPerActivity.class);
        // An explanation dialog comes before the permission request, and its positive button goes
        // on to the request.
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(reason).getMessage().toString().startsWith("本地存储权限申请目的"));
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        // The answer is delivered by hand with request code 1 and a grant for the first permission
        // asked.
        ask.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        pick(main);
        YYNineCutActivity cut = next(main, YYNineCutActivity.class);
        GridView grid = cut.findViewById(R.id.id_gridview);
        // A new cut starts with 9 tiles.
        assertEquals(9, grid.getAdapter().getCount());

        click(cut, R.id.bt_row_1_x_2);
        // The 1 by 2 cut gives 2 columns and 2 tiles.
        assertEquals(2, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping a tile opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        menuOf(cut).performClick();
        assertTrue(cut.isFinishing());
        assertEquals("已保存到手机相册中", ShadowToast.getTextOfLatestToast());
        // Collects, in order, the values of inserts into the external images table, one for each
        // saved tile.
        List<ContentValues> saved = shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                .map(s -> s.getContentValues()).collect(java.util.stream.Collectors.toList());
        assertEquals(2, saved.size());
        assertEquals("image/jpeg", saved.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The second tile's display name is 18 digits, then _2 and .jpg.
        assertTrue(saved.get(1).getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("\\d{18}_2\\.jpg"));
    }

    @Test
    public void everyCutIsCroppedToItsProportion() throws IOException {
        // With the media permission already granted, the request screen and its dialog are
        // skipped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = startMain();
        click(main, R.id.bt_nine);
        pick(main);
        YYNineCutActivity cut = next(main, YYNineCutActivity.class);
        GridView grid = cut.findViewById(R.id.id_gridview);
        int[][] buttons = {{R.id.bt_row_1_x_2, 1, 2}, {R.id.bt_row_1_x_3, 1, 3}, {R.id.bt_row_2_x_2, 2, 2},
                {R.id.bt_row_3_x_2, 3, 2}, {R.id.bt_row_3_x_3, 3, 3}};
        for (int[] button : buttons) {
            click(cut, button[0]);
            assertEquals(button[2], grid.getNumColumns());
            assertEquals(button[1] * button[2], grid.getAdapter().getCount());
            ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
            // The tile size is read from the bitmap behind the first row. For example, 3 by 3
            // gives 200 by 200 and 1 by 2 gives 300 by 300.
            Bitmap tile = ((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap();
            // the picture is 600 wide: col tiles of 600 / col, each as high as wide
            assertEquals(600 / button[2], tile.getWidth());
            assertEquals(600 / button[2], tile.getHeight());
        }
        // a picked file that is no picture closes the cut screen
        File broken = new File(app.getFilesDir(), "broken.png");
        // An empty file cannot be decoded as a picture.
        assertTrue(broken.createNewFile());
        click(main, R.id.bt_nine);
        shadowOf(main).receiveResult(PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        idle();
        assertTrue(next(main, YYNineCutActivity.class).isFinishing());
    }

    @Test
    public void theBackgroundFrameSavesAFullRecordAndPreviewsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = startMain();
        click(main, R.id.bt_bg);
        pick(main);
        ActivityController<YYImageAddPhoneBgActivity> controller = Robolectric.buildActivity(YYImageAddPhoneBgActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // This button opens the background sheet, which is found later by the tag "bg".
        click(controller.get(), R.id.bt_change_bg);
        // the sheet and, once picked, its background outlast a rotation
        controller.recreate();
        YYImageAddPhoneBgActivity frame = controller.get();
        Fragment sheet = frame.getSupportFragmentManager().findFragmentByTag("bg");
        GridView backgrounds = sheet.getView().findViewById(R.id.id_gridview);
        idle();
        // two laid-out rows of three, each 120dp high; the sixth is tapped as shown
        assertEquals(6, backgrounds.getChildCount());
        View sixth = backgrounds.getChildAt(5);
        // 120 dp is converted with the screen density and rounded, as the row height is.
        assertEquals(Math.round(120 * app.getResources().getDisplayMetrics().density), sixth.getHeight());
        // The second row starts the grid's vertical spacing below the bottom of the first row's
        // last cell.
        assertEquals(backgrounds.getChildAt(2).getBottom() + backgrounds.getVerticalSpacing(), sixth.getTop());
        sixth.performClick();
        idle();
        // The second recreation checks that the tapped background survives.
        controller.recreate();
        frame = controller.get();
        menuOf(frame).performClick();
        assertTrue(frame.isFinishing());

        List<HistoryBean> full = HistoryBeanSqlUtil.getInstance().searchAllByType("full");
        assertEquals(1, full.size());
        Bitmap framed = BitmapFactory.decodeFile(full.get(0).getPath());
        // the 900-high picture with a sixth of it, 150, around it on ffbg5
        assertEquals(900, framed.getWidth());
        assertEquals(1200, framed.getHeight());
        // The corner pixel comes from the chosen background drawable.
        assertEquals(BitmapFactory.decodeResource(app.getResources(), R.drawable.ffbg5).getPixel(1, 1), framed.getPixel(1, 1));
        // x 160 lies 10 pixels inside the picture's left edge at 150, in its red half.
        assertEquals(Color.RED, framed.getPixel(160, 600));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pastThreeRecordsTheToolsAskForVipOrALogin() {
        MainActivity main = startMain();
        fourRecords();
        click(main, R.id.bt_nine);
        // With four records and no login, the tool opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Registering logs the user in, so the next tool click shows the VIP offer instead of
        // login.
        HttpUtilXYPro.getInstance().regist("phone", (ok, msg) -> assertTrue(ok));
        idle();
        click(main, R.id.bt_bg);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("请开通会员后再使用哦！", ((TextView) offer.findViewById(R.id.id_msg)).getText().toString());
        offer.findViewById(R.id.tv_sure).performClick();
        // Confirming the offer starts the payment screen.
        assertEquals(PayVIPActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFreeUseEndsAtThreeRecordsAndVipLiftsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = startMain();
        for (int i = 0; i < 3; i++) {
            HistoryBeanSqlUtil.getInstance().add(new HistoryBean("/r/" + i, "full", "/r/" + i, "1 B", "t"));
        }
        click(main, R.id.bt_nine);
        // Three records still allow the tool, so the content request is started.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean("/r/3", "full", "/r/3", "1 B", "t"));
        click(main, R.id.bt_nine);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // only a test may make a VIP: the billing stand-in answers unpaid
        app.getSharedPreferences("YYPaySDK", 0).edit().putBoolean("vip", true).commit();
        // With the vip flag set in the YYPaySDK preferences, four records no longer block the
        // tool.
        click(main, R.id.bt_nine);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void nineUtilsCutsRowByRowIntoEqualTiles() {
        // Each pixel's red value is its x and its green value is its y, so a tile's top-left pixel
        // shows where it was cut. 120 and 180 divide evenly by the column and row counts.
        Bitmap bitmap = Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 180; y++) {
                bitmap.setPixel(x, y, Color.rgb(x, y, 0));
            }
        }
        for (CutTypeEnum type : CutTypeEnum.values()) {
            List<Bitmap> tiles = NineUtils.splitBitmap(bitmap, type.getRow(), type.getCol());
            assertEquals(type.name(), type.getRow() * type.getCol(), tiles.size());
            int w = 120 / type.getCol();
            int h = 180 / type.getRow();
            for (int i = 0; i < tiles.size(); i++) {
                assertEquals(w, tiles.get(i).getWidth());
                assertEquals(h, tiles.get(i).getHeight());
                // Tiles run row by row: tile i sits at row i / col and column i % col. For
                // example, in 3 by 3, tile 4 starts at (40, 60).
                assertEquals(type.name() + " tile " + i, Color.rgb(i % type.getCol() * w, i / type.getCol() * h, 0), tiles.get(i).getPixel(0, 0));
            }
        }
    }
}
