/*
 * Integer constants keyed by name, one per identifier, listed in alphabetical order of name with
 * values rising in the same order, all between 2131296314 and 2131296709. Most are compile-time
 * constants set at declaration. Eleven dialog_rating entries are blank finals assigned in the
 * static block instead, which changes how they can be used. No two names share a value, so any two
 * constants can be compared with ==.
 */
package app.ui.ids;

/**
 * Only static fields are declared, and each value is fixed once the class is initialized.
 */
public final class ResourceIds {
   /**
    * Values start at 2131296314 here and are not contiguous: 2131296331, between
    * action_mode_close_button and action_text, is skipped, so one id must never be computed from
    * another by adding an offset.
    */
   public static final int action0 = 2131296314;
   public static final int action_bar = 2131296315;
   public static final int action_bar_activity_content = 2131296316;
   public static final int action_bar_container = 2131296317;
   public static final int action_bar_root = 2131296318;
   public static final int action_bar_spinner = 2131296319;
   public static final int action_bar_subtitle = 2131296320;
   public static final int action_bar_title = 2131296321;
   public static final int action_container = 2131296322;
   public static final int action_context_bar = 2131296323;
   public static final int action_divider = 2131296324;
   public static final int action_image = 2131296325;
   public static final int action_menu_divider = 2131296326;
   public static final int action_menu_presenter = 2131296327;
   public static final int action_mode_bar = 2131296328;
   public static final int action_mode_bar_stub = 2131296329;
   public static final int action_mode_close_button = 2131296330;
   public static final int action_text = 2131296332;
   public static final int actions = 2131296333;
   public static final int activity_chooser_view_content = 2131296334;
   public static final int add = 2131296337;
   public static final int alertTitle = 2131296338;
   public static final int always = 2131296340;
   public static final int beginning = 2131296348;
   public static final int bottom = 2131296351;
   public static final int buttonPanel = 2131296355;
   public static final int cancel_action = 2131296356;
   public static final int checkbox = 2131296363;
   public static final int chronometer = 2131296367;
   public static final int collapseActionView = 2131296371;
   public static final int contentPanel = 2131296375;
   public static final int custom = 2131296377;
   public static final int customPanel = 2131296378;
   public static final int decor_content_parent = 2131296381;
   public static final int default_activity_button = 2131296382;
   /**
    * These are declared without initializers and set in the static block below, so these eleven
    * are not compile-time constants. They cannot appear as switch case labels, and other classes
    * read them at run time instead of having the number copied in at compile time.
    */
   public static final int dialog_rating_button_feedback_cancel;
   public static final int dialog_rating_button_feedback_submit;
   public static final int dialog_rating_button_negative;
   public static final int dialog_rating_button_positive;
   public static final int dialog_rating_buttons;
   public static final int dialog_rating_feedback;
   public static final int dialog_rating_feedback_buttons;
   public static final int dialog_rating_feedback_title;
   public static final int dialog_rating_icon;
   public static final int dialog_rating_rating_bar;
   public static final int dialog_rating_title;
   /**
    * disableHome resumes the initialized constants at 2131296401, after the rating dialog values,
    * which end at 2131296398 in the static block.
    */
   public static final int disableHome = 2131296401;
   public static final int edit_query = 2131296404;
   public static final int end = 2131296405;
   public static final int end_padder = 2131296406;
   public static final int expand_activities_button = 2131296436;
   public static final int expanded_menu = 2131296437;
   public static final int home = 2131296458;
   public static final int homeAsUp = 2131296459;
   public static final int icon = 2131296462;
   public static final int icon_group = 2131296463;
   public static final int ifRoom = 2131296464;
   public static final int image = 2131296465;
   public static final int info = 2131296467;
   /**
    * line1 and line3 hold consecutive values, 2131296487 and 2131296488, and no line2 constant
    * sits between them.
    */
   public static final int line1 = 2131296487;
   public static final int line3 = 2131296488;
   public static final int listMode = 2131296491;
   public static final int list_item = 2131296492;
   public static final int media_actions = 2131296498;
   public static final int middle = 2131296500;
   public static final int multiply = 2131296528;
   public static final int never = 2131296549;
   public static final int none = 2131296551;
   public static final int normal = 2131296552;
   public static final int notification_background = 2131296553;
   public static final int notification_main_column = 2131296554;
   public static final int notification_main_column_container = 2131296555;
   public static final int parentPanel = 2131296563;
   public static final int progress_circular = 2131296573;
   public static final int progress_horizontal = 2131296574;
   public static final int radio = 2131296575;
   public static final int right_icon = 2131296582;
   public static final int right_side = 2131296583;
   public static final int screen = 2131296592;
   public static final int scrollIndicatorDown = 2131296594;
   public static final int scrollIndicatorUp = 2131296595;
   public static final int scrollView = 2131296596;
   public static final int search_badge = 2131296598;
   public static final int search_bar = 2131296599;
   public static final int search_button = 2131296600;
   public static final int search_close_btn = 2131296601;
   public static final int search_edit_frame = 2131296602;
   public static final int search_go_btn = 2131296603;
   public static final int search_mag_icon = 2131296604;
   public static final int search_plate = 2131296605;
   public static final int search_src_text = 2131296606;
   public static final int search_voice_btn = 2131296607;
   public static final int select_dialog_listview = 2131296608;
   public static final int shortcut = 2131296610;
   public static final int showCustom = 2131296611;
   public static final int showHome = 2131296612;
   public static final int showTitle = 2131296613;
   public static final int spacer = 2131296623;
   public static final int split_action_bar = 2131296625;
   public static final int src_atop = 2131296628;
   public static final int src_in = 2131296629;
   public static final int src_over = 2131296630;
   public static final int status_bar_latest_event_content = 2131296633;
   public static final int submenuarrow = 2131296635;
   public static final int submit_area = 2131296636;
   public static final int tabMode = 2131296638;
   /**
    * text and text2 differ by one, 2131296649 and 2131296650, while textSpacerNoButtons skips to
    * 2131296652.
    */
   public static final int text = 2131296649;
   public static final int text2 = 2131296650;
   public static final int textSpacerNoButtons = 2131296652;
   public static final int textSpacerNoTitle = 2131296653;
   public static final int time = 2131296663;
   public static final int title = 2131296664;
   public static final int titleDividerNoCustom = 2131296665;
   public static final int title_template = 2131296666;
   public static final int top = 2131296668;
   public static final int topPanel = 2131296669;
   /**
    * up jumps to 2131296700 from topPanel's 2131296669, a step of 31 and the largest between
    * neighbouring values in the class.
    */
   public static final int up = 2131296700;
   public static final int useLogo = 2131296701;
   public static final int withText = 2131296707;
   /**
    * wrap_content, at 2131296709, is the largest value; a constant added after it keeps the
    * ascending order only if its name also sorts last.
    */
   public static final int wrap_content = 2131296709;

   static {
      // The assigned values run from 2131296388 to 2131296398 without gaps, in the same
      // alphabetical order as the declarations above.
      dialog_rating_button_feedback_cancel = 2131296388;
      dialog_rating_button_feedback_submit = 2131296389;
      dialog_rating_button_negative = 2131296390;
      dialog_rating_button_positive = 2131296391;
      dialog_rating_buttons = 2131296392;
      dialog_rating_feedback = 2131296393;
      dialog_rating_feedback_buttons = 2131296394;
      dialog_rating_feedback_title = 2131296395;
      dialog_rating_icon = 2131296396;
      dialog_rating_rating_bar = 2131296397;
      dialog_rating_title = 2131296398;
   }
}
