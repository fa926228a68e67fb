/*
 * Recursively flattens nested Object arrays into one array in depth-first order. Non-array
 * elements, including null, are kept as they are, and a null input gives an empty array. Example:
 * {1, {2, {3}}, 4} becomes {1, 2, 3, 4}.
 */
package app.message;

import java.util.ArrayList;
import java.util.List;

public class ArrayFlattener {

    public static Object[] flatten(Object[] ascendingOrder) {
        List<Object> descendingOrder = new ArrayList<Object>();
        if (ascendingOrder != null) {
            for (Object object : ascendingOrder) {
                // Primitive arrays such as int[] are not Object[], so they stay as single
                // elements, whereas a String[] is flattened.
                if (object instanceof Object[]) {
                    Object[] objAsArray = flatten((Object[]) object);
                    for (Object o : objAsArray) {
                        descendingOrder.add(o);
                    }
                } else {
                    descendingOrder.add(object);
                }
            }
        }

        return descendingOrder.toArray();
    }
}
