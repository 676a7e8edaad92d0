/*
 * Provides one shared instance, created on the first request; the private constructor makes
 * getInstance the only way to obtain it.
 */
package com.taldarex.wuye.Manager;

public class ShowMineImageManager {
    private static ShowMineImageManager showMineImageManager;

    private ShowMineImageManager() {
    }

    public static ShowMineImageManager getInstance() {
        if (showMineImageManager == null) {
            showMineImageManager = new ShowMineImageManager();
        }
        return showMineImageManager;
    }

    public void postMineImage(String userid) {
    }
}
