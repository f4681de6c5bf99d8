/*
 * Maps the app's data binding layouts to their binding classes, so the data binding library can
 * build the right binding object for an inflated view. A static table turns each R.layout id into
 * a local number from 1 to 32. getDataBinder switches on that number, checks the root view's tag
 * against the one string expected for that layout, and constructs the matching BindingImpl.
 * getLayoutId works the other way, from a tag string back to its R.layout id, and
 * convertBrIdToString names the three known bindable variable ids. collectDependencies returns
 * seven more mappers from other modules, and all tables are filled once in static initialisers and
 * only read after that.
 */
package com.ralnorio.simbackup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnorio.simbackup.databinding.ActSdCardGuideBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityAppPermissionDescriptionBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityBackupApkManagerBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityBackupRecoverProgressBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityBackupRevcoverSelectBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCloudBackupBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCloudBackupManagerBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCloudDiskInfoBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCloudRecoverBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCreatePasswordBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityCreatePasswordEdittextBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityDownloadAppDetailBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityFunctionDescriptionBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityHelpFeedbackBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityLogoutAccountBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityMainBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityMoreHotAppBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityNotesBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityNotesPreviewBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityPermissionHelpBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityRegisterBindingImpl;
import com.ralnorio.simbackup.databinding.ActivitySetupBindingImpl;
import com.ralnorio.simbackup.databinding.ActivitySplashBindingImpl;
import com.ralnorio.simbackup.databinding.ActivityUseragreementBindingImpl;
import com.ralnorio.simbackup.databinding.DigitPasswordBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentBackupPhoneApkBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentBackupRecoverBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentBackupRalnoRioBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentMineBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentRecoverPhoneApkBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentRecoverRalnoRioBindingImpl;
import com.ralnorio.simbackup.databinding.FragmentSafeBoxBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every lookup reads static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 32 in the order of the switch below. None is 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as an unknown
   * layout. Adding a layout needs a fresh number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
   * case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTSDCARDGUIDE = 1;

  private static final int LAYOUT_ACTIVITYAPPPERMISSIONDESCRIPTION = 2;

  private static final int LAYOUT_ACTIVITYBACKUPAPKMANAGER = 3;

  private static final int LAYOUT_ACTIVITYBACKUPRECOVERPROGRESS = 4;

  private static final int LAYOUT_ACTIVITYBACKUPREVCOVERSELECT = 5;

  private static final int LAYOUT_ACTIVITYCLOUDBACKUP = 6;

  private static final int LAYOUT_ACTIVITYCLOUDBACKUPMANAGER = 7;

  private static final int LAYOUT_ACTIVITYCLOUDDISKINFO = 8;

  private static final int LAYOUT_ACTIVITYCLOUDRECOVER = 9;

  private static final int LAYOUT_ACTIVITYCREATEPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYCREATEPASSWORDEDITTEXT = 11;

  private static final int LAYOUT_ACTIVITYDOWNLOADAPPDETAIL = 12;

  private static final int LAYOUT_ACTIVITYFUNCTIONDESCRIPTION = 13;

  private static final int LAYOUT_ACTIVITYHELPFEEDBACK = 14;

  private static final int LAYOUT_ACTIVITYLOGOUTACCOUNT = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMOREHOTAPP = 17;

  private static final int LAYOUT_ACTIVITYNOTES = 18;

  private static final int LAYOUT_ACTIVITYNOTESPREVIEW = 19;

  private static final int LAYOUT_ACTIVITYPERMISSIONHELP = 20;

  private static final int LAYOUT_ACTIVITYREGISTER = 21;

  private static final int LAYOUT_ACTIVITYSETUP = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 24;

  private static final int LAYOUT_DIGITPASSWORD = 25;

  private static final int LAYOUT_FRAGMENTBACKUPPHONEAPK = 26;

  private static final int LAYOUT_FRAGMENTBACKUPRECOVER = 27;

  /**
   * Paired with R.layout.fragment_backup_super_card below. Its case constructs
   * FragmentBackupRalnoRioBindingImpl, so this constant's name follows the layout file rather than
   * the binding class.
   */
  private static final int LAYOUT_FRAGMENTBACKUPSUPERCARD = 28;

  private static final int LAYOUT_FRAGMENTMINE = 29;

  private static final int LAYOUT_FRAGMENTRECOVERPHONEAPK = 30;

  /**
   * Like LAYOUT_FRAGMENTBACKUPSUPERCARD, this is named after the layout file
   * fragment_recover_super_card, while its case builds FragmentRecoverRalnoRioBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTRECOVERSUPERCARD = 31;

  private static final int LAYOUT_FRAGMENTSAFEBOX = 32;

  /**
   * Keyed by R.layout resource id and valued by local id. The initial capacity of 32 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each put links one resource id to its local number. The same resource id appears again in
    // InnerLayoutIdLookup, so renaming a layout means updating both tables and the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sd_card_guide, LAYOUT_ACTSDCARDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_permission_description, LAYOUT_ACTIVITYAPPPERMISSIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_apk_manager, LAYOUT_ACTIVITYBACKUPAPKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_recover_progress, LAYOUT_ACTIVITYBACKUPRECOVERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_revcover_select, LAYOUT_ACTIVITYBACKUPREVCOVERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_backup, LAYOUT_ACTIVITYCLOUDBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_backup_manager, LAYOUT_ACTIVITYCLOUDBACKUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_disk_info, LAYOUT_ACTIVITYCLOUDDISKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_recover, LAYOUT_ACTIVITYCLOUDRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_password, LAYOUT_ACTIVITYCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_password_edittext, LAYOUT_ACTIVITYCREATEPASSWORDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_app_detail, LAYOUT_ACTIVITYDOWNLOADAPPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_description, LAYOUT_ACTIVITYFUNCTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_feedback, LAYOUT_ACTIVITYHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_account, LAYOUT_ACTIVITYLOGOUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_hot_app, LAYOUT_ACTIVITYMOREHOTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes_preview, LAYOUT_ACTIVITYNOTESPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_help, LAYOUT_ACTIVITYPERMISSIONHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_useragreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digit_password, LAYOUT_DIGITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_phone_apk, LAYOUT_FRAGMENTBACKUPPHONEAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_recover, LAYOUT_FRAGMENTBACKUPRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_super_card, LAYOUT_FRAGMENTBACKUPSUPERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_phone_apk, LAYOUT_FRAGMENTRECOVERPHONEAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_super_card, LAYOUT_FRAGMENTRECOVERSUPERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_box, LAYOUT_FRAGMENTSAFEBOX);
  }

  /**
   * Resolves in two steps: first the resource id to a local id, then the local id plus the view's
   * tag to a binding class. The component is passed unchanged to the chosen binding's constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main yields 16, which selects the LAYOUT_ACTIVITYMAIN case. A
    // resource id that is not in the table yields 0 and falls straight through to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. The layout name plus the _0 suffix is the single
      // value each case accepts.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is rejected before the switch, so no case has to
      // handle null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls from one case
      // into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTSDCARDGUIDE: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // simply fails the match and reaches the throw instead of causing a cast error.
          if ("layout/act_sd_card_guide_0".equals(tag)) {
            // A fresh binding object is built on each call, since nothing is cached in this
            // mapper.
            return new ActSdCardGuideBindingImpl(component, view);
          }
          // The message includes the received tag, which shows what the view actually carried when
          // the layout id and the view disagree.
          throw new IllegalArgumentException("The tag for act_sd_card_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPERMISSIONDESCRIPTION: {
          if ("layout/activity_app_permission_description_0".equals(tag)) {
            return new ActivityAppPermissionDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_permission_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPAPKMANAGER: {
          if ("layout/activity_backup_apk_manager_0".equals(tag)) {
            return new ActivityBackupApkManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_apk_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPRECOVERPROGRESS: {
          if ("layout/activity_backup_recover_progress_0".equals(tag)) {
            return new ActivityBackupRecoverProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_recover_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPREVCOVERSELECT: {
          if ("layout/activity_backup_revcover_select_0".equals(tag)) {
            return new ActivityBackupRevcoverSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_revcover_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDBACKUP: {
          if ("layout/activity_cloud_backup_0".equals(tag)) {
            return new ActivityCloudBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDBACKUPMANAGER: {
          if ("layout/activity_cloud_backup_manager_0".equals(tag)) {
            return new ActivityCloudBackupManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_backup_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDDISKINFO: {
          if ("layout/activity_cloud_disk_info_0".equals(tag)) {
            return new ActivityCloudDiskInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_disk_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDRECOVER: {
          if ("layout/activity_cloud_recover_0".equals(tag)) {
            return new ActivityCloudRecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPASSWORD: {
          if ("layout/activity_create_password_0".equals(tag)) {
            return new ActivityCreatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPASSWORDEDITTEXT: {
          if ("layout/activity_create_password_edittext_0".equals(tag)) {
            return new ActivityCreatePasswordEdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_password_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADAPPDETAIL: {
          if ("layout/activity_download_app_detail_0".equals(tag)) {
            return new ActivityDownloadAppDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_app_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNCTIONDESCRIPTION: {
          if ("layout/activity_function_description_0".equals(tag)) {
            return new ActivityFunctionDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPFEEDBACK: {
          if ("layout/activity_help_feedback_0".equals(tag)) {
            return new ActivityHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTACCOUNT: {
          if ("layout/activity_logout_account_0".equals(tag)) {
            return new ActivityLogoutAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_account is invalid. Received: " + tag);
        }
        // Traced: layoutId R.layout.activity_main with tag "layout/activity_main_0" returns an
        // ActivityMainBindingImpl. The same id with tag "layout/activity_main_1" throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREHOTAPP: {
          if ("layout/activity_more_hot_app_0".equals(tag)) {
            return new ActivityMoreHotAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_hot_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTES: {
          if ("layout/activity_notes_0".equals(tag)) {
            return new ActivityNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTESPREVIEW: {
          if ("layout/activity_notes_preview_0".equals(tag)) {
            return new ActivityNotesPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONHELP: {
          if ("layout/activity_permission_help_0".equals(tag)) {
            return new ActivityPermissionHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_useragreement_0".equals(tag)) {
            return new ActivityUseragreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_useragreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGITPASSWORD: {
          if ("layout/digit_password_0".equals(tag)) {
            return new DigitPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for digit_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPPHONEAPK: {
          if ("layout/fragment_backup_phone_apk_0".equals(tag)) {
            return new FragmentBackupPhoneApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_phone_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPRECOVER: {
          if ("layout/fragment_backup_recover_0".equals(tag)) {
            return new FragmentBackupRecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_recover is invalid. Received: " + tag);
        }
        // The expected tag and the error text use fragment_backup_super_card, while the object
        // built is FragmentBackupRalnoRioBindingImpl.
        case  LAYOUT_FRAGMENTBACKUPSUPERCARD: {
          if ("layout/fragment_backup_super_card_0".equals(tag)) {
            return new FragmentBackupRalnoRioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_super_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOVERPHONEAPK: {
          if ("layout/fragment_recover_phone_apk_0".equals(tag)) {
            return new FragmentRecoverPhoneApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_phone_apk is invalid. Received: " + tag);
        }
        // Same pairing as the backup case: the tag names fragment_recover_super_card and the
        // binding built is FragmentRecoverRalnoRioBindingImpl.
        case  LAYOUT_FRAGMENTRECOVERSUPERCARD: {
          if ("layout/fragment_recover_super_card_0".equals(tag)) {
            return new FragmentRecoverRalnoRioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recover_super_card is invalid. Received: " + tag);
        }
        // Highest local id, 32, so a layout added after it would take 33.
        case  LAYOUT_FRAGMENTSAFEBOX: {
          if ("layout/fragment_safe_box_0".equals(tag)) {
            return new FragmentSafeBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safe_box is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // local id has a case that returns or throws. Null means this mapper has no binding for the
    // id.
    return null;
  }

  /**
   * Array form of the lookup. It never builds a binding and returns null for every input, throwing
   * only when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it is not compared with any expected string
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for known ids whose first view has a tag, since no layout
    // has a case in this form.
    return null;
  }

  /**
   * Reverse direction of getDataBinder, from a tag string to an R.layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers get a single "not found"
    // value for both.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_mine_0" gives R.layout.fragment_mine, while
    // "layout/fragment_mine_1" is absent and gives 0. The Integer is unboxed only after the null
    // check, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The parameter is a bindable variable id, not a layout id or a local layout number.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so any id other than 0, 1 or 2
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds and returns a new list on every call, so callers can change it without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Each call builds new mapper instances. The list keeps the order they are added in, starting
    // with the androidx base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    result.add(new com.zg.lib_common.DataBinderMapperImpl());
    result.add(new com.cyberia.baiducloud.DataBinderMapperImpl());
    result.add(new com.cyberia.hecaicloud.DataBinderMapperImpl());
    result.add(new com.cyberia.tianyicloud.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names the bindable variable ids. As a nested class, it is initialised the first time sKeys is
   * read, which is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 leaves room beyond the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is named _all, and ids 1 and 2 name the variables vm and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag string to R.layout id table, filled on the first getLayoutId call because the nested class
   * is initialised only when sKeys is first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exact tag strings, so lookups are case-sensitive and need the _0 suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key equals the literal that one case in getDataBinder tests for. Each value is the
      // resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same case, so the two directions
      // agree only if both are edited together.
      sKeys.put("layout/act_sd_card_guide_0", com.ralnorio.simbackup.R.layout.act_sd_card_guide);
      sKeys.put("layout/activity_app_permission_description_0", com.ralnorio.simbackup.R.layout.activity_app_permission_description);
      sKeys.put("layout/activity_backup_apk_manager_0", com.ralnorio.simbackup.R.layout.activity_backup_apk_manager);
      sKeys.put("layout/activity_backup_recover_progress_0", com.ralnorio.simbackup.R.layout.activity_backup_recover_progress);
      sKeys.put("layout/activity_backup_revcover_select_0", com.ralnorio.simbackup.R.layout.activity_backup_revcover_select);
      sKeys.put("layout/activity_cloud_backup_0", com.ralnorio.simbackup.R.layout.activity_cloud_backup);
      sKeys.put("layout/activity_cloud_backup_manager_0", com.ralnorio.simbackup.R.layout.activity_cloud_backup_manager);
      sKeys.put("layout/activity_cloud_disk_info_0", com.ralnorio.simbackup.R.layout.activity_cloud_disk_info);
      sKeys.put("layout/activity_cloud_recover_0", com.ralnorio.simbackup.R.layout.activity_cloud_recover);
      sKeys.put("layout/activity_create_password_0", com.ralnorio.simbackup.R.layout.activity_create_password);
      sKeys.put("layout/activity_create_password_edittext_0", com.ralnorio.simbackup.R.layout.activity_create_password_edittext);
      sKeys.put("layout/activity_download_app_detail_0", com.ralnorio.simbackup.R.layout.activity_download_app_detail);
      sKeys.put("layout/activity_function_description_0", com.ralnorio.simbackup.R.layout.activity_function_description);
      sKeys.put("layout/activity_help_feedback_0", com.ralnorio.simbackup.R.layout.activity_help_feedback);
      sKeys.put("layout/activity_logout_account_0", com.ralnorio.simbackup.R.layout.activity_logout_account);
      sKeys.put("layout/activity_main_0", com.ralnorio.simbackup.R.layout.activity_main);
      sKeys.put("layout/activity_more_hot_app_0", com.ralnorio.simbackup.R.layout.activity_more_hot_app);
      sKeys.put("layout/activity_notes_0", com.ralnorio.simbackup.R.layout.activity_notes);
      sKeys.put("layout/activity_notes_preview_0", com.ralnorio.simbackup.R.layout.activity_notes_preview);
      sKeys.put("layout/activity_permission_help_0", com.ralnorio.simbackup.R.layout.activity_permission_help);
      sKeys.put("layout/activity_register_0", com.ralnorio.simbackup.R.layout.activity_register);
      sKeys.put("layout/activity_setup_0", com.ralnorio.simbackup.R.layout.activity_setup);
      sKeys.put("layout/activity_splash_0", com.ralnorio.simbackup.R.layout.activity_splash);
      sKeys.put("layout/activity_useragreement_0", com.ralnorio.simbackup.R.layout.activity_useragreement);
      sKeys.put("layout/digit_password_0", com.ralnorio.simbackup.R.layout.digit_password);
      sKeys.put("layout/fragment_backup_phone_apk_0", com.ralnorio.simbackup.R.layout.fragment_backup_phone_apk);
      sKeys.put("layout/fragment_backup_recover_0", com.ralnorio.simbackup.R.layout.fragment_backup_recover);
      // This tag resolves to R.layout.fragment_backup_super_card, whose case in getDataBinder
      // builds FragmentBackupRalnoRioBindingImpl.
      sKeys.put("layout/fragment_backup_super_card_0", com.ralnorio.simbackup.R.layout.fragment_backup_super_card);
      sKeys.put("layout/fragment_mine_0", com.ralnorio.simbackup.R.layout.fragment_mine);
      sKeys.put("layout/fragment_recover_phone_apk_0", com.ralnorio.simbackup.R.layout.fragment_recover_phone_apk);
      sKeys.put("layout/fragment_recover_super_card_0", com.ralnorio.simbackup.R.layout.fragment_recover_super_card);
      // Last of 32 entries, one for each local id declared at the top of the class.
      sKeys.put("layout/fragment_safe_box_0", com.ralnorio.simbackup.R.layout.fragment_safe_box);
    }
  }
}
