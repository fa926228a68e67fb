/*
 * Mapping that registers itself on the given Platform and adds the Uri converter to itself.
 */
package mapping;

import io.requery.sql.GenericMapping;
import io.requery.sql.Platform;

public class UriEntityModel extends GenericMapping {

    public UriEntityModel(Platform configuration) {
        configuration.addMappings(this);
        addConverter(new UriConverter());

    }
}
