package com.brabevel.imageninecutsdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class NineUtils {
    /**
     * Cuts the bitmap into row x col tiles of equal size, returned row by row.
     */
    public static List<Bitmap> splitBitmap(Bitmap bitmap, int row, int col) {
        List<Bitmap> tiles = new ArrayList<>();
        int width = bitmap.getWidth() / col;
        int height = bitmap.getHeight() / row;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                tiles.add(Bitmap.createBitmap(bitmap, j * width, i * height, width, height));
            }
        }
        return tiles;
    }
}
