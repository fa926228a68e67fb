/*
 * Maps a device id to a model by its first three characters. An unknown prefix gives null. A null
 * id, or one shorter than three characters, throws inside the try, is logged, and also gives null.
 */
package solutions.dynamox.ble.dynaApi;

import logging.Logger;

public enum DynaModel {
    DyP, DyL, DyS, DyM;

    public static DynaModel fromDyId(String dyId) {
        try {

            String model = dyId.substring(0, 3);
            switch (model) {
                case "DyP":
                    // The DyP.11 family is reported as DyS, so "DyP.11.3" gives DyS while "DyP.20"
                    // gives DyP.
                    if (dyId.startsWith("DyP.11")) {
                        Logger.debug("MODEL DYS");
                        return DyS;
                    } else {
                        Logger.debug("MODEL DYP");
                        return DyP;
                    }
                case "DyL":
                    Logger.debug("MODEL DYL");
                    return DyL;
                case "DyS":
                    Logger.debug("MODEL DYS");
                    return DyS;
                case "DyM":
                    Logger.debug("MODEL DYM");
                    return DyM;
            }

        } catch (Exception e) {
            Logger.exception(e);
        }

        return null;
    }
}
