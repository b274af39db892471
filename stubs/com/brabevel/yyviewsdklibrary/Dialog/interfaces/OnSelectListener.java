/* Stand-in for the outside view library com.brabevel.yyviewsdklibrary: callback of YYSDK.showPopup. */
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
