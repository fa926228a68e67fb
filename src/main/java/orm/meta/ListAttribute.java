package orm.meta;

import java.util.List;

/**
 * Attribute whose value is a list of type L with elements of type E. The list class is taken as a
 * raw type, so any List implementation class can be passed.
 */
public class ListAttribute<T, L extends List<E>, E> extends io.requery.meta.ListAttributeBuilder<T, L, E> {

    /**
     * @param name      name of the attribute
     * @param listClass list implementation class
     */
    public ListAttribute(String name,
                         @SuppressWarnings("rawtypes") Class<? extends List> listClass,
                         Class<E> elementClass) {
        super(name, listClass, elementClass);
    }
}
