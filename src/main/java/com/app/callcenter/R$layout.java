/*
 * Public static int layout ids grouped by name prefix (activity_, bottom_, dialog_, header_,
 * item_, layout_), declared in name order with strictly ascending values; the private constructor
 * keeps the class a holder of fields only.
 */
package com.app.callcenter;

public final class R$layout {
  public static int activity_authorize_access_device_info = 2131558430;

  /**
   * activity_quick_call through activity_round_call_task_detail occupy the consecutive values
   * 2131558444 to 2131558447.
   */
  public static int activity_quick_call = 2131558444;

  public static int activity_record_premiss_guide = 2131558445;

  public static int activity_round_call_operation = 2131558446;

  public static int activity_round_call_task_detail = 2131558447;

  public static int activity_setting_call_number = 2131558449;

  public static int activity_setting_call_record = 2131558450;

  public static int bottom_wait_upload_record = 2131558465;

  public static int dialog_add_round_call_phone = 2131558487;

  public static int dialog_add_round_call_task_result = 2131558488;

  /**
   * These three dialog fields run consecutively, from 2131558491 to 2131558493.
   */
  public static int dialog_audio_play = 2131558491;

  public static int dialog_auto_recording_authority = 2131558492;

  public static int dialog_backup_progress = 2131558493;

  public static int dialog_call_way = 2131558496;

  public static int dialog_multiple_contacts_choose = 2131558506;

  public static int dialog_phone_number_set = 2131558509;

  public static int dialog_round_call_idle = 2131558513;

  public static int dialog_round_call_setting = 2131558514;

  public static int dialog_sim_card = 2131558518;

  public static int dialog_soft_phone_call = 2131558520;

  public static int dialog_task_filter = 2131558521;

  public static int header_call_audio_browser = 2131558544;

  /**
   * header_round_call_task_list, header_round_call_type_detail and header_wait_upload_record hold
   * consecutive values 2131558546 to 2131558548.
   */
  public static int header_round_call_task_list = 2131558546;

  public static int header_round_call_type_detail = 2131558547;

  public static int header_wait_upload_record = 2131558548;

  /**
   * item_call_audio_browser, item_call_audio_browser_top and item_call_log sit at 2131558552
   * through 2131558554.
   */
  public static int item_call_audio_browser = 2131558552;

  public static int item_call_audio_browser_top = 2131558553;

  public static int item_call_log = 2131558554;

  public static int item_contacts_choose = 2131558558;

  public static int item_line = 2131558571;

  /**
   * item_quick_call_keyboard through item_round_call_task are consecutive, from 2131558574 to
   * 2131558576.
   */
  public static int item_quick_call_keyboard = 2131558574;

  public static int item_round_call_phone_number = 2131558575;

  public static int item_round_call_task = 2131558576;

  public static int item_sim_card = 2131558581;

  public static int item_wait_upload_record = 2131558591;

  public static int layout_call_status_window = 2131558594;

  public static int layout_setting_info = 2131558600;

  private R$layout() {}
}
