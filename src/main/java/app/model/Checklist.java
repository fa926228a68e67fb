/*
 * Gson-mapped checklist record holding scheduling values (frequency, tolerance and visualization,
 * each an amount with a unit string), activation state, counts and route users, all read through
 * getters. Nothing here validates or converts values, so amounts and units stay exactly as
 * received.
 */
package app.model;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import solutions.dynamox.predict.support.rest.BaseModel;
import users.RouteUsers;

public class Checklist extends BaseModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("contextId")
    private String contextId;

    @Expose
    @SerializedName("frequency")
    private int frequency;

    @Expose
    @SerializedName("frequencyUnit")
    private String frequencyUnit;

    @Expose
    @SerializedName("tolerance")
    private int tolerance;

    /**
     * Boxed so that an absent count stays null rather than 0; the count getters below turn null
     * into 0.
     */
    @Expose
    @SerializedName("totalAssets")
    private Integer totalAssets;

    @Expose
    @SerializedName("totalChecklists")
    private Integer totalChecklists;

    @Expose
    @SerializedName("totalSpots")
    private Integer totalSpots;

    @Expose
    @SerializedName("toleranceUnit")
    private String toleranceUnit;

    @Expose
    @SerializedName("activated")
    private boolean activated;

    @Expose
    @SerializedName("activatedAt")
    private Date activatedAt;

    @Expose
    @SerializedName("visualization")
    private int visualization;

    @Expose
    @SerializedName("visualizationUnit")
    private String visualizationUnit;

    @Expose
    @SerializedName("routeUsers")
    private RouteUsers routeUsers;

    /**
     * Gson calls a no-arg constructor when one exists, so primitive fields missing from the JSON
     * keep Java defaults: 0 for the ints and false for activated.
     */
    public Checklist() {

    }

    public Date getActivatedAt() {
        return activatedAt;
    }

    public String getContextId() {
        return contextId;
    }

    public String getDescription() {
        return description;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public String getName() {
        return name;
    }

    public RouteUsers getRouteUsers() {
        return routeUsers;
    }

    public int getTolerance() {
        return tolerance;
    }

    public String getToleranceUnit() {
        return toleranceUnit;
    }

    /**
     * Null maps to 0, so a missing total and an explicit 0 look the same to callers; returning the
     * Integer directly would throw when unboxing null.
     */
    public int getTotalChecklists() {
        return totalChecklists == null ? 0 : totalChecklists;
    }

    public int getTotalSpots() {
        return totalSpots == null ? 0 : totalSpots;
    }

    public int getVisualization() {
        return visualization;
    }

    public String getVisualizationUnit() {
        return visualizationUnit;
    }

    public boolean isActivated() {
        return activated;
    }
}
