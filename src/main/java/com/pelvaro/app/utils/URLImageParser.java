package com.pelvaro.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.pelvaro.library.ExceptionTracker;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the images of an HTML text in the background. Each image shows in an empty drawable
 * first; when its bytes arrive the drawable takes them and the text view is laid out again.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView container;
    private final Context context;

    public URLImageParser(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            urlDrawable.setBounds(drawable.getBounds());
                            urlDrawable.drawable = drawable;
                            // Setting the same text again makes the view measure the new size.
                            container.setText(container.getText());
                        }
                    });
                } catch (Exception e) {
                    ExceptionTracker.track(e);
                }
            }
        }).start();
        return urlDrawable;
    }

    /**
     * Draws the loaded image once there is one.
     */
    public static class URLDrawable extends BitmapDrawable {
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
