/*
 * Callback receiving a check result flag and a width/height pair.
 */
package cn.lanvabex.lib.videozip;

public interface VideoCheckInterface {
    void checkResult(boolean result, int[] wh);
}
