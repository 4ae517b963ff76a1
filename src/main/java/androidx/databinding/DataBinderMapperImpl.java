package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: it merges the app's layout mapper, which pulls
 * in the mappers of the binding libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welrivex.yourparkingspace.DataBinderMapperImpl());
  }
}
