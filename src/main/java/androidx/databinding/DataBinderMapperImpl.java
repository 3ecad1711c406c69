package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data-binding compiler would generate
 * it: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvalin.DataBinderMapperImpl());
    }
}
