package orm.meta;

import io.requery.meta.NotMappedException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import util.ObjectUtils;
import util.TypeMap;

/**
 * Immutable model that finds entity types by Java class.
 */
final class ModelType implements io.requery.meta.f_2 {

    private final Map<Class<?>, EntityType<?>> typeMap;
    private final String name;

    ModelType(String name, Set<EntityType<?>> types) {
        this.name = name;
        // Each type is stored under both its own class and its base class, so a lookup by either
        // class gives the same type.
        Map<Class<?>, EntityType<?>> map = new TypeMap<>();
        for (EntityType<?> type : types) {
            map.put(type.getClassType(), type);
            map.put(type.getBaseClass(), type);
        }
        this.typeMap = Collections.unmodifiableMap(map);
    }

    @Override
    public Set<EntityType<?>> a() {
        // Every type sits under two keys, so the values repeat; the set collapses them to one
        // entry per type.
        return new LinkedHashSet<>(typeMap.values());
    }

    @Override
    public <T> boolean b(Class<? extends T> type) {
        return typeMap.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> EntityType<T> c(Class<? extends T> type) {
        EntityType<?> entityType = typeMap.get(type);
        if (entityType == null) {
            // An unmapped class throws NotMappedException instead of returning null.
            throw new NotMappedException();
        }
        return (EntityType<T>) entityType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        boolean value = false;
        if (o instanceof io.requery.meta.f_2) {
            io.requery.meta.f_2 model = (io.requery.meta.f_2) o;
            // Two models are equal when their names match and they hold the same set of types.
            value = ObjectUtils.equals(name, model.getName()) && a().equals(model.a());
        }
        return value;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(name, typeMap);
    }

    @Override
    public String toString() {
        return name + " : " + typeMap.keySet().toString();
    }
}
