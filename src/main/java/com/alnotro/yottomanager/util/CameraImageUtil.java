/*
 * Makes timestamped PNG file locations for camera output in a "managerInvoice" folder under the
 * public Pictures directory. It also reads picked images back, either as PNG bytes or as their
 * file name. Both readers turn a content Uri into a file path the same way: they query the
 * MediaStore DATA column, read the first row, and then work on a java.io.File for that path.
 * Failures are mostly reported by returning null.
 */
package com.alnotro.yottomanager.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraImageUtil {
    /**
     * Returns a file Uri for a file that does not exist yet, or null when the folder cannot be
     * created.
     */
    public static Uri getOutputMediaFileUri() {
        File mediaFile = getOutputMediaFile();
        if (mediaFile == null) {
            return null;
        }
        return Uri.fromFile(mediaFile);
    }

    /**
     * returning image file
     */
    private static File getOutputMediaFile() { 
        // External sdcard location
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "managerInvoice");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // mkdirs returning false means the folder is missing and could not be made, so no path
            // is offered.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("CAmeraImageUtil", "Oops! Failed create " + "managerInvoice" + " directory");
                return null;
            }
        }

        // The timestamp has one-second resolution, so two calls within the same second produce the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        System.out.println("image name........................" + mediaFile.toString());
        return mediaFile;
    }
    /**
     * convert image to PNG byte array.
     *
     */
    public static byte[] convertImageToByteArray(Uri uri, Activity activity)
    {
        // The projection asks only for the DATA column, which holds the image's file-system path.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
        // Only the first row is read, so the Uri is expected to point at a single image.
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();

        File imgFile = new  File(picturePath);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imgFile);

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            // A path that cannot be opened makes the method return null before any decoding
            // happens.
            return null;
        }


        // The whole image is decoded into memory as a Bitmap before it is re-encoded.
        Bitmap bm = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100. The returned bytes are a
        // full PNG re-encoding, not the file's original bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return byteArrayImage;
    }

    /**
     * get selected image name for upload..
     */
    public static String getselectedImageName(Uri uri, Activity activity) {
        // This stays null if any step below throws, because the catch-all only logs.
        String fileName = null;

        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            File imgFile = new File(picturePath);

            // getName keeps only the last path segment, for example "/sdcard/Pictures/a.jpg"
            // becomes "a.jpg".
            fileName = imgFile.getName();

        } catch (Exception e) {
            Log.e("CAmeraImageUtil", "getselectedImageName" + " file not found exception: ", e);
        }

        return fileName;
    }

}
