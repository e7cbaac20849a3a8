package org.cocos2dx.javascript;

/**
 * The log tag and the ad unit ids of the game's ad slots. The ids are placeholders: the real ones
 * are the publisher's, given with its app id in place of "YOUR_MIMO_APP_ID".
 */
public class Constants {
    public static final String LogTag = "AppActivity";

    /**
     * AppActivityTest compares the shown ad texts with these ids, so those texts follow whatever
     * values are set here.
     */
    public static final String VIDEO_ID = "YOUR_VIDEO_ID";
    public static final String NATIVEBANNER_ID = "YOUR_NATIVEBANNER_ID";
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String NATIVE_ID = "YOUR_NATIVE_ID";
    public static final String NATIVEINTER_ID = "YOUR_NATIVEINTER_ID";
    public static final String INTERSTIAL_ID = "YOUR_INTERSTIAL_ID";
    public static final String VIDEO_INTERSTIAL_ID = "YOUR_VIDEO_INTERSTIAL_ID";
}
