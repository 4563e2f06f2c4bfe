package com.appsflyer.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the Glide image loader as the app carries it, under com.appsflyer.glide: with(Context), load(url) and
 * into(ImageView). The image is read from the url on a background thread and set on the view on the main looper; a
 * url that can't be read leaves the view as it was.
 */
public class Glide {

    private String url;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public void into(final ImageView view) {
        final String source = url;
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread and reads the url afresh, with none of Glide's caching,
        // resizing or cancelling of an earlier load into the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // no image: the view stays empty
                }
            }
        }).start();
    }
}
