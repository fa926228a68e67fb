/*
 * Machine classes, each with a Gson wire name and a display string resource. Gson maps an empty
 * string to None. findByName instead matches the Java constant name exactly and case-sensitively,
 * returning None for null or unknown input; "businessRisk" and "A" through "D" are the same under
 * both.
 */
package app.machine2;

import solutions.dynamox.predict.R;

public enum MachineClass {

    @com.google.gson.annotations.SerializedName("")
    None(R.string.machine_class_none),

    @com.google.gson.annotations.SerializedName("businessRisk")
    businessRisk(R.string.machine_class_business_risk),

    @com.google.gson.annotations.SerializedName("A")
    A(R.string.machine_class_a),

    @com.google.gson.annotations.SerializedName("B")
    B(R.string.machine_class_b),

    @com.google.gson.annotations.SerializedName("C")
    C(R.string.machine_class_c),

    @com.google.gson.annotations.SerializedName("D")
    D(R.string.machine_class_d);

    /**
     * Android string resource id shown for this class.
     */
    private final int stringRes;

    MachineClass(int resourceString) {
        stringRes = resourceString;
    }

    public static MachineClass findByName(String name) {
        for (MachineClass machineClass : MachineClass.values()) {
            if (machineClass.name().equals(name)) {
                return machineClass;
            }
        }

        return None;
    }

    public int getStringRes() {
        return stringRes;
    }
}
