package app.model2;

import java.util.Date;

/**
 * The shared fields that EntityAccessor filters on. In every entity, setName writes the server id,
 * isDeleted and setDeleted hold the sync flag (true once the row matches the server), and isActive
 * and setActive hold the removed flag.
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
