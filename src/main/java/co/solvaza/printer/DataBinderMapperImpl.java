/*
 * Resolves data-binding objects for this module's layouts. An R.layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a dense internal number from 1 to 81. getDataBinder then
 * picks one of two switch methods by block of 50 and checks the root view's tag before
 * constructing the matching binding class. getLayoutId works in the other direction, from a tag
 * string back to an R.layout id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies returns four further mappers for ids this class does not know. Every table
 * is static and filled once in static initializers, so no call order is needed.
 */
package co.solvaza.printer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.databinding.ActivityDirectStore2BindingImpl;
import co.solvaza.printer.databinding.ActivityDirectStore3BindingImpl;
import co.solvaza.printer.databinding.ActivityDirectStore3BindingJaImpl;
import co.solvaza.printer.databinding.ActivityDirectStore4BindingImpl;
import co.solvaza.printer.databinding.ActivityDirectStore4BindingJaImpl;
import co.solvaza.printer.databinding.ActivityDirectStore5BindingImpl;
import co.solvaza.printer.databinding.ActivityDirectStoreBindingImpl;
import co.solvaza.printer.databinding.ActivityDrivePrinterBindingImpl;
import co.solvaza.printer.databinding.ActivityDsAtLaunchBindingImpl;
import co.solvaza.printer.databinding.ActivityDsOnBoardingBindingImpl;
import co.solvaza.printer.databinding.ActivityDsOnBoardingV2BindingImpl;
import co.solvaza.printer.databinding.ActivityDsOnBoardingV3BindingImpl;
import co.solvaza.printer.databinding.ActivityDsOnBoardingV4BindingImpl;
import co.solvaza.printer.databinding.ActivityHomeBindingImpl;
import co.solvaza.printer.databinding.ActivityOnboardingBindingImpl;
import co.solvaza.printer.databinding.ActivityPreLoadingBindingImpl;
import co.solvaza.printer.databinding.ActivitySplashBindingImpl;
import co.solvaza.printer.databinding.ActivityStoreBindingImpl;
import co.solvaza.printer.databinding.BottomSheetEmailSelectionBindingImpl;
import co.solvaza.printer.databinding.DialogAnimationBindingImpl;
import co.solvaza.printer.databinding.DialogMissingPluginBindingImpl;
import co.solvaza.printer.databinding.DialogSignoutGoogleAccountBindingImpl;
import co.solvaza.printer.databinding.FragmentAddPluginBindingImpl;
import co.solvaza.printer.databinding.FragmentAddPrinterBindingImpl;
import co.solvaza.printer.databinding.FragmentCamEditPhotoBindingImpl;
import co.solvaza.printer.databinding.FragmentCamScanBindingImpl;
import co.solvaza.printer.databinding.FragmentCamSlideBindingImpl;
import co.solvaza.printer.databinding.FragmentErrorPrinterBindingImpl;
import co.solvaza.printer.databinding.FragmentFileBrowserBindingImpl;
import co.solvaza.printer.databinding.FragmentFileSearchingBindingImpl;
import co.solvaza.printer.databinding.FragmentGuideBindingImpl;
import co.solvaza.printer.databinding.FragmentGuideDetailBindingImpl;
import co.solvaza.printer.databinding.FragmentHelpCenterDetailBindingImpl;
import co.solvaza.printer.databinding.FragmentHomeBindingImpl;
import co.solvaza.printer.databinding.FragmentInstallPluginBindingImpl;
import co.solvaza.printer.databinding.FragmentPhotoShowBindingImpl;
import co.solvaza.printer.databinding.FragmentPrintPreviewBindingImpl;
import co.solvaza.printer.databinding.FragmentPrintableBindingImpl;
import co.solvaza.printer.databinding.FragmentScanPrinterBindingImpl;
import co.solvaza.printer.databinding.FragmentSearchPrinterBindingImpl;
import co.solvaza.printer.databinding.FragmentStoreBindingImpl;
import co.solvaza.printer.databinding.FragmentSubPrintableBindingImpl;
import co.solvaza.printer.databinding.FragmentTemplateBindingImpl;
import co.solvaza.printer.databinding.ItemAvailablePrinterBindingImpl;
import co.solvaza.printer.databinding.ItemDirectStoreApp2BindingImpl;
import co.solvaza.printer.databinding.ItemDirectStoreApp3BindingImpl;
import co.solvaza.printer.databinding.ItemDirectStoreApp4BindingImpl;
import co.solvaza.printer.databinding.ItemDirectStoreApp5BindingImpl;
import co.solvaza.printer.databinding.ItemDirectStoreAppBindingImpl;
import co.solvaza.printer.databinding.ItemDropdownPrinterBindingImpl;
import co.solvaza.printer.databinding.ItemDsAtLaunchBindingImpl;
import co.solvaza.printer.databinding.ItemDsAtLaunchV53BindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingBindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialSelectedBindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV2TrialBindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV3BindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV3SelectedBindingImpl;
import co.solvaza.printer.databinding.ItemDsOnboardingV4BindingImpl;
import co.solvaza.printer.databinding.ItemEditPhotoBindingImpl;
import co.solvaza.printer.databinding.ItemEmailSelectionBindingImpl;
import co.solvaza.printer.databinding.ItemFileDriveBindingImpl;
import co.solvaza.printer.databinding.ItemGuideBindingImpl;
import co.solvaza.printer.databinding.ItemHelpCenterGuideBindingImpl;
import co.solvaza.printer.databinding.ItemImageSliderBindingImpl;
import co.solvaza.printer.databinding.ItemOnboardingBindingImpl;
import co.solvaza.printer.databinding.ItemPhotoShowBindingImpl;
import co.solvaza.printer.databinding.ItemPluginBindingImpl;
import co.solvaza.printer.databinding.ItemPrintableBindingImpl;
import co.solvaza.printer.databinding.ItemPrinterBindingImpl;
import co.solvaza.printer.databinding.ItemPrinterFeatureBindingImpl;
import co.solvaza.printer.databinding.ItemSettingBindingImpl;
import co.solvaza.printer.databinding.ItemStoreBindingImpl;
import co.solvaza.printer.databinding.ItemSubPrintableBindingImpl;
import co.solvaza.printer.databinding.ItemSupportPrinterBindingImpl;
import co.solvaza.printer.databinding.ItemTemplateBindingImpl;
import co.solvaza.printer.databinding.ItemTemplatePhotoBindingImpl;
import co.solvaza.printer.databinding.LayoutDropdownPrinterBindingImpl;
import co.solvaza.printer.databinding.LayoutMiniStoreBindingImpl;
import co.solvaza.printer.databinding.LayoutPremiumBannerBindingImpl;
import co.solvaza.printer.databinding.LayoutToastErrorBindingImpl;
import co.solvaza.printer.databinding.LayoutToolbarBindingImpl;
import co.solvaza.printer.databinding.LottieAnimDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for this module's 81 layouts. When a layout is
 * not one of them, lookups return null or 0 instead of throwing. A known layout whose view has a
 * missing or wrong tag does throw. Instances have no fields of their own, and all state lives in
 * the static tables, shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 81 without gaps, in the same order as the layouts are
   * registered in the static block. Zero is never used, because SparseIntArray.get returns 0 for
   * an unknown key and getDataBinder reads 0 as "not in this module". The value also decides which
   * switch method handles a layout: 1 to 50 go to internalGetViewDataBinding0, and 51 to 81 go to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYDIRECTSTORE = 1;

  private static final int LAYOUT_ACTIVITYDIRECTSTORE2 = 2;

  /**
   * activity_direct_store_3 accepts two tags, a default one and a layout-ja one, yet keeps this
   * single internal number. The tag, not the number, picks between its two binding classes.
   */
  private static final int LAYOUT_ACTIVITYDIRECTSTORE3 = 3;

  /**
   * As with number 3, activity_direct_store_4 has a layout-ja variant that shares this one
   * internal number.
   */
  private static final int LAYOUT_ACTIVITYDIRECTSTORE4 = 4;

  private static final int LAYOUT_ACTIVITYDIRECTSTORE5 = 5;

  private static final int LAYOUT_ACTIVITYDRIVEPRINTER = 6;

  private static final int LAYOUT_ACTIVITYDSATLAUNCH = 7;

  private static final int LAYOUT_ACTIVITYDSONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYDSONBOARDINGV2 = 9;

  private static final int LAYOUT_ACTIVITYDSONBOARDINGV3 = 10;

  private static final int LAYOUT_ACTIVITYDSONBOARDINGV4 = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYONBOARDING = 13;

  private static final int LAYOUT_ACTIVITYPRELOADING = 14;

  private static final int LAYOUT_ACTIVITYSPLASH = 15;

  private static final int LAYOUT_ACTIVITYSTORE = 16;

  private static final int LAYOUT_BOTTOMSHEETEMAILSELECTION = 17;

  private static final int LAYOUT_DIALOGANIMATION = 18;

  private static final int LAYOUT_DIALOGMISSINGPLUGIN = 19;

  private static final int LAYOUT_DIALOGSIGNOUTGOOGLEACCOUNT = 20;

  private static final int LAYOUT_FRAGMENTADDPLUGIN = 21;

  private static final int LAYOUT_FRAGMENTADDPRINTER = 22;

  private static final int LAYOUT_FRAGMENTCAMEDITPHOTO = 23;

  private static final int LAYOUT_FRAGMENTCAMSCAN = 24;

  private static final int LAYOUT_FRAGMENTCAMSLIDE = 25;

  private static final int LAYOUT_FRAGMENTERRORPRINTER = 26;

  private static final int LAYOUT_FRAGMENTFILEBROWSER = 27;

  private static final int LAYOUT_FRAGMENTFILESEARCHING = 28;

  private static final int LAYOUT_FRAGMENTGUIDE = 29;

  private static final int LAYOUT_FRAGMENTGUIDEDETAIL = 30;

  private static final int LAYOUT_FRAGMENTHELPCENTERDETAIL = 31;

  private static final int LAYOUT_FRAGMENTHOME = 32;

  private static final int LAYOUT_FRAGMENTINSTALLPLUGIN = 33;

  private static final int LAYOUT_FRAGMENTPHOTOSHOW = 34;

  private static final int LAYOUT_FRAGMENTPRINTPREVIEW = 35;

  private static final int LAYOUT_FRAGMENTPRINTABLE = 36;

  private static final int LAYOUT_FRAGMENTSCANPRINTER = 37;

  private static final int LAYOUT_FRAGMENTSEARCHPRINTER = 38;

  private static final int LAYOUT_FRAGMENTSTORE = 39;

  private static final int LAYOUT_FRAGMENTSUBPRINTABLE = 40;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 41;

  private static final int LAYOUT_ITEMAVAILABLEPRINTER = 42;

  private static final int LAYOUT_ITEMDIRECTSTOREAPP = 43;

  private static final int LAYOUT_ITEMDIRECTSTOREAPP2 = 44;

  private static final int LAYOUT_ITEMDIRECTSTOREAPP3 = 45;

  private static final int LAYOUT_ITEMDIRECTSTOREAPP4 = 46;

  private static final int LAYOUT_ITEMDIRECTSTOREAPP5 = 47;

  private static final int LAYOUT_ITEMDROPDOWNPRINTER = 48;

  private static final int LAYOUT_ITEMDSATLAUNCH = 49;

  /**
   * Fifty is the last number that (id - 1) / 50 sends to block 0: (50 - 1) / 50 = 0. This is
   * therefore the final case in internalGetViewDataBinding0, and renumbering past it would move a
   * layout into the other switch.
   */
  private static final int LAYOUT_ITEMDSATLAUNCHV53 = 50;

  /**
   * Fifty-one starts block 1, since (51 - 1) / 50 = 1. This layout and every one after it are
   * handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMDSONBOARDING = 51;

  private static final int LAYOUT_ITEMDSONBOARDINGV2NONETRIAL = 52;

  private static final int LAYOUT_ITEMDSONBOARDINGV2NONETRIALSELECTED = 53;

  private static final int LAYOUT_ITEMDSONBOARDINGV2TRIAL = 54;

  private static final int LAYOUT_ITEMDSONBOARDINGV3 = 55;

  private static final int LAYOUT_ITEMDSONBOARDINGV3SELECTED = 56;

  private static final int LAYOUT_ITEMDSONBOARDINGV4 = 57;

  private static final int LAYOUT_ITEMEDITPHOTO = 58;

  private static final int LAYOUT_ITEMEMAILSELECTION = 59;

  private static final int LAYOUT_ITEMFILEDRIVE = 60;

  private static final int LAYOUT_ITEMGUIDE = 61;

  private static final int LAYOUT_ITEMHELPCENTERGUIDE = 62;

  private static final int LAYOUT_ITEMIMAGESLIDER = 63;

  private static final int LAYOUT_ITEMONBOARDING = 64;

  private static final int LAYOUT_ITEMPHOTOSHOW = 65;

  private static final int LAYOUT_ITEMPLUGIN = 66;

  private static final int LAYOUT_ITEMPRINTABLE = 67;

  private static final int LAYOUT_ITEMPRINTER = 68;

  private static final int LAYOUT_ITEMPRINTERFEATURE = 69;

  private static final int LAYOUT_ITEMSETTING = 70;

  private static final int LAYOUT_ITEMSTORE = 71;

  private static final int LAYOUT_ITEMSUBPRINTABLE = 72;

  private static final int LAYOUT_ITEMSUPPORTPRINTER = 73;

  private static final int LAYOUT_ITEMTEMPLATE = 74;

  private static final int LAYOUT_ITEMTEMPLATEPHOTO = 75;

  private static final int LAYOUT_LAYOUTDROPDOWNPRINTER = 76;

  private static final int LAYOUT_LAYOUTMINISTORE = 77;

  private static final int LAYOUT_LAYOUTPREMIUMBANNER = 78;

  private static final int LAYOUT_LAYOUTTOASTERROR = 79;

  private static final int LAYOUT_LAYOUTTOOLBAR = 80;

  /**
   * Highest internal number, where (81 - 1) / 50 = 1. A number of 101 or more would give block 2,
   * which getDataBinder has no branch for, so such a layout would come back as null.
   */
  private static final int LAYOUT_LOTTIEANIMDIALOG = 81;

  /**
   * Maps each R.layout id of this module to its internal number. The initial capacity of 81 equals
   * the number of entries put in the static block. An id from any other module is absent and reads
   * back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

  static {
    // Each put pairs a layout resource with the constant of the same name. SparseIntArray keeps
    // its keys sorted, so the order of registration does not matter. Each value must stay unique,
    // though, because the switch methods use these constants as case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_store, LAYOUT_ACTIVITYDIRECTSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_store_2, LAYOUT_ACTIVITYDIRECTSTORE2);
        // There is one key per layout name even where a layout-ja variant exists. Qualified
        // resources share a single R.layout id, so the two forms of activity_direct_store_3 are
        // told apart later by tag, not here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_store_3, LAYOUT_ACTIVITYDIRECTSTORE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_store_4, LAYOUT_ACTIVITYDIRECTSTORE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_store_5, LAYOUT_ACTIVITYDIRECTSTORE5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drive_printer, LAYOUT_ACTIVITYDRIVEPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ds_at_launch, LAYOUT_ACTIVITYDSATLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ds_on_boarding, LAYOUT_ACTIVITYDSONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ds_on_boarding_v2, LAYOUT_ACTIVITYDSONBOARDINGV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ds_on_boarding_v3, LAYOUT_ACTIVITYDSONBOARDINGV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ds_on_boarding_v4, LAYOUT_ACTIVITYDSONBOARDINGV4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_loading, LAYOUT_ACTIVITYPRELOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_email_selection, LAYOUT_BOTTOMSHEETEMAILSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_animation, LAYOUT_DIALOGANIMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_missing_plugin, LAYOUT_DIALOGMISSINGPLUGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signout_google_account, LAYOUT_DIALOGSIGNOUTGOOGLEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_plugin, LAYOUT_FRAGMENTADDPLUGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_printer, LAYOUT_FRAGMENTADDPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cam_edit_photo, LAYOUT_FRAGMENTCAMEDITPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cam_scan, LAYOUT_FRAGMENTCAMSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cam_slide, LAYOUT_FRAGMENTCAMSLIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_printer, LAYOUT_FRAGMENTERRORPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_browser, LAYOUT_FRAGMENTFILEBROWSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_searching, LAYOUT_FRAGMENTFILESEARCHING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_detail, LAYOUT_FRAGMENTGUIDEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_center_detail, LAYOUT_FRAGMENTHELPCENTERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_install_plugin, LAYOUT_FRAGMENTINSTALLPLUGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_show, LAYOUT_FRAGMENTPHOTOSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_preview, LAYOUT_FRAGMENTPRINTPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printable, LAYOUT_FRAGMENTPRINTABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_printer, LAYOUT_FRAGMENTSCANPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_printer, LAYOUT_FRAGMENTSEARCHPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_printable, LAYOUT_FRAGMENTSUBPRINTABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_available_printer, LAYOUT_ITEMAVAILABLEPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direct_store_app, LAYOUT_ITEMDIRECTSTOREAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direct_store_app_2, LAYOUT_ITEMDIRECTSTOREAPP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direct_store_app_3, LAYOUT_ITEMDIRECTSTOREAPP3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direct_store_app_4, LAYOUT_ITEMDIRECTSTOREAPP4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direct_store_app_5, LAYOUT_ITEMDIRECTSTOREAPP5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dropdown_printer, LAYOUT_ITEMDROPDOWNPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_at_launch, LAYOUT_ITEMDSATLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_at_launch_v53, LAYOUT_ITEMDSATLAUNCHV53);
        // From here to the end, every entry's internal number is 51 or more, so getDataBinder
        // sends these layouts to internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding, LAYOUT_ITEMDSONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v2_none_trial, LAYOUT_ITEMDSONBOARDINGV2NONETRIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v2_none_trial_selected, LAYOUT_ITEMDSONBOARDINGV2NONETRIALSELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v2_trial, LAYOUT_ITEMDSONBOARDINGV2TRIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v3, LAYOUT_ITEMDSONBOARDINGV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v3_selected, LAYOUT_ITEMDSONBOARDINGV3SELECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ds_onboarding_v4, LAYOUT_ITEMDSONBOARDINGV4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_photo, LAYOUT_ITEMEDITPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_email_selection, LAYOUT_ITEMEMAILSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_drive, LAYOUT_ITEMFILEDRIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide, LAYOUT_ITEMGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_help_center_guide, LAYOUT_ITEMHELPCENTERGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_slider, LAYOUT_ITEMIMAGESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_show, LAYOUT_ITEMPHOTOSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin, LAYOUT_ITEMPLUGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_printable, LAYOUT_ITEMPRINTABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_printer, LAYOUT_ITEMPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_printer_feature, LAYOUT_ITEMPRINTERFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_printable, LAYOUT_ITEMSUBPRINTABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_support_printer, LAYOUT_ITEMSUPPORTPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEMTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_photo, LAYOUT_ITEMTEMPLATEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dropdown_printer, LAYOUT_LAYOUTDROPDOWNPRINTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mini_store, LAYOUT_LAYOUTMINISTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_premium_banner, LAYOUT_LAYOUTPREMIUMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_error, LAYOUT_LAYOUTTOASTERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
        // Last of the 81 registrations. A new layout would need the next free number, 82, which
        // goes to block 1 because (82 - 1) / 50 = 1. It would also need a put here, a case in
        // internalGetViewDataBinding1 and a tag key in InnerLayoutIdLookup. Without these it
        // resolves to null or 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottie_anim_dialog, LAYOUT_LOTTIEANIMDIALOG);
      }

  /**
   * Returns the mappers of four other packages, so that a caller combining mappers can consult
   * them for layouts and variable ids this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below. A new list and new mapper instances are
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base-adapters mapper comes first. The other three come from separate packages,
    // each supplying its own mapper class of the same name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.solvaza.library.DataBinderMapperImpl());
    result.add(new co.solvaza.printer.base_lib.DataBinderMapperImpl());
    result.add(new com.github.islamkhsh.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts. It throws RuntimeException when a known layout's view has no tag. The switch
   * methods throw IllegalArgumentException when the tag does not match an accepted string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put, so foreign or invalid ids end up as
    // 0 here and skip the whole block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other modules never
      // hit the missing-tag exception in this mapper.
      final Object tag = view.getTag();
      // For a layout this module owns, a null tag is an error rather than a miss. Without a tag no
      // accepted string can match, and no choice can be made between variants such as the default
      // and layout-ja forms of activity_direct_store_3.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids start at 1 and are split into blocks of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: item_ds_at_launch_v53 has number 50, and (50 - 1) / 50 = 0, so it is
      // handled by the first method. item_ds_onboarding has number 51, and (51 - 1) / 50 = 1, so
      // it goes to the second method. Subtracting 1 first keeps 50 in block 0 rather than block 1.
      if(methodIndex == 0) {
        return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
      }
      // With 81 layouts the highest block is (81 - 1) / 50 = 1, so these two branches cover every
      // nonzero number the lookup can return.
      if(methodIndex == 1) {
        return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for any layoutId not registered in INTERNAL_LAYOUT_ID_LOOKUP. Null here means this
    // mapper does not own the layout.
    return null;
  }

  /**
   * Variant for a layout whose binding covers several root views. It returns null for a null or
   * empty array and for layouts this module does not own, and throws when the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is indexed, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view method. The `<= 0` test would also
    // reject a negative value, although the table only holds 1 to 81.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only views[0] is consulted for the tag, and the remaining views are not inspected.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to an R.layout id; for example, "layout/fragment_home_0"
   * yields the id of fragment_home. Both "layout/activity_direct_store_3_0" and
   * "layout-ja/activity_direct_store_3_0" return the same id, so the result does not show which
   * variant carried the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would just miss here, but the early return makes the null case explicit
    // and gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The value comes back boxed because the HashMap stores Integer. A missing tag yields null,
    // which must be checked before unboxing to avoid a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Zero is the not-found value, consistent with getDataBinder's treatment of 0. Real Android
    // resource ids are never 0, so it cannot be mistaken for a layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. Ids outside 0 to 6 are not
   * stored, and SparseArray.get returns null for them, so callers receive null rather than an
   * exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No bounds check is needed, because SparseArray looks keys up by binary search and reports a
    // miss as null, even for negative ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles internal numbers 1 to 50. Each case compares the view tag with the string or strings
   * accepted for that layout and constructs the matching binding class. A mismatched tag throws
   * IllegalArgumentException naming the layout and the tag actually received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // internalId is a value from INTERNAL_LAYOUT_ID_LOOKUP, never the raw R.layout id, so the
    // cases are the LAYOUT_ constants rather than resource ids.
    switch (internalId) {
      // Tags follow the pattern directory + "/" + layout name + "_0"; here that is "layout/" +
      // "activity_direct_store" + "_0". The comparison is exact and case-sensitive.
      case LAYOUT_ACTIVITYDIRECTSTORE: {
        // Calling equals on the literal rather than on the tag keeps a non-String tag harmless. It
        // compares false and leads to the exception below instead of a ClassCastException.
        if ("layout/activity_direct_store_0".equals(tag)) {
          return new ActivityDirectStoreBindingImpl(bindingComponent, view);
        }
        // Every case ends in a return or a throw, so no case falls through to the next. The
        // message names the expected layout and concatenates the tag that was found.
        throw new IllegalArgumentException("The tag for activity_direct_store is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDIRECTSTORE2: {
        if ("layout/activity_direct_store_2_0".equals(tag)) {
          return new ActivityDirectStore2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_direct_store_2 is invalid. Received: " + tag);
      }
      // activity_direct_store_3 accepts two tags. The "layout-ja/..." tag builds
      // ActivityDirectStore3BindingJaImpl, and the "layout/..." tag builds
      // ActivityDirectStore3BindingImpl. Both classes share this internal number, so the tag is
      // the only thing that tells them apart.
      case LAYOUT_ACTIVITYDIRECTSTORE3: {
        // The layout-ja directory is Android's Japanese-language resource folder. Because both
        // files share one R.layout id, the root view's tag shows which file was inflated.
        if ("layout-ja/activity_direct_store_3_0".equals(tag)) {
          return new ActivityDirectStore3BindingJaImpl(bindingComponent, view);
        }
        if ("layout/activity_direct_store_3_0".equals(tag)) {
          return new ActivityDirectStore3BindingImpl(bindingComponent, view);
        }
        // Any other tag fails here even though the internal number matched, including the tag of a
        // different layout.
        throw new IllegalArgumentException("The tag for activity_direct_store_3 is invalid. Received: " + tag);
      }
      // Same two-tag scheme as activity_direct_store_3: the layout-ja tag selects the Ja binding
      // class and the plain tag selects the default one.
      case LAYOUT_ACTIVITYDIRECTSTORE4: {
        if ("layout-ja/activity_direct_store_4_0".equals(tag)) {
          return new ActivityDirectStore4BindingJaImpl(bindingComponent, view);
        }
        if ("layout/activity_direct_store_4_0".equals(tag)) {
          return new ActivityDirectStore4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_direct_store_4 is invalid. Received: " + tag);
      }
      // activity_direct_store_5 accepts only its default tag, so a layout-ja tag for it is
      // rejected by the throw below.
      case LAYOUT_ACTIVITYDIRECTSTORE5: {
        if ("layout/activity_direct_store_5_0".equals(tag)) {
          return new ActivityDirectStore5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_direct_store_5 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDRIVEPRINTER: {
        if ("layout/activity_drive_printer_0".equals(tag)) {
          return new ActivityDrivePrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_drive_printer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDSATLAUNCH: {
        if ("layout/activity_ds_at_launch_0".equals(tag)) {
          return new ActivityDsAtLaunchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_at_launch is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDSONBOARDING: {
        if ("layout/activity_ds_on_boarding_0".equals(tag)) {
          return new ActivityDsOnBoardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_on_boarding is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDSONBOARDINGV2: {
        if ("layout/activity_ds_on_boarding_v2_0".equals(tag)) {
          return new ActivityDsOnBoardingV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_on_boarding_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDSONBOARDINGV3: {
        if ("layout/activity_ds_on_boarding_v3_0".equals(tag)) {
          return new ActivityDsOnBoardingV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_on_boarding_v3 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDSONBOARDINGV4: {
        if ("layout/activity_ds_on_boarding_v4_0".equals(tag)) {
          return new ActivityDsOnBoardingV4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_on_boarding_v4 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRELOADING: {
        if ("layout/activity_pre_loading_0".equals(tag)) {
          return new ActivityPreLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pre_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new ActivityStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case LAYOUT_BOTTOMSHEETEMAILSELECTION: {
        if ("layout/bottom_sheet_email_selection_0".equals(tag)) {
          return new BottomSheetEmailSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_email_selection is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGANIMATION: {
        if ("layout/dialog_animation_0".equals(tag)) {
          return new DialogAnimationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_animation is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGMISSINGPLUGIN: {
        if ("layout/dialog_missing_plugin_0".equals(tag)) {
          return new DialogMissingPluginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_missing_plugin is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSIGNOUTGOOGLEACCOUNT: {
        if ("layout/dialog_signout_google_account_0".equals(tag)) {
          return new DialogSignoutGoogleAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_signout_google_account is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDPLUGIN: {
        if ("layout/fragment_add_plugin_0".equals(tag)) {
          return new FragmentAddPluginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_plugin is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDPRINTER: {
        if ("layout/fragment_add_printer_0".equals(tag)) {
          return new FragmentAddPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_printer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCAMEDITPHOTO: {
        if ("layout/fragment_cam_edit_photo_0".equals(tag)) {
          return new FragmentCamEditPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cam_edit_photo is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCAMSCAN: {
        if ("layout/fragment_cam_scan_0".equals(tag)) {
          return new FragmentCamScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cam_scan is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCAMSLIDE: {
        if ("layout/fragment_cam_slide_0".equals(tag)) {
          return new FragmentCamSlideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cam_slide is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTERRORPRINTER: {
        if ("layout/fragment_error_printer_0".equals(tag)) {
          return new FragmentErrorPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_printer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILEBROWSER: {
        if ("layout/fragment_file_browser_0".equals(tag)) {
          return new FragmentFileBrowserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_browser is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILESEARCHING: {
        if ("layout/fragment_file_searching_0".equals(tag)) {
          return new FragmentFileSearchingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_searching is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGUIDEDETAIL: {
        if ("layout/fragment_guide_detail_0".equals(tag)) {
          return new FragmentGuideDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHELPCENTERDETAIL: {
        if ("layout/fragment_help_center_detail_0".equals(tag)) {
          return new FragmentHelpCenterDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_center_detail is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTINSTALLPLUGIN: {
        if ("layout/fragment_install_plugin_0".equals(tag)) {
          return new FragmentInstallPluginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_install_plugin is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHOTOSHOW: {
        if ("layout/fragment_photo_show_0".equals(tag)) {
          return new FragmentPhotoShowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_show is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRINTPREVIEW: {
        if ("layout/fragment_print_preview_0".equals(tag)) {
          return new FragmentPrintPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_print_preview is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRINTABLE: {
        if ("layout/fragment_printable_0".equals(tag)) {
          return new FragmentPrintableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_printable is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCANPRINTER: {
        if ("layout/fragment_scan_printer_0".equals(tag)) {
          return new FragmentScanPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_printer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSEARCHPRINTER: {
        if ("layout/fragment_search_printer_0".equals(tag)) {
          return new FragmentSearchPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_printer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSTORE: {
        if ("layout/fragment_store_0".equals(tag)) {
          return new FragmentStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSUBPRINTABLE: {
        if ("layout/fragment_sub_printable_0".equals(tag)) {
          return new FragmentSubPrintableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_printable is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTEMPLATE: {
        if ("layout/fragment_template_0".equals(tag)) {
          return new FragmentTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAVAILABLEPRINTER: {
        if ("layout/item_available_printer_0".equals(tag)) {
          return new ItemAvailablePrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_available_printer is invalid. Received: " + tag);
      }
      // The "_0" is appended after the full layout name, digits included. That gives
      // "item_direct_store_app_0" here but "item_direct_store_app_2_0" for the next layout.
      case LAYOUT_ITEMDIRECTSTOREAPP: {
        if ("layout/item_direct_store_app_0".equals(tag)) {
          return new ItemDirectStoreAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_direct_store_app is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDIRECTSTOREAPP2: {
        if ("layout/item_direct_store_app_2_0".equals(tag)) {
          return new ItemDirectStoreApp2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_direct_store_app_2 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDIRECTSTOREAPP3: {
        if ("layout/item_direct_store_app_3_0".equals(tag)) {
          return new ItemDirectStoreApp3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_direct_store_app_3 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDIRECTSTOREAPP4: {
        if ("layout/item_direct_store_app_4_0".equals(tag)) {
          return new ItemDirectStoreApp4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_direct_store_app_4 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDIRECTSTOREAPP5: {
        if ("layout/item_direct_store_app_5_0".equals(tag)) {
          return new ItemDirectStoreApp5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_direct_store_app_5 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDROPDOWNPRINTER: {
        if ("layout/item_dropdown_printer_0".equals(tag)) {
          return new ItemDropdownPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dropdown_printer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDSATLAUNCH: {
        if ("layout/item_ds_at_launch_0".equals(tag)) {
          return new ItemDsAtLaunchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_at_launch is invalid. Received: " + tag);
      }
      // Internal number 50, the last case this method handles; getDataBinder never sends 51 or
      // above to this switch.
      case LAYOUT_ITEMDSATLAUNCHV53: {
        if ("layout/item_ds_at_launch_v53_0".equals(tag)) {
          return new ItemDsAtLaunchV53BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_at_launch_v53 is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch, that is, one outside 1 to 50.
    return null;
  }

  /**
   * Handles internal numbers 51 to 81 with the same tag check and exception rule as
   * internalGetViewDataBinding0. None of these layouts has a layout-ja tag, so every case accepts
   * exactly one string.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch (internalId) {
      // Number 51, the first case of this block, reached because (51 - 1) / 50 = 1.
      case LAYOUT_ITEMDSONBOARDING: {
        if ("layout/item_ds_onboarding_0".equals(tag)) {
          return new ItemDsOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding is invalid. Received: " + tag);
      }
      // none_trial, none_trial_selected and trial are three separate layouts with internal numbers
      // 52, 53 and 54, not tag variants of one layout. Each case accepts only its own tag.
      case LAYOUT_ITEMDSONBOARDINGV2NONETRIAL: {
        if ("layout/item_ds_onboarding_v2_none_trial_0".equals(tag)) {
          return new ItemDsOnboardingV2NoneTrialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v2_none_trial is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDSONBOARDINGV2NONETRIALSELECTED: {
        if ("layout/item_ds_onboarding_v2_none_trial_selected_0".equals(tag)) {
          return new ItemDsOnboardingV2NoneTrialSelectedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v2_none_trial_selected is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDSONBOARDINGV2TRIAL: {
        if ("layout/item_ds_onboarding_v2_trial_0".equals(tag)) {
          return new ItemDsOnboardingV2TrialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v2_trial is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDSONBOARDINGV3: {
        if ("layout/item_ds_onboarding_v3_0".equals(tag)) {
          return new ItemDsOnboardingV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v3 is invalid. Received: " + tag);
      }
      // item_ds_onboarding_v3_selected is its own layout with number 56, distinct from
      // item_ds_onboarding_v3 with number 55, and each has its own binding class.
      case LAYOUT_ITEMDSONBOARDINGV3SELECTED: {
        if ("layout/item_ds_onboarding_v3_selected_0".equals(tag)) {
          return new ItemDsOnboardingV3SelectedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v3_selected is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDSONBOARDINGV4: {
        if ("layout/item_ds_onboarding_v4_0".equals(tag)) {
          return new ItemDsOnboardingV4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ds_onboarding_v4 is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEDITPHOTO: {
        if ("layout/item_edit_photo_0".equals(tag)) {
          return new ItemEditPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_photo is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMAILSELECTION: {
        if ("layout/item_email_selection_0".equals(tag)) {
          return new ItemEmailSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_email_selection is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFILEDRIVE: {
        if ("layout/item_file_drive_0".equals(tag)) {
          return new ItemFileDriveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_file_drive is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMGUIDE: {
        if ("layout/item_guide_0".equals(tag)) {
          return new ItemGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHELPCENTERGUIDE: {
        if ("layout/item_help_center_guide_0".equals(tag)) {
          return new ItemHelpCenterGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_help_center_guide is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMIMAGESLIDER: {
        if ("layout/item_image_slider_0".equals(tag)) {
          return new ItemImageSliderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_image_slider is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMONBOARDING: {
        if ("layout/item_onboarding_0".equals(tag)) {
          return new ItemOnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPHOTOSHOW: {
        if ("layout/item_photo_show_0".equals(tag)) {
          return new ItemPhotoShowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_show is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPLUGIN: {
        if ("layout/item_plugin_0".equals(tag)) {
          return new ItemPluginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_plugin is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRINTABLE: {
        if ("layout/item_printable_0".equals(tag)) {
          return new ItemPrintableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_printable is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRINTER: {
        if ("layout/item_printer_0".equals(tag)) {
          return new ItemPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_printer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRINTERFEATURE: {
        if ("layout/item_printer_feature_0".equals(tag)) {
          return new ItemPrinterFeatureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_printer_feature is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSETTING: {
        if ("layout/item_setting_0".equals(tag)) {
          return new ItemSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSTORE: {
        if ("layout/item_store_0".equals(tag)) {
          return new ItemStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSUBPRINTABLE: {
        if ("layout/item_sub_printable_0".equals(tag)) {
          return new ItemSubPrintableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_printable is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSUPPORTPRINTER: {
        if ("layout/item_support_printer_0".equals(tag)) {
          return new ItemSupportPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_support_printer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTEMPLATE: {
        if ("layout/item_template_0".equals(tag)) {
          return new ItemTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMTEMPLATEPHOTO: {
        if ("layout/item_template_photo_0".equals(tag)) {
          return new ItemTemplatePhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_template_photo is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDROPDOWNPRINTER: {
        if ("layout/layout_dropdown_printer_0".equals(tag)) {
          return new LayoutDropdownPrinterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dropdown_printer is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTMINISTORE: {
        if ("layout/layout_mini_store_0".equals(tag)) {
          return new LayoutMiniStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_mini_store is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPREMIUMBANNER: {
        if ("layout/layout_premium_banner_0".equals(tag)) {
          return new LayoutPremiumBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_banner is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTOASTERROR: {
        if ("layout/layout_toast_error_0".equals(tag)) {
          return new LayoutToastErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toast_error is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      // Number 81, the highest internal number and the last case of this block.
      case LAYOUT_LOTTIEANIMDIALOG: {
        if ("layout/lottie_anim_dialog_0".equals(tag)) {
          return new LottieAnimDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottie_anim_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch, such as one outside 51 to 81.
    return null;
  }

  /**
   * Table of binding-variable names indexed by variable id, read by convertBrIdToString. The ids
   * run from 0 to 6 without gaps.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 7 equals the seven puts below, for ids 0 to 6.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 holds "_all". The other six names occupy ids 1 to 6 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "descr");
      // Worked example: convertBrIdToString(2) returns "isJapan", while convertBrIdToString(7)
      // returns null because 7 was never put.
      sKeys.put(2, "isJapan");
      sKeys.put(3, "isLoadingView");
      sKeys.put(4, "isTrial");
      sKeys.put(5, "name");
      sKeys.put(6, "price");
    }
  }

  /**
   * Reverse table from view tag strings to R.layout ids, read by getLayoutId. It holds 83 entries:
   * one per layout (81), plus the two extra layout-ja tags for activity_direct_store_3 and
   * activity_direct_store_4.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are exact tag strings, so lookups are case-sensitive and need the "_0" suffix. For
     * example, "layout/item_guide" alone would miss, and getLayoutId would return 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // The keys mirror the tag strings accepted by the switch methods, so a tag that
      // getDataBinder accepts can also be turned back into its layout id.
      sKeys.put("layout/activity_direct_store_0", co.solvaza.printer.R.layout.activity_direct_store);
      sKeys.put("layout/activity_direct_store_2_0", co.solvaza.printer.R.layout.activity_direct_store_2);
      // Two keys map to activity_direct_store_3: the layout-ja tag and the default tag. The
      // HashMap keeps both because the keys differ, even though the values are equal.
      sKeys.put("layout-ja/activity_direct_store_3_0", co.solvaza.printer.R.layout.activity_direct_store_3);
      sKeys.put("layout/activity_direct_store_3_0", co.solvaza.printer.R.layout.activity_direct_store_3);
      // Likewise, activity_direct_store_4 is reachable from both its layout-ja tag and its default
      // tag.
      sKeys.put("layout-ja/activity_direct_store_4_0", co.solvaza.printer.R.layout.activity_direct_store_4);
      sKeys.put("layout/activity_direct_store_4_0", co.solvaza.printer.R.layout.activity_direct_store_4);
      sKeys.put("layout/activity_direct_store_5_0", co.solvaza.printer.R.layout.activity_direct_store_5);
      sKeys.put("layout/activity_drive_printer_0", co.solvaza.printer.R.layout.activity_drive_printer);
      sKeys.put("layout/activity_ds_at_launch_0", co.solvaza.printer.R.layout.activity_ds_at_launch);
      sKeys.put("layout/activity_ds_on_boarding_0", co.solvaza.printer.R.layout.activity_ds_on_boarding);
      sKeys.put("layout/activity_ds_on_boarding_v2_0", co.solvaza.printer.R.layout.activity_ds_on_boarding_v2);
      sKeys.put("layout/activity_ds_on_boarding_v3_0", co.solvaza.printer.R.layout.activity_ds_on_boarding_v3);
      sKeys.put("layout/activity_ds_on_boarding_v4_0", co.solvaza.printer.R.layout.activity_ds_on_boarding_v4);
      sKeys.put("layout/activity_home_0", co.solvaza.printer.R.layout.activity_home);
      sKeys.put("layout/activity_onboarding_0", co.solvaza.printer.R.layout.activity_onboarding);
      sKeys.put("layout/activity_pre_loading_0", co.solvaza.printer.R.layout.activity_pre_loading);
      sKeys.put("layout/activity_splash_0", co.solvaza.printer.R.layout.activity_splash);
      sKeys.put("layout/activity_store_0", co.solvaza.printer.R.layout.activity_store);
      sKeys.put("layout/bottom_sheet_email_selection_0", co.solvaza.printer.R.layout.bottom_sheet_email_selection);
      sKeys.put("layout/dialog_animation_0", co.solvaza.printer.R.layout.dialog_animation);
      sKeys.put("layout/dialog_missing_plugin_0", co.solvaza.printer.R.layout.dialog_missing_plugin);
      sKeys.put("layout/dialog_signout_google_account_0", co.solvaza.printer.R.layout.dialog_signout_google_account);
      sKeys.put("layout/fragment_add_plugin_0", co.solvaza.printer.R.layout.fragment_add_plugin);
      sKeys.put("layout/fragment_add_printer_0", co.solvaza.printer.R.layout.fragment_add_printer);
      sKeys.put("layout/fragment_cam_edit_photo_0", co.solvaza.printer.R.layout.fragment_cam_edit_photo);
      sKeys.put("layout/fragment_cam_scan_0", co.solvaza.printer.R.layout.fragment_cam_scan);
      sKeys.put("layout/fragment_cam_slide_0", co.solvaza.printer.R.layout.fragment_cam_slide);
      sKeys.put("layout/fragment_error_printer_0", co.solvaza.printer.R.layout.fragment_error_printer);
      sKeys.put("layout/fragment_file_browser_0", co.solvaza.printer.R.layout.fragment_file_browser);
      sKeys.put("layout/fragment_file_searching_0", co.solvaza.printer.R.layout.fragment_file_searching);
      sKeys.put("layout/fragment_guide_0", co.solvaza.printer.R.layout.fragment_guide);
      sKeys.put("layout/fragment_guide_detail_0", co.solvaza.printer.R.layout.fragment_guide_detail);
      sKeys.put("layout/fragment_help_center_detail_0", co.solvaza.printer.R.layout.fragment_help_center_detail);
      sKeys.put("layout/fragment_home_0", co.solvaza.printer.R.layout.fragment_home);
      sKeys.put("layout/fragment_install_plugin_0", co.solvaza.printer.R.layout.fragment_install_plugin);
      sKeys.put("layout/fragment_photo_show_0", co.solvaza.printer.R.layout.fragment_photo_show);
      sKeys.put("layout/fragment_print_preview_0", co.solvaza.printer.R.layout.fragment_print_preview);
      sKeys.put("layout/fragment_printable_0", co.solvaza.printer.R.layout.fragment_printable);
      sKeys.put("layout/fragment_scan_printer_0", co.solvaza.printer.R.layout.fragment_scan_printer);
      sKeys.put("layout/fragment_search_printer_0", co.solvaza.printer.R.layout.fragment_search_printer);
      sKeys.put("layout/fragment_store_0", co.solvaza.printer.R.layout.fragment_store);
      sKeys.put("layout/fragment_sub_printable_0", co.solvaza.printer.R.layout.fragment_sub_printable);
      sKeys.put("layout/fragment_template_0", co.solvaza.printer.R.layout.fragment_template);
      sKeys.put("layout/item_available_printer_0", co.solvaza.printer.R.layout.item_available_printer);
      sKeys.put("layout/item_direct_store_app_0", co.solvaza.printer.R.layout.item_direct_store_app);
      sKeys.put("layout/item_direct_store_app_2_0", co.solvaza.printer.R.layout.item_direct_store_app_2);
      sKeys.put("layout/item_direct_store_app_3_0", co.solvaza.printer.R.layout.item_direct_store_app_3);
      sKeys.put("layout/item_direct_store_app_4_0", co.solvaza.printer.R.layout.item_direct_store_app_4);
      sKeys.put("layout/item_direct_store_app_5_0", co.solvaza.printer.R.layout.item_direct_store_app_5);
      sKeys.put("layout/item_dropdown_printer_0", co.solvaza.printer.R.layout.item_dropdown_printer);
      sKeys.put("layout/item_ds_at_launch_0", co.solvaza.printer.R.layout.item_ds_at_launch);
      sKeys.put("layout/item_ds_at_launch_v53_0", co.solvaza.printer.R.layout.item_ds_at_launch_v53);
      sKeys.put("layout/item_ds_onboarding_0", co.solvaza.printer.R.layout.item_ds_onboarding);
      sKeys.put("layout/item_ds_onboarding_v2_none_trial_0", co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial);
      sKeys.put("layout/item_ds_onboarding_v2_none_trial_selected_0", co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial_selected);
      sKeys.put("layout/item_ds_onboarding_v2_trial_0", co.solvaza.printer.R.layout.item_ds_onboarding_v2_trial);
      sKeys.put("layout/item_ds_onboarding_v3_0", co.solvaza.printer.R.layout.item_ds_onboarding_v3);
      sKeys.put("layout/item_ds_onboarding_v3_selected_0", co.solvaza.printer.R.layout.item_ds_onboarding_v3_selected);
      sKeys.put("layout/item_ds_onboarding_v4_0", co.solvaza.printer.R.layout.item_ds_onboarding_v4);
      sKeys.put("layout/item_edit_photo_0", co.solvaza.printer.R.layout.item_edit_photo);
      sKeys.put("layout/item_email_selection_0", co.solvaza.printer.R.layout.item_email_selection);
      sKeys.put("layout/item_file_drive_0", co.solvaza.printer.R.layout.item_file_drive);
      sKeys.put("layout/item_guide_0", co.solvaza.printer.R.layout.item_guide);
      sKeys.put("layout/item_help_center_guide_0", co.solvaza.printer.R.layout.item_help_center_guide);
      sKeys.put("layout/item_image_slider_0", co.solvaza.printer.R.layout.item_image_slider);
      sKeys.put("layout/item_onboarding_0", co.solvaza.printer.R.layout.item_onboarding);
      sKeys.put("layout/item_photo_show_0", co.solvaza.printer.R.layout.item_photo_show);
      sKeys.put("layout/item_plugin_0", co.solvaza.printer.R.layout.item_plugin);
      sKeys.put("layout/item_printable_0", co.solvaza.printer.R.layout.item_printable);
      sKeys.put("layout/item_printer_0", co.solvaza.printer.R.layout.item_printer);
      sKeys.put("layout/item_printer_feature_0", co.solvaza.printer.R.layout.item_printer_feature);
      sKeys.put("layout/item_setting_0", co.solvaza.printer.R.layout.item_setting);
      sKeys.put("layout/item_store_0", co.solvaza.printer.R.layout.item_store);
      sKeys.put("layout/item_sub_printable_0", co.solvaza.printer.R.layout.item_sub_printable);
      sKeys.put("layout/item_support_printer_0", co.solvaza.printer.R.layout.item_support_printer);
      sKeys.put("layout/item_template_0", co.solvaza.printer.R.layout.item_template);
      sKeys.put("layout/item_template_photo_0", co.solvaza.printer.R.layout.item_template_photo);
      sKeys.put("layout/layout_dropdown_printer_0", co.solvaza.printer.R.layout.layout_dropdown_printer);
      sKeys.put("layout/layout_mini_store_0", co.solvaza.printer.R.layout.layout_mini_store);
      sKeys.put("layout/layout_premium_banner_0", co.solvaza.printer.R.layout.layout_premium_banner);
      sKeys.put("layout/layout_toast_error_0", co.solvaza.printer.R.layout.layout_toast_error);
      sKeys.put("layout/layout_toolbar_0", co.solvaza.printer.R.layout.layout_toolbar);
      // Final entry. A tag accepted by a switch case but missing here would still bind, yet
      // getLayoutId would return 0 for it.
      sKeys.put("layout/lottie_anim_dialog_0", co.solvaza.printer.R.layout.lottie_anim_dialog);
    }
  }
}
