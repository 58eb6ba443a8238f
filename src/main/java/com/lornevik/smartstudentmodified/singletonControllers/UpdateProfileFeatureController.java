/*
 * Keeps one process-wide Bitmap that setupdatedimg replaces and getupdatedimg returns; there is no
 * other logic.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.graphics.Bitmap;

/**
 * Holds the profile photo the student has just picked on the profile screen, so the navigation
 * drawer can show it before the server's copy is reloaded. Null until a photo is picked.
 */
public class UpdateProfileFeatureController {

    public static UpdateProfileFeatureController updateProfileFeatureController;
    private Bitmap updatedimg;

    private UpdateProfileFeatureController() {

    }

    public static UpdateProfileFeatureController getInstance() {

        if (updateProfileFeatureController == null) {
            updateProfileFeatureController = new UpdateProfileFeatureController();
        }
        return updateProfileFeatureController;
    }

    public Bitmap getupdatedimg() {
        return updatedimg;
    }

    public void setupdatedimg(Bitmap updatedimg) {
        // The reference is stored as given, so passing null clears the photo and later changes to
        // the Bitmap show through the getter.
        this.updatedimg = updatedimg;
    }
}
