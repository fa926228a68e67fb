/*
 * Gson model for one workspace from the REST API, mapping its JSON keys onto private fields read
 * through getters; the nested tree object is parsed into WorkspaceTree.
 */
package app.workspace;

import java.util.List;

import solutions.dynamox.predict.support.rest.BaseModel;

import app.roles.RoleType;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class WorkspaceResponse extends BaseModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * Primitive booleans stay false when the key is missing from the JSON.
     */
    @SerializedName("isEnterprise")
    @Expose
    private boolean isEnterprise;
    @SerializedName("isVerified")
    @Expose
    private boolean isVerified;
    @SerializedName("verifiedAt")
    @Expose
    private String verifiedAt;
    @SerializedName("metadata")
    @Expose
    private Object metadata;
    @SerializedName("tree")
    @Expose
    private WorkspaceTree tree;

    /**
     * Carries no Gson annotations, unlike the fields above; setRoles is the only method here that
     * writes it.
     */
    private List<RoleType> roles;

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public List<RoleType> getRoles() {
        return roles;
    }

    /**
     * May be null when the response has no tree key.
     */
    public WorkspaceTree getTree() {
        return tree;
    }

    public String getVerifiedAt() {
        return verifiedAt;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setRoles(List<RoleType> roles) {
        this.roles = roles;
    }
}
