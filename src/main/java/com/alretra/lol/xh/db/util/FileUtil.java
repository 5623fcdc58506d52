/*
 * Fixes the database path under the external storage root when the class loads. It copies the
 * database from the assets to that path in 8 KB chunks. Callers check for the file first, since
 * the copy overwrites whatever is there.
 */
package com.alretra.lol.xh.db.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the database lives on the sd card, and its first copy from the assets.
 */
public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();
    public static final String DB_NAME = "lol_xh.db";
    public static final String DB_FILE_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/com.alretra.lol.xh/" + DB_NAME;

    public static boolean checkDBFileExists() {
        return new File(DB_FILE_PATH).exists();
    }

    /**
     * 把assets中的数据库文件拷贝到sd卡
     */
    public static void writeDBFileToSD(Context context) {
        File file = new File(DB_FILE_PATH);
        // The folder below the storage root may not exist yet; mkdirs returns false when it
        // already does, which does no harm here.
        file.getParentFile().mkdirs();
        try {
            InputStream in = context.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Log.e(TAG, "copy " + DB_NAME + " failed", e);
        }
    }
}
