/*
 * Bitmap helpers that work independently of each other. createThumbnail re-encodes image bytes at
 * a smaller size using a rounded sample size and optional rotation. getExifOrientation reads the
 * EXIF orientation through reflection and returns it as degrees. resizeBitmap and rotate return
 * new bitmaps and fall back to the input when memory runs out. unbindDrawables and
 * nullViewDrawablesRecursive walk a view tree to detach or clear its drawables.
 */
package com.jalderia.dictionary.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Image utility class.
 */
public class ImageUtils {

    /**
     * Reduce the image size by scaling it.
     *
     * @param bytes
     * @param outputQuality
     * @param rotate
     * @param isThumb
     * @return the scaled image in a form of byte array
     */

    public byte[] createThumbnail(byte[] bytes, String outputQuality, String rotate, boolean isThumb) {
        // The bounds-only decode gives the original width and height without loading any pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;

        // Thumbnails target a width of 150 px and other outputs 500. maxWidth only takes effect in
        // the thumbnail scaling of the Original Size branch.
        int maxWidth = 500;
        if (isThumb)
            maxWidth = Integer.valueOf(150);

        // Original Size only shrinks inputs larger than 2,000,000 bytes. Smaller inputs fall
        // through and are returned unchanged.
        if (outputQuality.equals("Original Size")) {

            if (bytes.length > 2000000) {
                // The sample size is ceil(width/1000), raised from 3 to 4 and from 5–7 to 8. A
                // 2500 px width gives 3 and then 4; a 6000 px width gives 6 and then 8.
                float ratio = width / 1000f;
                ratio = (float) Math.ceil((double) ratio);

                int intRatio = new Double(ratio).intValue();
                if (intRatio == 3)
                    intRatio = 4;
                else if (intRatio > 4 && intRatio < 8)
                    intRatio = 8;

                opts.inSampleSize = intRatio;
                opts.inJustDecodeBounds = false;

                // newHeight uses the original dimensions. A 4000x3000 thumbnail gives
                // 150/4000*3000 = 112.5, which Math.rint rounds to 112.
                float scaleWidth = maxWidth;
                float scaleRatioW = scaleWidth / width;
                int newHeight = (int) Math.rint(scaleRatioW * height);

                Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
                // A thumbnail is scaled on to its width
                if (isThumb)
                    b = Bitmap.createScaledBitmap(b, maxWidth, newHeight, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                b.recycle();
                byte[] resizedBytes = baos.toByteArray();
                return resizedBytes;
            }
        } else {
            // Any other outputQuality is parsed as a target width. A target wider than the source
            // returns the input bytes unchanged.
            int maxWidth2 = Integer.parseInt(outputQuality);

            if (maxWidth2 <= width) {
                // Same rounding as above but per 1200 px. A 3000 px width gives ceil(2.5) = 3,
                // then 4, so the decode is about 750 px wide.
                float ratio = width / 1200f;
                ratio = (float) Math.ceil((double) ratio);

                int intRatio = new Double(ratio).intValue();
                if (intRatio == 3)
                    intRatio = 4;
                else if (intRatio > 4 && intRatio < 8)
                    intRatio = 8;

                opts.inSampleSize = intRatio;
                opts.inJustDecodeBounds = false;

                Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);

                float scaleWidth = maxWidth2;
                float scaleRatioW = scaleWidth / b.getWidth();
                int newHeight = (int) Math.rint(scaleRatioW * b.getHeight());

                // scaley equals scalex up to the rounding of newHeight, so taking the minimum
                // keeps the aspect ratio. With the 750 px decode and a target of 800, the scale is
                // about 1.067, which enlarges the image back to 800 px.
                float scalex = (float) maxWidth2 / b.getWidth();
                float scaley = (float) newHeight / b.getHeight();

                float scale = Math.min(scalex, scaley);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                // Only the exact strings "90", "180" and "270" rotate the image. Null or any other
                // value leaves the orientation as it is.
                if (rotate != null
                        && (rotate.equals("90") || rotate.equals("180") || rotate
                        .equals("270"))) {
                    matrix.postRotate(Integer.valueOf(rotate).intValue());
                }
                Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                        b.getHeight(), matrix, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                b2.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                b.recycle();
                b2.recycle();
                byte[] resizedBytes = baos.toByteArray();
                return resizedBytes;
            }
        }
        return bytes;
    }

    /**
     * Get EXIF information from the picture.
     *
     * @param fileSource
     * @param rotation
     * @return exif orientation
     */
    public String getExifOrientation(final String fileSource, String rotation) {
        // Returns the rotation in degrees as a string. The rotation argument is returned unchanged
        // when the SDK level is below 5 or when the tag holds a value other than the four mapped
        // ones. A missing tag or a reflection failure returns "0".
        int version = 3;
        try {
            // If reading the SDK level throws, version stays at 3 and the EXIF lookup is skipped.
            version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
        }

        try {
            if (version >= 5) {
                // ExifInterface is reached through reflection, so its constructor and getAttribute
                // are looked up by name at runtime.
                Class<?> exifclass = ExifInterface.class;
                Constructor<?> exifconstructor;
                exifconstructor = exifclass.getConstructor(String.class);
                Object ei = exifconstructor.newInstance(fileSource);
                Method m = exifclass.getMethod("getAttribute",
                        new Class[]{String.class});
                try {
                    String orientation = (String) m.invoke(ei,
                            new Object[]{ExifInterface.TAG_ORIENTATION});

                    if (orientation != null) {
                        // ORIENTATION_NORMAL maps to "0". The flip and transpose codes match no
                        // branch and keep the incoming rotation.
                        if (orientation.equals("" + ExifInterface.ORIENTATION_NORMAL))
                            rotation = "0";
                        if (orientation.equals("" + ExifInterface.ORIENTATION_ROTATE_180))
                            rotation = "180";
                        else if (orientation.equals(""
                                + ExifInterface.ORIENTATION_ROTATE_90))
                            rotation = "90";
                        else if (orientation.equals(""
                                + ExifInterface.ORIENTATION_ROTATE_270))
                            rotation = "270";
                    } else {
                        rotation = "0";
                    }
                } catch (InvocationTargetException ite) {
                    rotation = "0";
                } catch (IllegalAccessException ie) {
                    System.err.println("unexpected " + ie);
                    rotation = "0";
                }

            }
        } catch (NoSuchMethodException | IllegalArgumentException | InstantiationException
                | IllegalAccessException | InvocationTargetException nsme) {
            rotation = "0";
        }
        return rotation;

    }

    /**
     * Simple method to resize a bitmap.
     *
     * @param bitmap
     * @param width
     * @param height
     * @return the new immutable bitmap.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // On OutOfMemoryError, one garbage collection is requested and the scaling is retried
        // once. If the retry also fails, the input bitmap is returned unchanged.
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // probably out of memory
        catch (java.lang.OutOfMemoryError e) {
            System.gc();
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            catch (java.lang.OutOfMemoryError f) {
            }
        }
        return bitmap;
    }

    /**
     * This method free the resources like : ImageView, CHILD, CHILD's CHILDs
     * and so on from the current layout.
     *
     * @param view root view, e.g. getWindow().findViewById(android.R.id.content)
     */
    public static void unbindDrawables(View view) {
        // Background callbacks are cleared before descending into children. AdapterView is
        // excluded because it does not support removeAllViews, and each ViewGroup's children are
        // unbound before they are removed.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Leaf views fail the ViewGroup cast, which is caught, so the recursion stops there. Each
     * non-null view then has its background cleared, and ImageViews also lose their drawable and
     * bitmap.
     */
    public static void nullViewDrawablesRecursive(View view) {
        if (view != null) {
            try {
                ViewGroup viewGroup = ((ViewGroup) view);
                final int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = viewGroup.getChildAt(index);
                    nullViewDrawablesRecursive(child);
                }
            } catch (Exception ex) {
            }

            // setBackground only exists from Jelly Bean onward, so older levels use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    view.setBackground(null);
                } catch (Exception ex) {
                }
            } else {
                try {
                    view.setBackgroundDrawable(null);
                } catch (Exception ex) {
                }
            }

            if (view instanceof ImageView) {
                try {
                    ((ImageView) view).setImageDrawable(null);
                    ((ImageView) view).setImageBitmap(null);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Rotates the given bitmap by the given degrees.
     * On out of memory the original bitmap is returned.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        // For 90 or 270 degrees the returned bitmap has its width and height swapped. createBitmap
        // is called with filtering enabled.
        Matrix m = new Matrix();
        m.postRotate(degrees);
        try {
            bitmap = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            // do nothing, return the original bitmap.
        }
        return bitmap;
    }
}
