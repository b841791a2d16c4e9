/*
 * Turns an inflated view of one of three layouts into its generated binding class. A layout
 * resource id is first mapped to a small local number. The root view's tag is then checked against
 * the tag that layout expects before the binding is built. Layouts it does not know return null,
 * so the data-binding runtime can try the mapper listed by collectDependencies. LAYOUT_TAGS maps
 * the other way, from a tag to a layout id.
 */
package com.vvb.edit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fourlemv.lwlgsd.R;
import com.vvb.edit.databinding.ActivityCropDurationBindingImpl;
import com.vvb.edit.databinding.ActivityFilterBindingImpl;
import com.vvb.edit.databinding.ActivityVideoShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the edit module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing id, and here
     * 0 means the layout is not handled.
     */
    private static final int LAYOUT_ACTIVITYCROPDURATION = 1;

    private static final int LAYOUT_ACTIVITYFILTER = 2;

    private static final int LAYOUT_ACTIVITYVIDEOSHOW = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_duration, LAYOUT_ACTIVITYCROPDURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, LAYOUT_ACTIVITYVIDEOSHOW);
        LAYOUT_TAGS.put("layout/activity_crop_duration_0", R.layout.activity_crop_duration);
        LAYOUT_TAGS.put("layout/activity_filter_0", R.layout.activity_filter);
        LAYOUT_TAGS.put("layout/activity_video_show_0", R.layout.activity_video_show);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, a layout id that was not put in the static block gives 0, skips the switch
        // and returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag cannot be matched to any of these layouts, so it is rejected.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCROPDURATION:
                    // A tag that does not match throws, instead of binding views that may not be
                    // in this layout.
                    if ("layout/activity_crop_duration_0".equals(tag)) {
                        return new ActivityCropDurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_crop_duration is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFILTER:
                    if ("layout/activity_filter_0".equals(tag)) {
                        return new ActivityFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYVIDEOSHOW:
                    if ("layout/activity_video_show_0".equals(tag)) {
                        return new ActivityVideoShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * This mapper builds no binding from several root views, and null passes the request on.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or an unknown tag gives 0, which means no layout.
        Integer tmpVal = tag == null ? null : LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is the only dependency, and it is tried for layouts this mapper
        // does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
