/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: a cancel / sure button pair. */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyButtomView extends LinearLayout {
    private Button mCancel;
    private onItemClickListener mListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (v == mCancel) {
                    mListener.onCancelClick(v);
                } else {
                    mListener.onSureClick(v);
                }
            }
        };
        mCancel = addButton("取消", clickListener);
        addButton("确定", clickListener);
    }

    private Button addButton(String text, OnClickListener clickListener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(clickListener);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onSureClick(View view);

        void onCancelClick(View view);
    }
}
