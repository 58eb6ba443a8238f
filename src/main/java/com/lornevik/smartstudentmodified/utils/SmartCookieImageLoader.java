/*
 * Hands one image at a time from a caller to Glide. setImageLoaderData stores the url, view and
 * type in the shared instance, and display() takes them out, clears them and starts the load. The
 * instance holds only one pending image, so a second setImageLoaderData before display() replaces
 * the first. A display() without fresh data does nothing. The type picks between a circular bitmap
 * target and a plain load straight into the view.
 */
package com.lornevik.smartstudentmodified.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads a remote image into an ImageView with Glide. Callers first hand over the image with
 * setImageLoaderData(url, view, type) and then call display(); the single instance holds that one
 * pending image, so both calls are made together on the main thread.
 * <p>
 * Types: 2 is a plain picture (products, coupons, rewards), shown as the view's scale type
 * says; 4 is a person's or subject's picture (teachers, friends, students), cropped to a circle.
 * A null or empty url leaves the view as it is; so does a plain picture while it loads or when it
 * cannot be loaded.
 */
public class SmartCookieImageLoader {

    /** A plain picture, scaled as the ImageView says. */
    public static final int TYPE_PLAIN = 2;
    /** A person's picture, cropped to a circle. */
    public static final int TYPE_CIRCLE = 4;

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static SmartCookieImageLoader instance;

    private String url;
    private ImageView imageView;
    /**
     * Any value other than TYPE_CIRCLE takes the plain path in display().
     */
    private int type = TYPE_PLAIN;

    private SmartCookieImageLoader() {
    }

    public static synchronized SmartCookieImageLoader getInstance() {
        if (instance == null) {
            instance = new SmartCookieImageLoader();
        }
        return instance;
    }

    /** Sets the image the next display() shows. */
    public void setImageLoaderData(String url, ImageView imageView, int type) {
        this.url = url;
        this.imageView = imageView;
        this.type = type;
    }

    /** Loads the pending image into its view, then forgets it. */
    public void display() {
        // Copies the pending data into locals and clears the fields before anything can return.
        // Each setImageLoaderData call is therefore shown at most once, even when its url turns
        // out empty.
        final ImageView view = imageView;
        String link = url;
        int kind = type;
        imageView = null;
        url = null;
        // Besides null and "", a url that reads "null" after trimming, in any letter case, counts
        // as no image.
        if (view == null || TextUtils.isEmpty(link) || link.trim().equalsIgnoreCase("null")) {
            return;
        }
        // Example: " a b.png " becomes "a%20b.png". Only spaces are encoded; every other character
        // reaches Glide unchanged.
        link = link.trim().replace(" ", "%20");
        Context context = view.getContext();
        try {
            if (kind == TYPE_CIRCLE) {
                Glide.with(context)
                        .load(link)
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(view) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Clearing through the base class empties the view instead of
                                // leaving an earlier picture in it.
                                if (resource == null) {
                                    super.setResource(null);
                                    return;
                                }
                                // The request has already center-cropped the bitmap; the drawable
                                // then rounds it to a circle within the view's bounds.
                                RoundedBitmapDrawable circular =
                                        RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                                circular.setCircular(true);
                                view.setImageDrawable(circular);
                            }
                        });
            } else {
                // Using the view's current drawable as both the placeholder and the error image is
                // what keeps the old picture while loading and on failure.
                Glide.with(context)
                        .load(link)
                        .placeholder(view.getDrawable())
                        .error(view.getDrawable())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            // the view's activity is already destroyed: nothing to show
        }
    }
}
