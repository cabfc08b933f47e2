package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, written as the app build generates it: it adds the app's
 * mapper, which brings in the mappers of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding, such as DataBindingUtil, can
     * create it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.tormevia.nmg.DataBinderMapperImpl());
    }
}
