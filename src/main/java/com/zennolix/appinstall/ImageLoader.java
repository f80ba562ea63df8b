/*
 * Each call records the URL as the view's latest, downloads and decodes it on a pool thread, then
 * posts the bitmap to the main thread, where it is set only if the view still maps to that URL.
 */
package com.zennolix.appinstall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from its URL off the UI thread and shows it in the given view, unless the view
 * has been given another URL meanwhile (list rows are recycled).
 */
public class ImageLoader {

    /**
     * Weak keys let views that are gone drop out of the map.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * At most five downloads run at once; the rest wait in the queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    private Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        imageViews.put(imageView, url);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream input = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A reused row given another URL meanwhile keeps that one's image.
                            if (url.equals(imageViews.get(imageView))) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On failure the view keeps whatever it showed.
                    System.out.println("ImageLoader" + e);
                }
            }
        });
    }
}
