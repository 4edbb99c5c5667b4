/*
 * Maps a device angle in degrees to one of four orientation indexes, which depend on the default
 * orientation. canRotation refuses while a turn is running or when the index is unchanged;
 * otherwise it records the index, sets onRotation and chooses the target degrees. Because
 * canRotation only ever sets onRotation, other code must clear it before the next turn is
 * accepted.
 */
package com.talvovex.aegame.util;

public class SceneRot {

    public static int fromDegress=0;
    public static int toDegress=0;
    public static boolean onRotation = false;
    public static int currentOrientation = 0;

    public static int getRotation(int defaultOrientation, int rot) {        
        // with defaultOrientation 3:
        //    90: 0
        //   180: 1
        //   270: 2
        //     0: 3
        
        if (defaultOrientation == 3) {
            if (rot>=70 && rot<=110) return 0;
            if (rot>=160 && rot<=200) return 1;
            // Angles outside the three ranges, such as 0, 30 or 340, give 3 here and 0 in the
            // other branch; for example, 95 gives 0 here but 1 below.
            return (rot>=250 && rot<=325)?2:3;
        }
        else {
            if (rot>=70 && rot<=110) return 1;
            if (rot>=160 && rot<=200) return 2;
            return (rot>=250 && rot<=325)?3:0;
        }
    }

    public static boolean canRotation(int rot) {
        boolean result = true;
        if (currentOrientation == rot || onRotation) result = false;
        else {
            currentOrientation = rot;
            // Set before the switch, so the lock and the new index hold even when the switch
            // returns false.
            onRotation = true;
            
            switch (rot) {
                case 0: toDegress = 0; break;
                case 1: toDegress = -90; break;
                case 2: toDegress = -180; break;
                case 3: toDegress = 90; break;
                default: result = false;
            }        
        }
        return result;
    }

}
