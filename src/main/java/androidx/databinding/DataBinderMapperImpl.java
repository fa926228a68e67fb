/*
 * Only a constructor: MergedDataBinderMapper does all the mapping, and this subclass merely names
 * the one package to add.
 */
package androidx.databinding;

/**
 * The app-level merged mapper that DataBindingUtil instantiates by name (generated per app). The
 * app's own mapper, solutions.dynamox.DataBinderMapperImpl, is added by its package name: the
 * merged mapper loads it on the first layout it does not know.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("solutions.dynamox");
    }
}
