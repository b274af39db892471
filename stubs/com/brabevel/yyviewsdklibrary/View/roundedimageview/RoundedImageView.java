/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: hands on to the served RoundedImageView, with a small corner radius. */
package com.brabevel.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
        initRadius();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadius();
    }

    // 6dp, set after the parent has read its XML attributes, so it always wins.
    private void initRadius() {
        setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
    }
}
