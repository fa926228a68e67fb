/*
 * Base for Gson-mapped server records, holding a remote id, a deleted flag and creation and update
 * times.
 */
package solutions.dynamox.predict.support.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class BaseModel {

    @Expose(serialize = false)
    @SerializedName(value = "_id", alternate = {"id"})
    protected String remoteId;

    @Expose
    @SerializedName("deleted")
    protected Boolean deleted;

    @Expose
    @SerializedName("createdAt")
    protected Date createdAt;

    @Expose
    @SerializedName("updatedAt")
    protected Date updatedAt;

    public BaseModel() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * A missing or null deleted value counts as not deleted.
     */
    public boolean isDeleted() {
        return this.deleted == null ? false : this.deleted;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }
}
