package app.machine2;

import solutions.dynamox.predict.R;

public enum MachineClass {

    @m8.c_2("")
    None(R.string.machine_class_none),

    @m8.c_2("businessRisk")
    businessRisk(R.string.machine_class_business_risk),

    @m8.c_2("A")
    A(R.string.machine_class_a),

    @m8.c_2("B")
    B(R.string.machine_class_b),

    @m8.c_2("C")
    C(R.string.machine_class_c),

    @m8.c_2("D")
    D(R.string.machine_class_d);

    /**
     * Android string resource id used to display this class.
     */
    private final int stringRes;

    MachineClass(int resourceString) {
        stringRes = resourceString;
    }

    /**
     * Compares against the exact, case-sensitive constant name, not the annotation value. Unknown
     * or null names fall back to None.
     */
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
