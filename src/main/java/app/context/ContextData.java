/*
 * Holds one context as the REST API returns it. Gson fills the five exposed fields from JSON keys
 * of the same names, including a nested WorkspaceTree under "tree". The getters read the fields
 * back, and the class has no setters.
 */
package app.context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import solutions.dynamox.predict.support.rest.BaseModel;
import app.workspace.WorkspaceTree;

public class ContextData extends BaseModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("pathName")
    private String pathName;

    @Expose
    @SerializedName("fullPathName")
    private String fullPathName;

    @Expose
    @SerializedName("tree")
    private WorkspaceTree tree;

    public String getFullPathName() {
        return fullPathName;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPathName() {
        return pathName;
    }

    public WorkspaceTree getTree() {
        return tree;
    }
}
