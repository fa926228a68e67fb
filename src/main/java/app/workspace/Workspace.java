/*
 * Declares the workspace fields a caller can read or set on top of EntityModel; WorkspaceEntity
 * implements each method through its requery proxy.
 */
package app.workspace;

import java.util.List;

import app.model2.EntityModel;

import app.roles.HasRole;

public interface Workspace extends EntityModel {

    void setVerified(boolean verified);

    /**
     * Has no setter here; the entity marks its roles column read-only.
     */
    List<HasRole> getRoles();

    void setLean(boolean lean);

    void setName(String name);

    boolean isLean();

    void setPin(String pin);

    void setVerifiedAt(String verifiedAt);

    String getName();

    void setParentId(String parentId);

    String getParentId();

    void setEnterprise(boolean enterprise);

    void setRemoved(boolean removed);

    void setSync(boolean sync);

    void setServerId(String serverId);

    boolean isRemoved();
}
