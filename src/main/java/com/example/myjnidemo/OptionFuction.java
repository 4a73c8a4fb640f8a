/*
 * Holds the Activity handed in at construction and exposes nothing else.
 */
package com.example.myjnidemo;

import android.app.Activity;

public class OptionFuction {

    private final Activity activity;

    public OptionFuction(Activity activity) {
        this.activity = activity;
    }
}
