package com.bd.utils;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application: Fresco's SoLoader finds no native library folder there, so it runs
 * in test mode before the real onCreate.
 */
public class TestPowerWeekApplication extends PowerWeekApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
