/*
 * Reads device identity from android.os.Build: getModel returns the model name with whitespace
 * removed, and printSystemInfo gathers many Build and Build.VERSION fields into one text block and
 * logs it through Timber. Neither method keeps state.
 */
package com.android.base.utils.android;

import android.annotation.SuppressLint;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手机的一些工具类
 */
public class DevicesUtils {

    /**
     * Throwing here also blocks creation through reflection, so the class only holds static
     * methods.
     */
    private DevicesUtils() {
        throw new UnsupportedOperationException("no need instantiation");
    }


    public static String getModel() {
        String model = Build.MODEL;
        // The pattern matches any whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro"; a null model
        // gives an empty string.
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }


    @SuppressLint("ObsoleteSdkInt")
    public static void printSystemInfo() {
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The headings name API levels, but they only label the output; no version check guards
        // any read.
        String sb = "_______  \u7cfb\u7edf\u4fe1\u606f  " + datetime + " ______________" +
                "\nID                 :" + Build.ID +
                "\nBRAND              :" + Build.BRAND +
                "\nMODEL              :" + Build.MODEL +
                "\nRELEASE            :" + Build.VERSION.RELEASE +
                "\nSDK                :" + Build.VERSION.SDK +
                "\n_______ OTHER _______" +
                "\nBOARD              :" + Build.BOARD +
                "\nPRODUCT            :" + Build.PRODUCT +
                "\nDEVICE             :" + Build.DEVICE +
                "\nFINGERPRINT        :" + Build.FINGERPRINT +
                "\nHOST               :" + Build.HOST +
                "\nTAGS               :" + Build.TAGS +
                "\nTYPE               :" + Build.TYPE +
                "\nTIME               :" + Build.TIME +
                "\nINCREMENTAL        :" + Build.VERSION.INCREMENTAL +

                "\n_______ CUPCAKE-3 _______" +
                "\nDISPLAY            :" + Build.DISPLAY +

                "\n_______ DONUT-4 _______" +
                "\nSDK_INT            :" + Build.VERSION.SDK_INT +
                "\nMANUFACTURER       :" + Build.MANUFACTURER +
                "\nBOOTLOADER         :" + Build.BOOTLOADER +
                "\nCPU_ABI            :" + Build.CPU_ABI +
                "\nCPU_ABI2           :" + Build.CPU_ABI2 +
                "\nHARDWARE           :" + Build.HARDWARE +
                "\nUNKNOWN            :" + Build.UNKNOWN +

                "\nCODENAME           :" + Build.VERSION.CODENAME +

                "\n_______ GINGERBREAD-9 _______";

        // The serial is appended last in its own try, so an exception while reading it is only
        // printed and the block built above is still logged.
        try {
            sb += "\nSERIAL             :" + Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole block, newlines included, goes out as a single info entry under the tag
        // "DEVICES".
        timber.log.Timber.tag("DEVICES").i(sb);
    }
}
