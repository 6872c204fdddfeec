/*
 * Merges the app's generated binding mapper in at construction, so data binding can resolve the
 * app's own layouts.
 */
package androidx.databinding;

/** The app-level mapper that the data-binding build generates: the app's mapper and its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvivel.games.vampire.village.DataBinderMapperImpl());
  }
}
