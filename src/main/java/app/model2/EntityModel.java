package app.model2;

import java.util.Date;

/**
 * The shared fields that EntityAccessor filters on: id, name, active, creation date and deleted.
 */
public interface EntityModel {

    Date getCreatedAt();

    Date getUpdatedAt();

    long getId();

    boolean isActive();

    boolean isDeleted();

    void setName(String name);

    void setUpdatedAt(Date time);

    void setDeleted(boolean deleted);

    void setCreatedAt(Date createdAt);

    String getName();

    void setActive(boolean active);

    String getServerId();

    /** The server id, under the names the callers use. */
    default String getName2() { return getServerId(); }

    default String getGroupId() { return getServerId(); }
}
