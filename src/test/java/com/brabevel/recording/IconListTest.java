/*
 * Tests the icon list screens, each a ListView whose rows carry a one-based label and an icon from
 * one of two drawable name families, numbered upward. assertIcons checks only the row count and
 * the first and last rows, reading each icon's resource name back from the shadow drawable. One
 * test reaches four screens through the main screen's long press and the settings buttons. The
 * other builds the remaining screens by class name from a table, after checking that each is
 * declared.
 */
package com.brabevel.recording;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.recording.Activity.MainActivity;
import com.brabevel.recording.Activity.yyfloatrecordYYUserActivity001;
import com.brabevel.recording.Activity.yyfloatrecordYYUserActivity002;
import com.brabevel.recording.Activity.yyfrecordBaseSetActivity001;
import com.brabevel.recording.Activity.yyfrecordBaseSetActivity002;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IconListTest extends AppTest {

    /**
     * Checks the list's row count and its first and last rows: label and icon.
     */
    private void assertIcons(Activity screen, String family, int count, int first, int last) {
        ListView list = screen.findViewById(R.id.id_listview);
        ListAdapter adapter = list.getAdapter();
        // The class name is the failure message, so a wrong count names the screen.
        assertEquals(screen.getClass().getSimpleName(), count, adapter.getCount());
        assertRow(adapter.getView(0, null, list), "第1个", family + first);
        // The last row sits at index count - 1 and its label carries the number count, for example
        // 100 for a full list.
        assertRow(adapter.getView(count - 1, null, list), "第" + count + "个", family + last);
    }

    private void assertRow(View row, String label, String icon) {
        assertEquals(label, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // getCreatedFromResId gives the resource the drawable was loaded from. Its entry name
        // joins family and number, so yyfrecord_icon and 101 must give yyfrecord_icon101.
        int res = shadowOf(((ImageView) row.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId();
        assertEquals(icon, app.getResources().getResourceEntryName(res));
    }

    @Test
    public void aLongPressOnTheLoginAreaOpensBothListsAndSettingsOpensTheSecond() {
        MainActivity main = startMain();
        assertTrue(main.findViewById(R.id.id_login_layout).performLongClick());
        // the second one started is on top
        yyfrecordBaseSetActivity001 base = next(main, yyfrecordBaseSetActivity001.class);
        yyfloatrecordYYUserActivity001 user = next(main, yyfloatrecordYYUserActivity001.class);
        assertIcons(user, "yyfloatrecord_icon", 100, 101, 200);
        assertIcons(base, "yyfrecord_icon", 100, 101, 200);

        click(user, R.id.id_setting);
        yyfloatrecordYYUserActivity002 user2 = next(user, yyfloatrecordYYUserActivity002.class);
        // 49 rows run from icon 101 to icon 200, a span of 100 numbers, so this list skips numbers
        // between rows.
        assertIcons(user2, "yyfloatrecord_icon", 49, 101, 200);
        click(user2, R.id.id_back);
        assertTrue(user2.isFinishing());
        click(base, R.id.id_setting);
        yyfrecordBaseSetActivity002 base2 = next(base, yyfrecordBaseSetActivity002.class);
        assertIcons(base2, "yyfrecord_icon", 49, 101, 200);
        click(base2, R.id.id_back);
        assertTrue(base2.isFinishing());
    }

    @Test
    public void everyOtherListScreenIsDeclaredAndListsItsIcons() throws Exception {
        // Each entry gives the simple class name, the row count, and the first and last icon
        // numbers. For example, 14 rows from 161 to 174 is one icon per number.
        Object[][] screens = {
                {"yyfloatrecordYYUserActivity003", 40, 161, 200}, {"yyfloatrecordYYUserActivity004", 14, 161, 174},
                {"yyfloatrecordYYUserActivity005", 100, 101, 200}, {"yyfloatrecordYYUserActivity006", 100, 101, 200},
                {"yyfloatrecordYYUserActivity007", 100, 101, 200}, {"yyfrecordBaseSetActivity003", 40, 161, 200},
                {"yyfrecordBaseSetActivity004", 14, 161, 174}, {"yyfrecordBaseSetActivity005", 100, 101, 200},
                {"yyfrecordBaseSetActivity006", 100, 101, 200}};
        for (Object[] screen : screens) {
            String name = "com.brabevel.recording.Activity." + screen[0];
            // getActivityInfo throws NameNotFoundException for a component that is not declared,
            // so an undeclared screen fails here before it is built.
            app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            // The icon family follows from the class name's prefix.
            String family = name.contains("yyfloatrecord") ? "yyfloatrecord_icon" : "yyfrecord_icon";
            assertIcons(activity, family, (Integer) screen[1], (Integer) screen[2], (Integer) screen[3]);
        }
    }
}
