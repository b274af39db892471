/* Stand-in for the outside tab library com.brabevel.tablayout: a design TabLayout tied to a ViewPager. */
package com.brabevel.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Needs an AppCompat theme, like any design TabLayout.
 */
public class YYTabLayout extends TabLayout {

    public YYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Links the tabs to the pager (whose adapter must be set already), names tab i titles[i] and
     * reports selection and reselection to the listener.
     */
    public void setData(String[] titles, ViewPager pager, final OnSelectListener listener) {
        setupWithViewPager(pager);
        for (int i = 0; i < getTabCount() && i < titles.length; i++) {
            getTabAt(i).setText(titles[i]);
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.select(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.selectAgain(tab.getPosition());
            }
        });
    }

    public interface OnSelectListener {
        void select(int index);

        void selectAgain(int index);
    }
}
