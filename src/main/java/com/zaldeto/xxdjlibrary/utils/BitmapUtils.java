package com.zaldeto.xxdjlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class BitmapUtils {

    /**
     * The image file at path, or null when there is none or it cannot be decoded.
     */
    public static Bitmap getLocalBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
