package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil reads: the app module's mapper and,
 * through its dependencies, those of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.calralin.player.DataBinderMapperImpl());
    }
}
