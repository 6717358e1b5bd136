package com.dalveno.generic.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's stand-alone activities (start, sign-in, sync, image viewer).
 */
public class DalveNoBaseActivity extends AppCompatActivity {
}
