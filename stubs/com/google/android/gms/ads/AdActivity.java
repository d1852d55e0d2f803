package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the screen of an AdMob interstitial: a plain full-screen "Ad" that the user closes
 * with Close or Back.
 */
public class AdActivity extends Activity {
    static AdListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        screen.setBackgroundColor(Color.YELLOW);

        TextView ad = new TextView(this);
        ad.setText("Ad");
        ad.setTextSize(64);
        ad.setTextColor(Color.BLACK);
        screen.addView(ad);

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        screen.addView(close);
        setContentView(screen);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        if (listener != null)
            listener.onAdClosed();
    }
}
