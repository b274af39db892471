package com.brabevel.imageninecutsdk;

/**
 * The grids a picture can be cut into, named rows x columns.
 */
public enum CutTypeEnum {
    t1x2(1, 2), t1x3(1, 3), t2x2(2, 2), t3x2(3, 2), t3x3(3, 3);

    private final int row;
    private final int col;

    CutTypeEnum(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
