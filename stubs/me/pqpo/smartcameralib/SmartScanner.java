// Stand-in for SmartCamera's SmartScanner (its edge detection is native OpenCV): the tuning values the
// app sets; nothing scans.
package me.pqpo.smartcameralib;

public class SmartScanner {
    public static boolean DEBUG;
    public static int cannyThreshold1;
    public static int cannyThreshold2;
    public static int houghLinesThreshold;
    public static int houghLinesMinLineLength;
    public static int houghLinesMaxLineGap;
    public static int gaussianBlurRadius;
    public static float detectionRatio;
    public static float checkMinLengthRatio;
    public static int maxSize;
    public static int angleThreshold;

    public static void reloadParams() {
    }
}
