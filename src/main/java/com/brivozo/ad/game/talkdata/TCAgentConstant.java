/*
 * Holds shared string constants: one channel name and three names of activity pages.
 */
package com.brivozo.ad.game.talkdata;

public class TCAgentConstant {
    public static final String CHANNEL_NAME = "onlineChannel";

    public static final String TCA_MAIN_ACTIVITY = "MainActivity";
    public static final String TCA_VERSION_ACTIVITY = "VersionUpdateActivity";
    public static final String TCA_TEST_ACTIVITY = "TestActivity";
}
