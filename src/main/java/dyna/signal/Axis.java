/*
 * Names the accelerometer axes with integer codes that fromInt decodes. On firmware that supports
 * async status, the request and return mappings rotate the three axes in opposite directions.
 */
package dyna.signal;

import logging.Logger;
import solutions.dynamox.ble.dynaApi.FwCapabilities;
import solutions.dynamox.ble.dynaApi.FwVersion;

public enum Axis {
    X(1),
    Y(2),
    Z(3),
    All(0);

    public final int value;

    Axis(int i) {
        value = i;
    }

    /**
     * On such firmware X becomes Y, Y becomes Z and Z becomes X, while All is unchanged; other
     * firmware gets x back.
     */
    public static Axis AxisRequestAdjust(Axis x, FwVersion version) {

        if(FwCapabilities.supportsAsyncStatus(version)){
            Axis temp = x;
            switch(temp){
                case X:
                    temp=Axis.Y;
                    break;
                case Y:
                    temp=Axis.Z;
                    break;
                case Z:
                    temp=Axis.X;
                    break;
                case All:
                    temp=Axis.All;
                    break;
            }
            Logger.log("Axis adjusting request \ndyna -> %s to acc -> %s", x, temp);
            return temp;

        }
        return x;
    }


    /**
     * Undoes AxisRequestAdjust for the same version, so requesting X sends Y and a returned Y maps
     * back to X.
     */
    public static Axis AxisReturnAdjust(Axis x, FwVersion version) {
        if(FwCapabilities.supportsAsyncStatus(version)){
            Axis temp = x;
            switch(temp){
                case X:
                    temp=Axis.Z;
                    break;
                case Y:
                    temp=Axis.X;
                    break;
                case Z:
                    temp=Axis.Y;
                    break;
                case All:
                    temp=Axis.All;
                    break;
            }
            return temp;
        }
        return x;
    }

    /**
     * Codes 0 to 3 match each constant's value field.
     */
    public static Axis fromInt(int i) {
        switch (i) {
            case 0:
                return All;
            case 1:
                return X;
            case 2:
                return Y;
            case 3:
                return Z;
        }

        // Unknown values fall back to X
        return X;
    }
}
