package androidx.databinding;

/** The app-level merged mapper that DataBindingUtil instantiates by name (generated per app). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new solutions.dynamox.DataBinderMapperImpl());
    }
}
