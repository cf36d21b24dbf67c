// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the banner sizes the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
