/*
 * Wraps a click listener so that a click closer than the interval to the last accepted one is
 * dropped.
 */
package com.autonavi.utils.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a second click on a view within the double-click interval.
 */
public final class NoDBClickUtil {
    private static final long INTERVAL_MS = 500;

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starting at -500 always lets the first click through; after a click accepted at
            // 1000, one at 1300 is dropped and one at 1500 passes.
            private long lastClick = -INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= INTERVAL_MS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
