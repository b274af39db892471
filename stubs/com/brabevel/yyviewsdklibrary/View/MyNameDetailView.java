/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: a settings row with title, detail and an optional switch. */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Reads android:text (the title), android:hint (the first detail text) and android:checkable
 * (true shows the switch). A click on the row reports onItemClick; a user tap on the switch
 * reports onChecked with the new state.
 */
public class MyNameDetailView extends LinearLayout {
    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.checkable};

    private TextView mDetail;
    private Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = a.getText(0);
        CharSequence detail = a.getText(1);
        boolean checkable = a.getBoolean(2, false);
        a.recycle();

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetail = new TextView(context);
        mDetail.setText(detail);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mDetail);

        mSwitch = new Switch(context);
        mSwitch.setVisibility(checkable ? VISIBLE : GONE);
        // A click listener, not a checked-change listener, so setChecked stays silent.
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChecked(mSwitch.isChecked());
                }
            }
        });
        addView(mSwitch);

        // A caller's own setOnClickListener on the row replaces this one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    /**
     * Sets the switch without reporting onChecked.
     */
    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }
}
