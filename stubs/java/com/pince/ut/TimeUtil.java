// Stand-in for com.pince.ut.TimeUtil (library not served): the current time in seconds.
package com.pince.ut;

public class TimeUtil {
    public static long getCurrentTimeSecond() {
        return System.currentTimeMillis() / 1000;
    }
}
