/*
 * Holds layout resource ids as static int fields, in name order, for code that inflates a layout
 * by id. As with the other resource holders here, the fields are not final, so they are not
 * compile-time constants and every use reads the current value at runtime. Each field has its own
 * value, which a call such as LayoutInflater.inflate uses to choose which layout file to build. A
 * binding class for one of these layouts must inflate with the matching id, or its bind step will
 * not find the children it expects.
 */
package com.app.pass;

public final class R$layout {
  /**
   * Fields are read by name, for example R$layout.activity_child_table_edit, when a screen or
   * dialog sets or inflates its content.
   */
  public static int activity_child_table_edit = 2131558432;

  public static int activity_choose_department = 2131558434;

  public static int activity_choose_staff = 2131558435;

  public static int dialog_customer_stage_choose = 2131558499;

  public static int dialog_multiple_choose = 2131558505;

  public static int dialog_selected_staff = 2131558517;

  public static int item_customer_stage_choose_main = 2131558564;

  public static int item_department_choose = 2131558565;

  public static int item_level_choose = 2131558570;

  public static int item_selected_staff = 2131558580;

  public static int item_staff_choose = 2131558584;

  public static int item_staff_search = 2131558585;

  public static int pass_decoration_address_edit = 2131558674;

  public static int pass_decoration_base_choose_edit = 2131558675;

  public static int pass_decoration_base_edit_input = 2131558676;

  public static int pass_decoration_check_group_edit = 2131558677;

  public static int pass_decoration_date_edit = 2131558678;

  public static int pass_decoration_enclosure_edit = 2131558679;

  public static int pass_decoration_image_display = 2131558680;

  public static int pass_decoration_image_edit = 2131558681;

  public static int pass_decoration_landline_edit = 2131558682;

  public static int pass_decoration_person_edit = 2131558683;

  public static int pass_decoration_person_multiple_edit = 2131558684;

  public static int pass_decoration_phone_edit = 2131558685;

  public static int pass_decoration_radio_group_edit = 2131558686;

  public static int pass_decoration_simple_display = 2131558687;

  public static int pass_decoration_table_edit = 2131558688;

  public static int pass_dialog_choose_level = 2131558689;

  public static int pass_dialog_city_picker = 2131558690;

  public static int pass_dialog_level_choose = 2131558691;

  public static int pass_field_edit_title = 2131558692;

  public static int pass_filter_choose_decoration = 2131558693;

  public static int pass_filter_choose_multiple_decoration = 2131558694;

  public static int pass_filter_date_range_decoration = 2131558695;

  public static int pass_filter_input_decoration = 2131558696;

  public static int pass_filter_input_range_decoration = 2131558697;

  public static int pass_fragment_table = 2131558698;

  public static int pass_item_department_title = 2131558699;

  public static int pass_item_enclosure_display = 2131558700;

  public static int pass_item_enclosure_edit = 2131558701;

  public static int pass_item_image = 2131558702;

  public static int pass_item_image_display = 2131558703;

  public static int pass_item_multiple_choose_text = 2131558704;

  /**
   * The name is used exactly as spelled here, so code referring to it must use the same spelling.
   */
  public static int pass_item_person_mutiple = 2131558705;

  public static int pass_item_radio = 2131558706;

  public static int pass_item_table_indicator = 2131558707;

  public static int pass_multiple_choose = 2131558708;

  public static int pass_popu_notice = 2131558709;

  public static int pass_table_child_edit = 2131558710;

  public static int pass_table_column_display = 2131558711;

  public static int pass_table_column_edit = 2131558712;

  /**
   * The private constructor keeps the class a holder of static ids only.
   */
  private R$layout() {
  }
}
