/*
 * Minimal screen that only inflates the email login layout when created and keeps no listeners or
 * state of its own.
 */
package com.tormevia.nmg.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import hk.gotrip.mobileapp.R;

public final class EmailLoginActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
    }
}
