package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this fixed name. It merges the app's mapper, which
 * in turn names the databinding-adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalveno.generic.DataBinderMapperImpl());
    }
}
