/*
 * Implements an immutable EntityModel from a name and a set of Types. Each Type is indexed under
 * both its class type and its base type, so a lookup by either class finds it. typeOf and
 * containsTypeOf consult that index, while equality and hashing depend on the name and the
 * registered types.
 */
package orm.meta;

import io.requery.meta.EntityModel;
import io.requery.meta.NotMappedException;
import io.requery.meta.Type;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.requery.util.ClassMap;
import io.requery.util.Objects;

final class ModelType implements EntityModel {

    private final Map<Class<?>, Type<?>> typeMap;
    private final String name;

    ModelType(String name, Set<Type<?>> types) {
        this.name = name;
        // Example: a Type with class A and base B gives keys A and B, both mapped to it. If two
        // Types share a key, the one iterated later replaces the earlier.
        Map<Class<?>, Type<?>> map = new ClassMap<>();
        for (Type<?> type : types) {
            map.put(type.getClassType(), type);
            map.put(type.getBaseType(), type);
        }
        this.typeMap = Collections.unmodifiableMap(map);
    }

    @Override
    public Set<Type<?>> getTypes() {
        // Each Type sits under two keys, so the set collapses the repeated values; every call
        // returns a new copy.
        return new LinkedHashSet<>(typeMap.values());
    }

    @Override
    public <T> boolean containsTypeOf(Class<? extends T> type) {
        return typeMap.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Type<T> typeOf(Class<? extends T> type) {
        Type<?> entityType = typeMap.get(type);
        // An unregistered class fails with NotMappedException rather than returning null.
        if (entityType == null) {
            throw new NotMappedException();
        }
        return (Type<T>) entityType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        boolean value = false;
        if (o instanceof EntityModel) {
            EntityModel model = (EntityModel) o;
            // Any EntityModel with the same name and the same set of types counts as equal, not
            // only another ModelType.
            value = Objects.equals(name, model.getName()) && getTypes().equals(model.getTypes());
        }
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, typeMap);
    }

    @Override
    public String toString() {
        return name + " : " + typeMap.keySet().toString();
    }
}
