/*
 * Accumulates Types for a named model and builds a ModelType from them.
 */
package orm.meta;

import java.util.HashSet;
import java.util.Set;

import io.requery.meta.EntityModel;
import io.requery.meta.Type;
import io.requery.util.Objects;

public class TypeBuilder {

    private final Set<Type<?>> attributes;
    private final String name;

    public TypeBuilder(String name) {
        this.attributes = new HashSet<>();
        this.name = name;
    }

    /**
     * Returns this for chaining; the HashSet keeps a Type only once if it is added twice.
     */
    public TypeBuilder addAttribute(Type<?> type) {
        attributes.add(Objects.requireNotNull(type));
        return this;
    }

    /**
     * Each call builds a new model from the current set. ModelType copies the types into its own
     * map, so later additions leave an already built model unchanged.
     */
    public EntityModel build() {
        return new ModelType(name, attributes);
    }
}
