package solutions.dynamox.predict.sensitive.common;

import serialization.SerializedValue;

import solutions.dynamox.predict.R;

/**
 * Stop reasons with their display strings. Constant names equal their camelCase serialized
 * strings, which must stay unchanged to read stored values, while resource names use snake_case.
 */
public enum StopReason {

    @SerializedValue("lackOfAccess") lackOfAccess(R.string.lack_of_access),
    @SerializedValue("training") training(R.string.training),
    @SerializedValue("medicalLeave") medicalLeave(R.string.medical_leave),
    @SerializedValue("periodicExam") periodicExam(R.string.periodic_exam),
    @SerializedValue("detourToOtherActivities") detourToOtherActivities(R.string.detour_to_other_activities),
    @SerializedValue("authorizedExit") authorizedExit(R.string.authorized_exit),
    @SerializedValue("disassembledEquipment") disassembledEquipment(R.string.disassembled_equipment),
    @SerializedValue("preventiveMaintenance") preventiveMaintenance(R.string.preventive_maintenance),
    @SerializedValue("correctiveMaintenance") correctiveMaintenance(R.string.corrective_maintenance),
    @SerializedValue("standByEquipment") standByEquipment(R.string.stand_by_equipment),
    @SerializedValue("onlineMonitoring") onlineMonitoring(R.string.online_monitoring),
    @SerializedValue("operationalShutdown") operationalShutdown(R.string.operational_shutdown),
    @SerializedValue("lackOfSecurity") lackOfSecurity(R.string.lack_of_security),
    @SerializedValue("lackOfTransport") lackOfTransport(R.string.lack_of_transport),
    /**
     * A new reason needs both a serialized string and a string resource id passed to the
     * constructor.
     */
    @SerializedValue("weather") weather(R.string.weather);

    private final int resId;

    StopReason(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
