/*
 * Data holder for an app update response: dialog title and content, integer flags for forced and
 * optional upgrade, the download address and the new version number. All of these are exposed
 * through plain getters and setters.
 */
package com.brivozo.ad.game.bean;

public class UpDataApkBean {

    private String content;
    private String title;
    /**
     * Both upgrade flags are ints rather than booleans, and the bean does not limit them to 0 or
     * 1.
     */
    private int forcedUpgrade;
    private int upgrade;
    private String downUrl;
    private int newVersionNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(int forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getNewVersionNumber() {
        return newVersionNumber;
    }

    public void setNewVersionNumber(int newVersionNumber) {
        this.newVersionNumber = newVersionNumber;
    }
}
