/*
 * Reasons that can be given for a stop, each tied to a display string resource. Gson reads and
 * writes them by their camelCase SerializedName strings, which here match the constant names.
 */
package solutions.dynamox.predict.sensitive.common;

import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.R;

public enum StopReason {

    @SerializedName("lackOfAccess") lackOfAccess(R.string.lack_of_access),
    @SerializedName("training") training(R.string.training),
    @SerializedName("medicalLeave") medicalLeave(R.string.medical_leave),
    @SerializedName("periodicExam") periodicExam(R.string.periodic_exam),
    @SerializedName("detourToOtherActivities") detourToOtherActivities(R.string.detour_to_other_activities),
    @SerializedName("authorizedExit") authorizedExit(R.string.authorized_exit),
    @SerializedName("disassembledEquipment") disassembledEquipment(R.string.disassembled_equipment),
    @SerializedName("preventiveMaintenance") preventiveMaintenance(R.string.preventive_maintenance),
    @SerializedName("correctiveMaintenance") correctiveMaintenance(R.string.corrective_maintenance),
    @SerializedName("standByEquipment") standByEquipment(R.string.stand_by_equipment),
    @SerializedName("onlineMonitoring") onlineMonitoring(R.string.online_monitoring),
    @SerializedName("operationalShutdown") operationalShutdown(R.string.operational_shutdown),
    @SerializedName("lackOfSecurity") lackOfSecurity(R.string.lack_of_security),
    @SerializedName("lackOfTransport") lackOfTransport(R.string.lack_of_transport),
    /**
     * A new constant needs a matching R.string entry, or the reference will not compile.
     */
    @SerializedName("weather") weather(R.string.weather);

    /**
     * An Android string resource id, not text; getResId hands it to the caller to resolve.
     */
    private final int resId;

    StopReason(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
