package com.facebook.ads;

/** Stand-in for Audience Network's settings: there is no ad service to register a device with. */
public class AdSettings {
    /**
     * Ignores the hash; the real method records it for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
