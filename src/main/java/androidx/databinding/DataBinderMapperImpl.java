package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads by this name. It merges the app's own mapper
 * (which in turn pulls in the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alnotro.yottomanager.DataBinderMapperImpl());
    }
}
