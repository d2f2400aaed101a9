/*
 * Maps names to public static int ids. Fields are declared in ASCII order of their names, with
 * digits before uppercase, uppercase before underscore, and underscore before lowercase, and their
 * values rise strictly in that same order with no value repeated. The fields are not final, so an
 * assignment anywhere changes what every later read returns. The private constructor leaves the
 * class as a holder of static fields only.
 */
package com.app.callcenter;

public final class R$id {
  public static int addImage = 2131361884;

  public static int addNumberText = 2131361886;

  public static int addPhoneNumberText = 2131361888;

  public static int attachUserNameText = 2131361919;

  public static int audioDurationText = 2131361920;

  public static int audioFolderView = 2131361921;

  public static int audioLayout = 2131361922;

  public static int autoCallText = 2131361925;

  public static int autoSwitchCardCView = 2131361930;

  /**
   * Sorts after autoSwitchCardCView because 'S' precedes '_' in ASCII; its value 2131361931 is one
   * above that field's 2131361930, which keeps the ascending order.
   */
  public static int auto_focus = 2131361931;

  public static int backImage = 2131361933;

  public static int barLayout = 2131361935;

  public static int barrier = 2131361936;

  public static int blackText = 2131361945;

  public static int bottomMarginView = 2131361953;

  public static int btnLayout = 2131361964;

  public static int btn_dialog_cancel = 2131361969;

  public static int btn_dialog_ok = 2131361970;

  public static int callImage = 2131361977;

  public static int callLastText = 2131361978;

  public static int callNowText = 2131361980;

  public static int cancelText = 2131361983;

  /**
   * A separate field from cancelText, with value 2131361986 against 2131361983; code reading one
   * name never gets the other's value.
   */
  public static int cancleText = 2131361986;

  public static int checkbox = 2131361999;

  public static int clickAreaView = 2131362013;

  public static int closeImage = 2131362018;

  public static int commitText = 2131362029;

  public static int companyNameText = 2131362030;

  public static int completeTimeLayout = 2131362031;

  public static int completeTimeText = 2131362032;

  public static int confirmText = 2131362036;

  public static int contentContainerLayout = 2131362044;

  public static int contentEdit = 2131362045;

  public static int contentText = 2131362049;

  public static int createCustomerText = 2131362060;

  public static int createTimeText = 2131362061;

  public static int customLayout = 2131362066;

  public static int customerNameText = 2131362070;

  /**
   * decode, decode_failed and decode_succeeded hold the consecutive values 2131362082, 2131362083
   * and 2131362084.
   */
  public static int decode = 2131362082;

  public static int decode_failed = 2131362083;

  public static int decode_succeeded = 2131362084;

  /**
   * The six defaultPhone and defaultSoft fields run consecutively from 2131362087 to 2131362092.
   */
  public static int defaultPhoneImage = 2131362087;

  public static int defaultPhoneLayout = 2131362088;

  public static int defaultPhoneText = 2131362089;

  public static int defaultSoftImage = 2131362090;

  public static int defaultSoftLayout = 2131362091;

  public static int defaultSoftText = 2131362092;

  public static int deleteImage = 2131362095;

  public static int deleteText = 2131362096;

  public static int dialogTitleText = 2131362112;

  public static int dialog_footer = 2131362115;

  public static int dialog_layout = 2131362116;

  public static int dividerLine = 2131362127;

  public static int dividerView = 2131362128;

  /**
   * The eight dokit_ fields occupy the unbroken range 2131362131 through 2131362138.
   */
  public static int dokit_app_contentview_id = 2131362131;

  public static int dokit_baseQuickAdapter_databinding_support = 2131362132;

  public static int dokit_baseQuickAdapter_dragging_support = 2131362133;

  public static int dokit_baseQuickAdapter_swiping_support = 2131362134;

  public static int dokit_baseQuickAdapter_viewholder_support = 2131362135;

  public static int dokit_contentview_id = 2131362136;

  public static int dokit_title_bar = 2131362137;

  public static int dokit_view_border_id = 2131362138;

  public static int durationText = 2131362149;

  public static int editText = 2131362158;

  /**
   * Short names such as end, left, none and right are ordinary fields here, with values
   * 2131362166, 2131362364, 2131362506 and 2131362638.
   */
  public static int end = 2131362166;

  public static int endCallText = 2131362167;

  public static int endDateText = 2131362168;

  public static int failedNoticeText = 2131362232;

  public static int failedText = 2131362234;

  public static int fileNameText = 2131362236;

  public static int fileTypeImage = 2131362237;

  public static int filterLayout = 2131362243;

  public static int filterText = 2131362244;

  /**
   * Comes before floating_view_root_view_id because '_' sorts before 'i' in ASCII; the values
   * 2131362259 and 2131362261 follow that order.
   */
  public static int float_icon_id = 2131362259;

  public static int floating_view_root_view_id = 2131362261;

  public static int followText = 2131362263;

  public static int footer_line = 2131362266;

  public static int goOnText = 2131362285;

  public static int guide_layout = 2131362292;

  public static int hasCallNumberText = 2131362294;

  public static int image = 2131362313;

  public static int infoText = 2131362334;

  public static int intervalText = 2131362336;

  public static int iv_icon = 2131362347;

  public static int launch_product_query = 2131362358;

  /**
   * layout1 comes before layoutSim because the digit '1' sorts before 'S'; their values are
   * 2131362360 and 2131362361.
   */
  public static int layout1 = 2131362360;

  public static int layoutSim = 2131362361;

  public static int left = 2131362364;

  /**
   * line, line1 and line2 take the consecutive values 2131362369 to 2131362371, then
   * lineRecyclerView and lineText resume at 2131362373.
   */
  public static int line = 2131362369;

  public static int line1 = 2131362370;

  public static int line2 = 2131362371;

  public static int lineRecyclerView = 2131362373;

  public static int lineText = 2131362374;

  /**
   * The four ly fields hold consecutive values 2131362399 through 2131362402.
   */
  public static int lyAutoUpload = 2131362399;

  public static int lyPermGuide = 2131362400;

  public static int lyRecordPerm = 2131362401;

  public static int lyWaitUpload = 2131362402;

  public static int magicIndicator = 2131362404;

  public static int matchingText = 2131362413;

  public static int moreView = 2131362451;

  public static int muteText = 2131362481;

  public static int nameEdit = 2131362482;

  public static int nameText = 2131362484;

  public static int nextRoundCallText = 2131362498;

  public static int noCallNumberText = 2131362500;

  public static int noIntervalText = 2131362501;

  public static int noMatchingText = 2131362502;

  public static int none = 2131362506;

  public static int numberProgressBar = 2131362524;

  public static int numberText = 2131362525;

  public static int okText = 2131362527;

  public static int onceAgainText = 2131362532;

  public static int operateText = 2131362537;

  public static int pageTitleText = 2131362549;

  public static int phoneCheckResultText = 2131362567;

  public static int phoneEdit = 2131362568;

  public static int phoneNumberDetailLayout = 2131362570;

  public static int phoneText = 2131362571;

  public static int playImage = 2131362573;

  public static int playStatusImage = 2131362574;

  public static int progressTimeText = 2131362587;

  public static int quit = 2131362610;

  public static int recordText = 2131362622;

  public static int recyclerView = 2131362625;

  public static int requiredText = 2131362631;

  public static int resetText = 2131362633;

  public static int restart_preview = 2131362634;

  public static int return_scan_result = 2131362635;

  public static int right = 2131362638;

  public static int rootView = 2131362645;

  public static int roundCallLayout = 2131362647;

  public static int roundSettingLayout = 2131362649;

  public static int roundToggleLayout = 2131362650;

  public static int saveText = 2131362655;

  public static int searchImage = 2131362671;

  public static int seekBar = 2131362700;

  public static int separatorText = 2131362713;

  /**
   * simCard1View and simCard2View are adjacent values, 2131362727 and 2131362728.
   */
  public static int simCard1View = 2131362727;

  public static int simCard2View = 2131362728;

  /**
   * singleCustomerCallCountText, singleDayCallCountText and singleHourCallCountText run
   * consecutively from 2131362730 to 2131362732.
   */
  public static int singleCustomerCallCountText = 2131362730;

  public static int singleDayCallCountText = 2131362731;

  public static int singleHourCallCountText = 2131362732;

  public static int speedText = 2131362748;

  public static int staffLayout = 2131362766;

  public static int staffNameText = 2131362767;

  public static int staffText = 2131362770;

  public static int startDateText = 2131362776;

  /**
   * statusImage, statusLayout, statusRecyclerView and statusText hold consecutive values
   * 2131362786 to 2131362789.
   */
  public static int statusImage = 2131362786;

  public static int statusLayout = 2131362787;

  public static int statusRecyclerView = 2131362788;

  public static int statusText = 2131362789;

  public static int stopRoundCallText = 2131362792;

  public static int successText = 2131362799;

  public static int sureText = 2131362803;

  public static int switchCardLayout = 2131362806;

  /**
   * The four task fields are consecutive, from 2131362830 through 2131362833.
   */
  public static int taskCompleteTimeText = 2131362830;

  public static int taskCreateTimeText = 2131362831;

  public static int taskNameText = 2131362832;

  public static int taskStatusText = 2131362833;

  public static int timeText = 2131362857;

  public static int timeTitleText = 2131362858;

  public static int timeTitleView = 2131362859;

  public static int titleText = 2131362865;

  public static int titleView = 2131362866;

  public static int toRightImage = 2131362873;

  public static int topSearchView = 2131362879;

  public static int topTitleLayout = 2131362880;

  public static int totalNumberText = 2131362885;

  public static int totalTimeText = 2131362886;

  /**
   * The tv_ fields sort after totalTimeText and before typeImage because 'o' < 'v' < 'y'; the
   * values 2131362886, 2131362903 and 2131362920 match that order.
   */
  public static int tv_cancel = 2131362903;

  public static int tv_name = 2131362914;

  public static int tv_phone = 2131362915;

  public static int tv_wait_num = 2131362919;

  public static int typeImage = 2131362920;

  public static int uploadRecordText = 2131362929;

  public static int uploadText = 2131362930;

  public static int userFlagText = 2131362932;

  public static int userNameText = 2131362936;

  public static int userPhoneText = 2131362937;

  public static int viewPager = 2131362952;

  /**
   * warnText holds the largest value in this class, 2131362964, while addImage at 2131361884 is
   * the smallest.
   */
  public static int warnText = 2131362964;

  private R$id() {}
}
