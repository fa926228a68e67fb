/*
 * Maps each sortable timestamp to the field name sent as the sort query value.
 */
package solutions.dynamox.predict.util;

public enum SortField {

    CREATED("createdAt"),
    UPDATED("updatedAt");

    private final String sort;

    SortField(final String sort) {
        this.sort = sort;
    }

    public String getQuery() {
        return sort;
    }

}
