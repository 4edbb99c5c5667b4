/*
 * Writes info and error log lines under one fixed tag only while the static debug flag is true;
 * print joins an int array into one line.
 */
package com.talvovex.aegame.util;

import android.util.Log;

public class Bug {
    public static boolean debug = true;

    public static void talk(String s){
        if(debug) Log.i("hnim: ", s);
    }

    public static void print(int[] arr){
        String s = "Array: ";
        for(int i=0; i<arr.length; ++i){
            s += arr[i] + ", ";
        }
        talk(s);
    }

    public static void buzz(String s){
        if(debug)Log.e("hnim: ", s);
    }
}
