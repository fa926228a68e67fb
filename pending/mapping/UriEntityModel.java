package mapping;

import io.requery.sql.b0_2;
import io.requery.sql.j0_2;

public class UriEntityModel extends b0_2 {

    /**
     * The configuration receives this model before the UriConverter is passed on.
     */
    public UriEntityModel(j0_2 configuration) {
        configuration.k(this);
        v(new UriConverter());

    }
}
