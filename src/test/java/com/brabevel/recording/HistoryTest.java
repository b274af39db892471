/*
 * Robolectric tests for the history kept by HistoryBeanSqlUtil and for the screens that show it:
 * the main screen's full-screenshot and video grids, the picture browser, the mark editor, the
 * video player and the top menu. The picture and video helpers write real files and addImg
 * registers them, so the tests check both database rows and files on disk. Most deletes take two
 * steps: a button or long press opens a confirmation dialog, then sure presses its confirm button
 * and idles. The browser's long press on delete skips that dialog.
 */
package com.brabevel.recording;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.recording.Activity.BrowseImgListActivity;
import com.brabevel.recording.Activity.Fragment_PngFull;
import com.brabevel.recording.Activity.Fragment_Video;
import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.VideoPlayingActivity;
import com.brabevel.recording.Bean.SQL.HistoryBean;
import com.brabevel.recording.Bean.SQL.HistoryBeanSqlUtil;
import com.brabevel.recording.Util.ImgUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {

    private String picture(String name) {
        // Pictures are blue unless a colour is given.
        return picture(name, Color.BLUE);
    }

    private String picture(String name, int color) {
        // A 300 by 400 bitmap filled with one colour lets pageColor tell pictures apart by their
        // centre pixel.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return ImgUtil.saveBitmpToAPPFilePng(bitmap, name);
    }

    private String video(String name) throws IOException {
        // The file holds 2048 zero bytes under an .mp4 name in the Movies folder. It has no real
        // video content, so the player test sets the media info itself.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file.getAbsolutePath();
    }

    private static GridView grid(MainActivity main, Class<? extends Fragment> page) {
        // Searches the fragments of the main screen's fragment manager. If no fragment of the
        // wanted class exists, it throws an AssertionError that names the class.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.id_gridview);
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    private static View item(GridView grid, int position) {
        // Asks the adapter for a new row with no recycled view, so the row is built without being
        // laid out in the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation must already be showing. The idle after the click lets the delete work
        // finish before the caller checks the files.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    @Test
    public void theGridsListTheirRecordsNewestFirstAndRefreshWhileShown() throws IOException {
        MainActivity main = startMain();
        GridView full = grid(main, Fragment_PngFull.class);
        // With no records, the grid starts hidden.
        assertEquals(View.GONE, full.getVisibility());
        String first = picture("first");
        String second = picture("second");
        HistoryBeanSqlUtil.getInstance().addImg(first, "full");
        HistoryBeanSqlUtil.getInstance().addImg(second, "full");
        HistoryBeanSqlUtil.getInstance().addImg(picture("area"), "rect");
        // The same grid turns visible and counts two rows without a new activity, so the page
        // refreshes on adds while it is shown. The rect record is not counted.
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(2, full.getAdapter().getCount());
        View newest = item(full, 0);
        // Row 0 holds the second picture added, since rows are listed newest first.
        assertEquals(second, ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        // The size text is the label, then a number that may contain dots or commas, then B or KB.
        assertTrue(((TextView) newest.findViewById(R.id.tv_size)).getText().toString().matches("大小：[0-9.,]+ K?B"));
        // The time text is the label, then a date and time in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(((TextView) newest.findViewById(R.id.tv_time)).getText().toString().matches("时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, grid(main, Fragment_Video.class).getVisibility());

        // after a rotation the system rebuilds the pages, whose rows still show
        HistoryBeanSqlUtil.getInstance().addImg(video("clip"), "video");
        // A second main screen is built and recreated, so its rebuilt fragments must find their
        // data again.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        rotated.recreate();
        idle();
        assertEquals(second, ((TextView) item(grid(rotated.get(), Fragment_PngFull.class), 0).findViewById(R.id.tv_name)).getText().toString());
        // getChildCount counts laid-out children, so 1 shows the video row was laid out after
        // recreation, not just counted by the adapter.
        assertEquals(1, grid(rotated.get(), Fragment_Video.class).getChildCount());
    }

    /**
     * The colour in the middle of the picture that the browser's page shows.
     */
    private static int pageColor(BrowseImgListActivity browser, int page) {
        ViewPager pager = browser.findViewById(R.id.id_view_pager);
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id, a
        // colon and the item id. That tag finds the page's fragment, but only if the pager has
        // already created it, otherwise the lookup gives null.
        long id = ((FragmentPagerAdapter) pager.getAdapter()).getItemId(page);
        Fragment fragment = browser.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + id);
        ImageView photo = fragment.getView().findViewById(R.id.id_photo_view);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Reads the pixel at the centre of the bitmap the page's photo view shows.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void theBrowserCountsSharesAndDeletes() {
        MainActivity main = startMain();
        String[] paths = {picture("a", Color.RED), picture("b", Color.GREEN), picture("c", Color.BLUE), picture("d", Color.BLACK)};
        for (String path : paths) {
            HistoryBeanSqlUtil.getInstance().addImg(path, "full");
        }
        // newest first: d, c, b, a
        item(grid(main, Fragment_PngFull.class), 1).performClick();
        // The browser is built from the intent the row click started, so it gets the row's
        // position.
        ActivityController<BrowseImgListActivity> controller = Robolectric.buildActivity(BrowseImgListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BrowseImgListActivity browser = controller.get();
        // The step label is the one-based page over the count: position 1 of 4 reads 2/4, and that
        // page is c, which is blue.
        assertEquals("2/4", ((TextView) browser.findViewById(R.id.tv_step)).getText().toString());
        assertEquals(Color.BLUE, pageColor(browser, 1));
        ((ViewPager) browser.findViewById(R.id.id_view_pager)).setCurrentItem(3);
        // a rotation keeps the page and its picture
        controller.recreate();
        idle();
        browser = controller.get();
        TextView step = browser.findViewById(R.id.tv_step);
        ViewPager pager = browser.findViewById(R.id.id_view_pager);
        assertEquals("4/4", step.getText().toString());
        assertEquals(Color.RED, pageColor(browser, 3));

        click(browser, R.id.bt_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Page 3 is a, the oldest picture, shared by a content URI under the provider's app_files
        // path.
        assertEquals("content://com.brabevel.recording.fileprovider/app_files/Pictures/a.png", uri.toString());

        // a is asked for, then removed, and the page before it shows
        click(browser, R.id.bt_del);
        // Before the confirmation, the file is still on disk.
        assertTrue(new File(paths[0]).exists());
        sure();
        assertFalse(new File(paths[0]).exists());
        // Removing the last page, index 3, leaves the pager on index 2, now the last of three, so
        // the label reads 3/3.
        assertEquals("3/3", step.getText().toString());
        assertEquals(2, pager.getCurrentItem());
        // a long press removes c at once, and b follows d
        pager.setCurrentItem(1);
        assertTrue(browser.findViewById(R.id.bt_del).performLongClick());
        idle();
        assertFalse(new File(paths[2]).exists());
        // After c goes, the pager moves to the page before it, index 0, which is d, so the label
        // reads 1/2. Page 1 now holds b, which is green.
        assertEquals("1/2", step.getText().toString());
        assertEquals(Color.GREEN, pageColor(browser, 1));
        // removing the first page closes the browser
        assertTrue(browser.findViewById(R.id.bt_del).performLongClick());
        // Deleting at index 0 leaves no earlier page, so the browser finishes instead.
        assertTrue(browser.isFinishing());
        List<HistoryBean> left = HistoryBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, left.size());
        // Only b is left, and addImg used its path as the history ID.
        assertEquals(paths[1], left.get(0).getHistoryID());
    }

    @Test
    public void theMarkEditorOverwritesThePicture() {
        MainActivity main = startMain();
        String path = picture("edit");
        HistoryBeanSqlUtil.getInstance().addImg(path, "full");
        item(grid(main, Fragment_PngFull.class), 0).performClick();
        BrowseImgListActivity browser = next(main, BrowseImgListActivity.class);
        click(browser, R.id.bt_edit);
        Dialog editor = ShadowDialog.getLatestDialog();
        // The content root's child 0 is the canvas drawn on, and its child 1 holds the buttons;
        // the second of those buttons is pressed later.
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = root.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        // One horizontal stroke crosses the whole canvas width at half height: down at x 0, move
        // to the width, up there.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, canvas.getWidth(), y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, canvas.getWidth(), y, 0));
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // Saving the mark closes the browser as well.
        assertTrue(browser.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(path);
        int red = 0;
        // Counts red pixels along the middle row of the saved file. The picture is 300 wide, so
        // more than 150 red pixels shows the stroke was written over the original path.
        for (int x = 0; x < saved.getWidth(); x++) {
            red += saved.getPixel(x, saved.getHeight() / 2) == Color.RED ? 1 : 0;
        }
        assertTrue(red > saved.getWidth() / 2);
        // The record keeps the same path, so the edit overwrites the picture and adds no new row.
        assertEquals(path, HistoryBeanSqlUtil.getInstance().searchAllByType("full").get(0).getPath());
    }

    @Test
    public void theVideoPlayerShowsSharesAndDeletes() throws IOException {
        // the player's media is a device: the shadow plays any file for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = startMain();
        String path = video("clip");
        HistoryBeanSqlUtil.getInstance().addImg(path, "video");
        item(grid(main, Fragment_Video.class), 0).performClick();
        VideoPlayingActivity player = next(main, VideoPlayingActivity.class);
        // The player shows the video's path in its id_path text.
        assertEquals(path, ((TextView) player.findViewById(R.id.id_path)).getText().toString());
        click(player, R.id.bt_info);
        assertEquals(path, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_msg)).getText().toString());
        click(player, R.id.bt_share);
        // The chooser is read from the player's shadow, because the player itself starts it.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("content://com.brabevel.recording.fileprovider/app_files/Movies/clip.mp4",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());
        click(player, R.id.bt_del);
        sure();
        assertFalse(new File(path).exists());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        // Confirming the delete removes the file and its record, and finishes the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLongPressOnAVideoAsksThenRemovesIt() throws IOException {
        MainActivity main = startMain();
        String path = video("long");
        HistoryBeanSqlUtil.getInstance().addImg(path, "video");
        GridView videos = grid(main, Fragment_Video.class);
        // The long press returns true because it is handled, but the file stays until the dialog
        // is confirmed.
        assertTrue(item(videos, 0).performLongClick());
        assertTrue(new File(path).exists());
        sure();
        assertFalse(new File(path).exists());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        // Once the last video is removed, the grid hides again.
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void theTopMenuClearsTheHistoryOrEndsTheApp() {
        MainActivity main = startMain();
        HistoryBeanSqlUtil.getInstance().addImg(picture("x"), "full");
        click(main, R.id.top_setting);
        // The popup's content view holds the menu entries; entry 0 is the clear-history item,
        // checked by its literal label.
        LinearLayout menu = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("清空历史", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        idle();
        // Clearing waits for confirmation, so the record is still there after idling.
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAll().size());
        sure();
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.GONE, grid(main, Fragment_PngFull.class).getVisibility());

        click(main, R.id.top_setting);
        LinearLayout again = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
        assertExits(() -> again.getChildAt(1).performClick());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHistoryKeepsOrderReplacesByIdAndDeletesById() {
        startMain();
        HistoryBeanSqlUtil history = HistoryBeanSqlUtil.getInstance();
        assertTrue(history.searchAll().isEmpty());
        // The first argument is the history ID and the fourth is the size text, as the getters
        // checked below show.
        history.add(new HistoryBean("/p/1", "full", "/p/1", "1 B", "t1"));
        history.add(new HistoryBean("/p/2", "rect", "/p/2", "2 B", "t2"));
        history.add(new HistoryBean("/p/3", "full", "/p/3", "3 B", "t3"));
        // Adding /p/1 again replaces its row: the total stays 3 and the size becomes 9 B.
        history.add(new HistoryBean("/p/1", "full", "/p/1", "9 B", "t9"));
        List<HistoryBean> full = history.searchAllByType("full");
        assertEquals(2, full.size());
        // The replaced /p/1 keeps its old place behind /p/3 instead of moving to the front.
        assertEquals("/p/3", full.get(0).getHistoryID());
        assertEquals("9 B", full.get(1).getSize());
        assertEquals(3, history.searchAll().size());
        // delByID removes only the row with that ID, so rect's count stays 1.
        history.delByID("/p/3");
        assertEquals(1, history.searchAllByType("full").size());
        assertEquals(1, history.searchAllByType("rect").size());
    }
}
