package moe.feng.common.view.breadcrumbs;

/** Stand-in (see BreadcrumbsView): what a tap on a crumb reports. */
public interface BreadcrumbsCallback<T> {

    void onNavigateBack(BreadcrumbsView view, int position);

    void onNavigateNewLocation(BreadcrumbsView view, int position, T item);
}
