/*
 * Maps each context kind to the string sent as the API's type query value.
 */
package solutions.dynamox.predict.util;

public enum ContextType {

    DEFAULT("default"),
    ASSET("asset");

    private final String type;

    ContextType(final String type) {
        this.type = type;
    }

    public String getQuery() {
        return type;
    }
}
