/*
 * Maps ascending and descending order to the lowercase strings used as query values.
 */
package solutions.dynamox.predict.util;

public enum SortDirection {

    ASC("asc"),
    DESC("desc");

    private final String direction;

    SortDirection(final String direction) {
        this.direction = direction;
    }

    public String getQuery() {
        return direction;
    }

}
