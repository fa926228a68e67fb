/*
 * Names a finding's origin; Gson maps each constant to its SerializedName string, for example
 * "noCriticality".
 */
package app.answer;

import com.google.gson.annotations.SerializedName;

public enum FindingSource {

    @SerializedName("automatically")
    AUTOMATICALLY,
    @SerializedName("suggestion")
    SUGGESTION,
    @SerializedName("inspector")
    INSPECTOR,
    @SerializedName("noCriticality")
    NO_CRITICALITY;
}
