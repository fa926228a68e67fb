/*
 * Gson model for the JSON tree object nested in WorkspaceResponse; its boxed fields stay null when
 * a key is absent.
 */
package app.workspace;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

public class WorkspaceTree {
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("isRoot")
    @Expose
    private Boolean isRoot;
    @SerializedName("isLean")
    @Expose
    private Boolean isLean;
    @SerializedName("isLeaf")
    @Expose
    private Boolean isLeaf;
    @SerializedName("children")
    @Expose
    private Object children;
    @SerializedName("depth")
    @Expose
    private Integer depth;
    @SerializedName("depthAsset")
    @Expose
    private Integer depthAsset;

    /**
     * Returns the boxed Integer, so callers get null when depthAsset was missing.
     */
    public Integer getDepthAsset() {
        return this.depthAsset;
    }

    public String getParentId() {
        return this.parentId;
    }

    public boolean isLean() {
        // A missing or null isLean reads as false: null gives false, true gives true, false gives
        // false.
        Boolean isLean = this.isLean;
        if (isLean != null) {
            return isLean;
        }
        return false;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
