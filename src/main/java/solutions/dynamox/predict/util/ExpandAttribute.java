/*
 * Maps each attribute to the dotted field path it is queried by; WorkspaceFetcher passes
 * CHILDREN's path as the ignoreAttributes[] query value.
 */
package solutions.dynamox.predict.util;

public enum ExpandAttribute {

    CHILDREN("tree.children"),
    SLUG("slug"),
    DESCRIPTION("description"),
    NICKNAME("nickname"),
    SWALERTS("settings.swAlerts"),
    ASSETS("assets"),
    TAGS("tags"),
    STATUS("status"),
    MACHINE("machine");

    private final String ignoredAttribute;

    ExpandAttribute(final String ignoredAttribute) {
        this.ignoredAttribute = ignoredAttribute;
    }

    public String getQuery() {
        return ignoredAttribute;
    }

}
