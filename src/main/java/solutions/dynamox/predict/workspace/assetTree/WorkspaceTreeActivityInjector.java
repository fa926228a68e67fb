/*
 * Supplies WorkspaceTreeActivity's model; it must run before onStart calls loadTree.
 */
package solutions.dynamox.predict.workspace.assetTree;

public final class WorkspaceTreeActivityInjector {
  public static void setTree(WorkspaceTreeActivity instance, WorkspaceTreeModel tree) {
    instance.model = tree;
  }
}
