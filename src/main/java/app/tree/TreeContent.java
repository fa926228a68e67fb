/*
 * Implementations supply one layout resource id through getLayoutId.
 */
package app.tree;

/**
 * What a tree row shows: the layout it is inflated from, which also selects its renderer.
 */
public interface TreeContent {

    int getLayoutId();
}
