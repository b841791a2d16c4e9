/*
 * Maps layout resource ids and view tags to the generated binding classes for thirteen layouts,
 * for use by the Android data binding library. getDataBinder turns an R.layout id into a small
 * local index through a sparse table, checks that the root view's tag names the same layout, and
 * then constructs the matching binding. getLayoutId does the reverse lookup from tag string to
 * layout id. convertBrIdToString gives binding variable names. collectDependencies lists the
 * mappers of four other modules so the library can consult them too. The tag strings in
 * getDataBinder and in LayoutTags must stay identical for both directions to agree.
 */
package com.calralin.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralin.player.databinding.ActivityAudioListBindingImpl;
import com.calralin.player.databinding.ActivityChangeSpeedBindingImpl;
import com.calralin.player.databinding.ActivityLauncherBindingImpl;
import com.calralin.player.databinding.ActivityMainBindingImpl;
import com.calralin.player.databinding.ActivityPrivacyAlbumBindingImpl;
import com.calralin.player.databinding.ActivityVideoConcatBindingImpl;
import com.calralin.player.databinding.ActivityVideoListBindingImpl;
import com.calralin.player.databinding.FraMainMyBindingImpl;
import com.calralin.player.databinding.FraMainOneBindingImpl;
import com.calralin.player.databinding.FraMainTwoBindingImpl;
import com.calralin.player.databinding.VbstActivityPrivatePasswordBindingImpl;
import com.calralin.player.databinding.VbstActivitySecurityQuestionBindingImpl;
import com.calralin.player.databinding.VideoProgressBindingImpl;
import com.fourlemv.lwlgsd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "layout not handled here" at the check in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAUDIOLIST = 1;

  private static final int LAYOUT_ACTIVITYCHANGESPEED = 2;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPRIVACYALBUM = 5;

  private static final int LAYOUT_ACTIVITYVIDEOCONCAT = 6;

  private static final int LAYOUT_ACTIVITYVIDEOLIST = 7;

  private static final int LAYOUT_FRAMAINMY = 8;

  private static final int LAYOUT_FRAMAINONE = 9;

  private static final int LAYOUT_FRAMAINTWO = 10;

  private static final int LAYOUT_VBSTACTIVITYPRIVATEPASSWORD = 11;

  private static final int LAYOUT_VBSTACTIVITYSECURITYQUESTION = 12;

  private static final int LAYOUT_VIDEOPROGRESS = 13;

  /**
   * Keyed by R.layout id, valued by the local index constants; each of the thirteen layouts is put
   * exactly once below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_speed, LAYOUT_ACTIVITYCHANGESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_album, LAYOUT_ACTIVITYPRIVACYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_concat, LAYOUT_ACTIVITYVIDEOCONCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_private_password, LAYOUT_VBSTACTIVITYPRIVATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_security_question, LAYOUT_VBSTACTIVITYSECURITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_progress, LAYOUT_VIDEOPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table yields 0, skips the whole block and ends in the final return null;
    // for example R.layout.activity_main yields LAYOUT_ACTIVITYMAIN, which is 4.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to be ours, so a foreign layout with an
      // untagged view still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOLIST: {
          // Every case follows the same shape: the tag must equal "layout/<layout name>_0"
          // exactly, and any other tag throws IllegalArgumentException rather than falling back to
          // null.
          if ("layout/activity_audio_list_0".equals(tag)) {
            return new ActivityAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGESPEED: {
          if ("layout/activity_change_speed_0".equals(tag)) {
            return new ActivityChangeSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYALBUM: {
          if ("layout/activity_privacy_album_0".equals(tag)) {
            return new ActivityPrivacyAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCONCAT: {
          if ("layout/activity_video_concat_0".equals(tag)) {
            return new ActivityVideoConcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_concat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLIST: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return new ActivityVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYPRIVATEPASSWORD: {
          if ("layout/vbst_activity_private_password_0".equals(tag)) {
            return new VbstActivityPrivatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_private_password is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYSECURITYQUESTION: {
          if ("layout/vbst_activity_security_question_0".equals(tag)) {
            return new VbstActivitySecurityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_security_question is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPROGRESS: {
          if ("layout/video_progress_0".equals(tag)) {
            return new VideoProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; every known id either returns a binding
    // or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view variant treats a null or empty array as "no binding" before it does any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is tested; no case builds a binding from
    // several views, so a tagged known layout still ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which is outside the range of valid resource ids.
    if (tag == null) {
      return 0;
    }
    // For example "layout/activity_main_0" maps to R.layout.activity_main; the boxed null for a
    // missing key is turned into 0 instead of being unboxed.
    Integer tmpVal = LayoutTags.LAYOUT_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put below, so any id other than 0, 1 or 2 gives
    // null.
    String tmpVal = BrIdNames.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; the order of the adds is the order of the
    // returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.videoedit.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    result.add(new com.vvb.edit.DataBinderMapperImpl());
    return result;
  }

  private static class BrIdNames {
    /**
     * Id 0 is "_all"; ids 1 and 2 hold names that differ only in the case of their first letter,
     * so both entries are needed.
     */
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(3);

    static {
      BR_ID_NAMES.put(1, "OnClickListener");
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(2, "onClickListener");
    }
  }

  private static class LayoutTags {
    /**
     * Keys are the same tag strings that getDataBinder compares against, each mapped back to its
     * R.layout id.
     */
    static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(13);

    static {
      LAYOUT_TAGS.put("layout/activity_audio_list_0", R.layout.activity_audio_list);
      LAYOUT_TAGS.put("layout/activity_change_speed_0", R.layout.activity_change_speed);
      LAYOUT_TAGS.put("layout/activity_launcher_0", R.layout.activity_launcher);
      LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_TAGS.put("layout/activity_privacy_album_0", R.layout.activity_privacy_album);
      LAYOUT_TAGS.put("layout/activity_video_concat_0", R.layout.activity_video_concat);
      LAYOUT_TAGS.put("layout/activity_video_list_0", R.layout.activity_video_list);
      LAYOUT_TAGS.put("layout/fra_main_my_0", R.layout.fra_main_my);
      LAYOUT_TAGS.put("layout/fra_main_one_0", R.layout.fra_main_one);
      LAYOUT_TAGS.put("layout/fra_main_two_0", R.layout.fra_main_two);
      LAYOUT_TAGS.put("layout/vbst_activity_private_password_0", R.layout.vbst_activity_private_password);
      LAYOUT_TAGS.put("layout/vbst_activity_security_question_0", R.layout.vbst_activity_security_question);
      LAYOUT_TAGS.put("layout/video_progress_0", R.layout.video_progress);
    }
  }
}
