/*
 * Accepts a file only when its name starts with "cpu" and every character after that prefix is a
 * digit, such as cpu0 or cpu12; the single shared INSTANCE is meant to be passed wherever a
 * FileFilter is taken.
 */
package com.garbevel.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 只接受名为 "cpu" 后接纯数字的文件
 */
public final class CpuDirFilter implements FileFilter {
    public final static CpuDirFilter INSTANCE = new CpuDirFilter();

    private CpuDirFilter() {
    }

    @Override
    public final boolean accept(File pathname) {
        int deviceLevel=DeviceHardwareInfo.DEVICE_LEVEL_HIGH;
        boolean isPathMatch = pathname.getName().startsWith("cpu");
        if (isPathMatch) {
            // Checking starts at index 3, just past the prefix, so a bare "cpu" has nothing to
            // test and is accepted, while "cpufreq" fails on 'f'.
            for (int i = 3; i < pathname.getName().length(); i++) {
                if (!Character.isDigit(pathname.getName().charAt(i))) {
                    isPathMatch = false;
                    break;
                }
            }
        }
        return isPathMatch;
    }
}
