package app.context;

import app.model2.EntityModel;

/**
 * Context fields on top of the EntityModel contract. In ContextEntity, setName2 writes the value
 * that getName reads.
 */
public interface Context2 extends EntityModel {

    void setPath(String value);

    String getFullPathName();

    void setSelected(boolean value);

    void setFullPathName(String value);

    boolean isRoot();

    void setLean(boolean value);

    void setName2(String value);

    boolean isLean();

    String getName();

    void setPathName(String value);

    void setRoot(boolean value);

    String getName2();

    /** A context's workspace row shares its id (WorkspaceTreeModel looks it up the same way). */
    default long getWorkspaceId() { return getId(); }
}
