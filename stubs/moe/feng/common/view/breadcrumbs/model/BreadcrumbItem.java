package moe.feng.common.view.breadcrumbs.model;

/** Stand-in (see BreadcrumbsView): one crumb and its label. */
public class BreadcrumbItem {

    /**
     * Holds one label, where the library's item holds a list of choices with a selected one.
     */
    private final String selectedItem;

    private BreadcrumbItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public static BreadcrumbItem createSimpleItem(String title) {
        return new BreadcrumbItem(title);
    }

    public String getSelectedItem() {
        return selectedItem;
    }
}
