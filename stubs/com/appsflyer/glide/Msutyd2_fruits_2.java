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
 * Stand-in for the Glide image loader as the app carries it, renamed under com.appsflyer.glide: with(Context)
 * (GarleFen), load(url) (FHS5gOf_fruits) and into(ImageView) (c1KYYYS_fruits). The image is read from the url on a
 * background thread and set on the view on the main looper; a url that can't be read leaves the view as it was.
 */
public class Msutyd2_fruits_2 {

    private String url;

    public static Msutyd2_fruits_2 GarleFen(Context context) {
        return new Msutyd2_fruits_2();
    }

    public Msutyd2_fruits_2 FHS5gOf_fruits(String url) {
        this.url = url;
        return this;
    }

    public void c1KYYYS_fruits(final ImageView view) {
        final String source = url;
        final Handler main = new Handler(Looper.getMainLooper());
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
