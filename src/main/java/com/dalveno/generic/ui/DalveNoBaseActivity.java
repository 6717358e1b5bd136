package com.dalveno.generic.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's stand-alone activities (start, sign-in, sync, image viewer).
 */
public class DalveNoBaseActivity extends AppCompatActivity {

    /**
     * Called by a subclass once its layout is set: reads the intent extras, takes the database
     * and finds the views, in this order.
     */
    protected void setupUi() {
        readIntentExtras();
        initDatabase();
        bindViews();
    }

    protected void readIntentExtras() {
    }

    protected void initDatabase() {
    }

    protected void bindViews() {
    }
}
