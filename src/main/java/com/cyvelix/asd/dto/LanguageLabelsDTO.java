/*
 * Holds a flat set of String values, one per public field, with get/set methods that read and
 * write those same fields and do nothing else. No method validates, transforms or derives
 * anything. A value read back is exactly the reference last stored, whether it arrived by direct
 * field assignment or through a setter. No field has an initializer, so all of them start as null
 * and stay null until something assigns them. There is no required call order, and there is no
 * shared state beyond each instance's own fields.
 */
package com.cyvelix.asd.dto;

/**
 * No constructor is declared, so the compiler-supplied public no-argument constructor is the only
 * way to build an instance, and it leaves all fields null. equals, hashCode and toString are not
 * overridden, so the identity versions from Object apply. Two instances holding identical text
 * therefore compare unequal and hash differently. There is no synchronisation, so values set on
 * one thread are only guaranteed visible to readers on another thread after safe publication, such
 * as a synchronized hand-off or a final reference in a constructed object.
 */
public class LanguageLabelsDTO {
	/**
	 * The fields are public and non-final, so any code holding a reference can overwrite a value
	 * directly without calling the setter. The getter then returns that overwritten value, because
	 * both paths touch the same storage. Assigning null directly has the same effect as passing
	 * null to the setter.
	 */
	public  String  sign_in ;
	public  String email ;
	public  String password ;
	public  String feeds ;
	public  String performance ;
	public  String next ;
	public  String no_network_available ;
	/**
	 * Long descriptive names like this one are used verbatim in the accessor pair further down.
	 * Renaming the field means changing the field, its getter, its setter and any direct field
	 * reference together, or the accessors stop compiling.
	 */
	public  String hi_data_is_stored_offline_connect_internet_to_sync_data ;
	public  String loading_please_wait ;
	public  String no_response_from_server ;
	public  String sign_out ;
	public  String plans ;
	public  String already_profiled_user ;
	public  String new_user_to_proceed_go_to_home_and_profile_the_user ;
	public  String plan ;
	public  String build ;
	public  String distance ;
	public  String plan_submission ;
	public  String select_date ;
	public  String select_activity ;
	public  String select_partner ;
	public  String date ;
	public  String activity ;
	/**
	 * The three numbered product fields are independent slots. Nothing here ties them together or
	 * requires them to be filled in order, so product_02 may hold text while product_01 is still
	 * null.
	 */
	public  String product_01 ;
	public  String product_02 ;
	public  String product_03 ;
	public  String others ;
	public  String you_are_not_allowed_to_submit_this_card_since_it_was_rejected ;
	public  String travel ;
	public  String corn_seed_dashboard ;
	public  String activity_dashboard ;
	public  String dashboard ;
	public  String settings ;
	/**
	 * A digit inside a field name is only part of the identifier. The accessors for this field are
	 * getI5_feeds and setI5_feeds, and no code in the class treats the digit as data.
	 */
	public  String i5_feeds ;
	public  String kokarako_feeds ;
	public  String something_went_wrong ;
	public  String rejected ;
	public  String take_photo ;
	public  String choose_from_library ;
	public  String remove ;
	public  String cancel ;
	public  String ok ;
	public  String select ;
	public  String select_village ;
	public  String choose_a_village ;
	public  String select_activity_please ;
	public  String select_crop_please ;
	public  String select_product_please ;
	public  String select_hybrid_please ;
	public  String choose_a_hybrid ;
	public  String choose_purpose ;
	public  String select_purpose ;
	public  String select_fqr_please ;
	public  String choose_fqr ;
	public  String select_grower ;
	public  String choose_a_grower ;
	/**
	 * Extra spaces between modifiers, here and on a few other declarations, have no effect. The
	 * field is an ordinary public String like the rest.
	 */
	public  String  insert ;
	public  String submitted ;
	public  String pending ;
	public  String built ;
	public  String assigned ;
	public  String planned ;
	public  String total ;

	/**
	 * Fields below are declared in small groups separated by blank lines. Field declaration order
	 * has no effect on how the getters and setters behave, so regrouping or reordering these lines
	 * is behaviour-neutral.
	 */
	public  String your_password_changed_successfully;
	public  String phone;
	public  String employee_id;
	public  String headquarters;
	public  String reporting;
	public  String my_profile;

	public  String pando ;
	public  String choose_plan ;
	public String km;


	public  String travel_details ;
	public  String area_calculator ;


	public  String add_new_village ;
	public  String add_new_crop ;
	public  String add_new_partner ;
	public  String add_new_product ;
	public  String knowledge ;


	public  String summary ;


	/**
	 * Only text is held here. The class has no method that joins one field to another, so whatever
	 * completes a message built from this value has to be supplied by the caller.
	 */
	public  String do_you_want_to_see_the ;

	public  String forgot_password ;
	public  String no_records_available ;
	public  String no_data_available ;
	public  String history_details ;
	public  String please_select_date ;
	public  String you_are_not_allowed_to_select_the_privous_date ;
	/**
	 * Values that may still be null concatenate as the literal text null under Java string
	 * concatenation, not as an empty string. Callers composing text from fields such as this one
	 * need them populated first.
	 */
	public  String choose_a ;
	public  String no_village_available ;
	public  String no_activity_available ;
	public  String no_crop_available ;
	public  String no_product_available ;
	public  String no_hybrid_available ;
	public  String no_purpose_available ;
	public  String no_fqr_available ;
	public  String grower ;
	public  String no_grower_available ;
	public  String please_enter_old_password ;
	public  String please_select_from ;

	public  String old_password ;
	public  String new_password ;
	public  String confirm_password ;
	/**
	 * The getter and setter for this field repeat the field name exactly after the get/set prefix.
	 * Keep all three spelled identically when editing, or the accessors will no longer compile
	 * against the field.
	 */
	public  String mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required ;
	public  String history ;
	public  String choose_crops ;
	public  String please_enter_correct_old_password ;
	public  String old_password_must_be_not_equal_to_new_password ;
	public  String new_assword_must_be_equal_to_confirm_password ;
	public  String please_select_from_crops ;
	public  String purpose ;
	/**
	 * you_can_add and more are separate slots with separate accessors. The class never combines
	 * them, and setting one leaves the other untouched.
	 */
	public  String you_can_add ;
	public  String more ;


	public  String do_you_want_to_add_one_more ;
	public  String with_this_product_you_added ;
	public  String created_plan ;
	public  String submitted_plan ;

	public  String do_you_want_to_remove_this_from ;
	public  String year ;
	public  String month ;
  public  String search ;
	public  String please_wait_your_offline_data_is_syncing ;
	public  String sync_data ;
	/**
	 * No numeric limit is stored next to this value, because every field in the class is a String.
	 * Any count shown alongside it has to come from somewhere other than this object.
	 */
	public  String you_cannot_add_more_than ;
	public  String do_you_want_to_start_the_field_activity ;
	public  String want_to_stop_your_activity_for_the_day ;
	public  String start ;
	public  String stop ;
	public  String add_photo ;
	/**
	 * The digits in this name are not read by any code here, and no length rule is applied when a
	 * value is set or read. Only text is stored.
	 */
	public  String  password_should_contain_6_25_characters ;
	public  String currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again ;
	public  String please_install_google_maps_or_update_google_play_services ;
	public  String you_are_not_having_much_memory_to_store_data ;
	public  String field_activity_not_started_do_you_want_to_start_it ;
	public  String your_day_activity_started_now_have_a_great_day ;

	public  String distance_travelled ;
	public  String monthly_average ;
	public  String daily_average ;
	public  String activities ;
	public  String flag ;
	public  String monthly ;
	public  String yearly ;
	public  String products ;
	/**
	 * Declared with single spacing rather than the double spacing around it; the two forms compile
	 * to identical public String fields.
	 */
	public String load;

	public  String please_stop_your_day_activity_to_sign_out ;

	public  String retrieving_location_please_wait ;
	public  String choose ;
	public  String do_you_want_to_remove_from_favourite ;
	public  String no_data_for_syncing ;
	public  String sync_your_offline_data_before_submitting_this_card ;
	public  String please_select_from_purpose ;
	public  String do_you_want_to_exit_from_the_app ;
	public  String profile ;
	public  String completed_cards ;
	public  String please_turn_off_airplane_mode_to_use_this_application ;
	/**
	 * please, yes and no are ordinary Strings, not booleans. Their accessors use the get prefix
	 * and return text, or null if nothing was assigned.
	 */
	public  String please;
	public  String yes;
	public  String no;
	public  String available;
	public  String field_details_are_not_configured_please_contact_your_manager;
	public  String is_mandatory;
	public  String fields_are_not_configured_for_this;
	/**
	 * The five rating fields from poor to excellent are independent values. The class keeps no
	 * index or ordering between them and never ranks one against another.
	 */
	public  String poor;
	public  String below_average;
	public  String average;
	public  String good;
	public  String excellent;
	public  String update;
	public  String sub_activities_are_not_configured_please_contact_your_manager;
	public  String batch;
	public  String batch_yet_to_be_started_please_contact_your_manager;
	public  String plan_date_to_be_greater_than_batch_start_date;
	public  String not_allowed_to_submit_since_batch_yet_to_be_started;
	public  String network_seems_to_be_slow_try_again;
	/**
	 * A capital letter partway through a field name is legal in Java and carries into the accessor
	 * names unchanged. Bean-style decapitalisation only touches the first character of the
	 * property part.
	 */
	public  String please_enable_automatic_date_and_time_Automatic_time_zone;
	public  String please_enable_automatic_date_and_time;
	public  String please_enable_automatic_time_zone;
	public  String please_change_timezone_to_kolkata;
	public  String field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans;
	public  String share;
	public  String added;
	public  String purpose_stage;
	public  String choose_product;
	public  String whats_app;
	public  String telegram;
	public  String sms;
	public  String language;
	public  String krishak;
	public  String testimonial;
	public  String mobile_number;
	public  String create;
	public  String your_day_started;
	public  String submitted_successfully ;
	public  String plan_submitted ;
	public  String activity_for_the_day_stopped ;
	public  String swipe_left_toread_morefeeds ;
	public  String modules ;
	/**
	 * The word hundred is only part of the identifier. No percentage or count is computed or
	 * stored here.
	 */
	public  String hundred_data_sync_completed ;

	/**
	 * The getters in this class all return the field as stored, with no null check or default
	 * substitution. A getter called on an instance that was never populated returns null.
	 */
	public String getPlease_select_from_purpose() {
		return please_select_from_purpose;
	}

	/**
	 * Setters assign the argument as given, with no trimming or checks. Passing null resets a
	 * value to its initial state, and an empty string is kept as empty rather than treated as
	 * missing.
	 */
	public void setPlease_select_from_purpose(String please_select_from_purpose) {
		this.please_select_from_purpose = please_select_from_purpose;
	}

	/**
	 * Accessors are not placed next to their fields and follow a different order from the
	 * declarations. Locate them by name rather than by position.
	 */
	public String getPando() {
		return pando;
	}

	public void setPando(String pando) {
		this.pando = pando;
	}

	/**
	 * Declared among the methods instead of in the field block at the top. Placement inside the
	 * class body does not change behaviour: it is a public field like the others and also starts
	 * as null.
	 */
	public String invalid_email_id;

	public String getInvalid_email_id() {
		return invalid_email_id;
	}

	public void setInvalid_email_id(String invalid_email_id) {
		this.invalid_email_id = invalid_email_id;
	}

	/**
	 * Another field declared between methods. Like the others it is public, so it can be read or
	 * written directly as well as through the accessor pair that follows.
	 */
	public String submit;

	public String getSubmit() {
		return submit;
	}

	public void setSubmit(String submit) {
		this.submit = submit;
	}

	public String please_enter_valid_email_password ;

	public String getPlease_enter_valid_email_password() {
		return please_enter_valid_email_password;
	}

	public void setPlease_enter_valid_email_password(String please_enter_valid_email_password) {
		this.please_enter_valid_email_password = please_enter_valid_email_password;
	}

	/**
	 * The number in this name is not used by any code in the class, and the setter accepts text of
	 * any length, including empty.
	 */
	public String password_should_have_at_least_8_characters;

	public String getPassword_should_have_at_least_8_characters() {
		return password_should_have_at_least_8_characters;
	}

	public void setPassword_should_have_at_least_8_characters(String password_should_have_at_least_8_characters) {
		this.password_should_have_at_least_8_characters = password_should_have_at_least_8_characters;
	}

	/**
	 * As with the password field above, the digits are only part of the name. No phone length or
	 * format is checked when the value is set.
	 */
	public String phone_number_should_have_at_least_10_characters;

	public String getPhone_number_should_have_at_least_10_characters() {
		return phone_number_should_have_at_least_10_characters;
	}

	public void setPhone_number_should_have_at_least_10_characters(String phone_number_should_have_at_least_10_characters) {
		this.phone_number_should_have_at_least_10_characters = phone_number_should_have_at_least_10_characters;
	}

	/**
	 * forgot_password is declared in the upper field block, but its accessors sit here. Moving
	 * either part does not affect the other.
	 */
	public String getForgot_password() {
		return forgot_password;
	}

	public void setForgot_password(String forgot_password) {
		this.forgot_password = forgot_password;
	}

	public String getSign_out() {
		return sign_out;
	}

	public void setSign_out(String sign_out) {
		this.sign_out = sign_out;
	}

	/**
	 * Accessor names keep the field's underscores and capitalise only the first letter after
	 * get/set. Bean-style introspection lowercases that first letter, so getSign_in and setSign_in
	 * map back to a property named sign_in, identical to the field name.
	 */
	public String getSign_in() {
		return sign_in;
	}

	public void setSign_in(String sign_in) {
		this.sign_in = sign_in;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile_number() {
		return mobile_number;
	}

	public void setMobile_number(String mobile_number) {
		this.mobile_number = mobile_number;
	}

	public String getDo_you_want_to_exit_from_the_app() {
		return do_you_want_to_exit_from_the_app;
	}

	public void setDo_you_want_to_exit_from_the_app(String do_you_want_to_exit_from_the_app) {
		this.do_you_want_to_exit_from_the_app = do_you_want_to_exit_from_the_app;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getFeeds() {
		return feeds;
	}

	public void setFeeds(String feeds) {
		this.feeds = feeds;
	}

	public String getCompleted_cards() {
		return completed_cards;
	}

	public void setCompleted_cards(String completed_cards) {
		this.completed_cards = completed_cards;
	}

	public String getHistory() {
		return history;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public String getPerformance() {
		return performance;
	}

	public void setPerformance(String performance) {
		this.performance = performance;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getNo_network_available() {
		return no_network_available;
	}

	public void setNo_network_available(String no_network_available) {
		this.no_network_available = no_network_available;
	}

	/**
	 * The getter name is get followed by the whole field name with its first letter capitalised.
	 * For long names this gives very long method names, but no shortened alias exists.
	 */
	public String getHi_data_is_stored_offline_connect_internet_to_sync_data() {
		return hi_data_is_stored_offline_connect_internet_to_sync_data;
	}

	/**
	 * The parameter has the same name as the field, so the this qualifier on the left of the
	 * assignment is required. Without it the parameter would be assigned to itself and the field
	 * would keep its previous value. The same holds for every setter in the class.
	 */
	public void setHi_data_is_stored_offline_connect_internet_to_sync_data(
			String hi_data_is_stored_offline_connect_internet_to_sync_data) {
		this.hi_data_is_stored_offline_connect_internet_to_sync_data = hi_data_is_stored_offline_connect_internet_to_sync_data;
	}

	public String getLoading_please_wait() {
		return loading_please_wait;
	}

	public void setLoading_please_wait(String loading_please_wait) {
		this.loading_please_wait = loading_please_wait;
	}

	public String getNo_response_from_server() {
		return no_response_from_server;
	}

	public void setNo_response_from_server(String no_response_from_server) {
		this.no_response_from_server = no_response_from_server;
	}

	public String getPlans() {
		return plans;
	}

	public void setPlans(String plans) {
		this.plans = plans;
	}

	public String getAlready_profiled_user() {
		return already_profiled_user;
	}

	public void setAlready_profiled_user(String already_profiled_user) {
		this.already_profiled_user = already_profiled_user;
	}

	public String getNew_user_to_proceed_go_to_home_and_profile_the_user() {
		return new_user_to_proceed_go_to_home_and_profile_the_user;
	}

	public void setNew_user_to_proceed_go_to_home_and_profile_the_user(
			String new_user_to_proceed_go_to_home_and_profile_the_user) {
		this.new_user_to_proceed_go_to_home_and_profile_the_user = new_user_to_proceed_go_to_home_and_profile_the_user;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	/**
	 * today and week are declared here, between accessor pairs, and their own accessors follow a
	 * few lines below. Like every other field they default to null.
	 */
	public String today;

	public String week;


	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPlan_submission() {
		return plan_submission;
	}

	public void setPlan_submission(String plan_submission) {
		this.plan_submission = plan_submission;
	}

	public String getSelect_date() {
		return select_date;
	}

	public void setSelect_date(String select_date) {
		this.select_date = select_date;
	}

	public String getSelect_activity() {
		return select_activity;
	}

	public void setSelect_activity(String select_activity) {
		this.select_activity = select_activity;
	}

	public String getSelect_partner() {
		return select_partner;
	}

	public void setSelect_partner(String select_partner) {
		this.select_partner = select_partner;
	}

	/**
	 * date is a String, not a date type. No format or validity check happens when it is set, and
	 * it is not related to any other field.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * Each numbered product field has its own getter and setter pair. Adding a fourth slot means
	 * declaring a new field and a new pair; nothing iterates over them.
	 */
	public String getProduct_01() {
		return product_01;
	}

	public void setProduct_01(String product_01) {
		this.product_01 = product_01;
	}

	public String getProduct_02() {
		return product_02;
	}

	public void setProduct_02(String product_02) {
		this.product_02 = product_02;
	}

	public String getProduct_03() {
		return product_03;
	}

	public void setProduct_03(String product_03) {
		this.product_03 = product_03;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public String getYou_are_not_allowed_to_submit_this_card_since_it_was_rejected() {
		return you_are_not_allowed_to_submit_this_card_since_it_was_rejected;
	}

	public void setYou_are_not_allowed_to_submit_this_card_since_it_was_rejected(
			String you_are_not_allowed_to_submit_this_card_since_it_was_rejected) {
		this.you_are_not_allowed_to_submit_this_card_since_it_was_rejected = you_are_not_allowed_to_submit_this_card_since_it_was_rejected;
	}

	public String getTravel() {
		return travel;
	}

	public void setTravel(String travel) {
		this.travel = travel;
	}

	public String getCorn_seed_dashboard() {
		return corn_seed_dashboard;
	}

	public void setCorn_seed_dashboard(String corn_seed_dashboard) {
		this.corn_seed_dashboard = corn_seed_dashboard;
	}

	public String getActivity_dashboard() {
		return activity_dashboard;
	}

	public void setActivity_dashboard(String activity_dashboard) {
		this.activity_dashboard = activity_dashboard;
	}

	public String getDashboard() {
		return dashboard;
	}

	public void setDashboard(String dashboard) {
		this.dashboard = dashboard;
	}

	public String getSettings() {
		return settings;
	}

	public void setSettings(String settings) {
		this.settings = settings;
	}

	public String getI5_feeds() {
		return i5_feeds;
	}

	public void setI5_feeds(String i5_feeds) {
		this.i5_feeds = i5_feeds;
	}

	public String getKokarako_feeds() {
		return kokarako_feeds;
	}

	public void setKokarako_feeds(String kokarako_feeds) {
		this.kokarako_feeds = kokarako_feeds;
	}

	public String getSomething_went_wrong() {
		return something_went_wrong;
	}

	public void setSomething_went_wrong(String something_went_wrong) {
		this.something_went_wrong = something_went_wrong;
	}

	public String getRejected() {
		return rejected;
	}

	public void setRejected(String rejected) {
		this.rejected = rejected;
	}

	public String getTake_photo() {
		return take_photo;
	}

	public void setTake_photo(String take_photo) {
		this.take_photo = take_photo;
	}

	public String getChoose_from_library() {
		return choose_from_library;
	}

	public void setChoose_from_library(String choose_from_library) {
		this.choose_from_library = choose_from_library;
	}

	public String getRemove() {
		return remove;
	}

	public void setRemove(String remove) {
		this.remove = remove;
	}

	public String getCancel() {
		return cancel;
	}

	public void setCancel(String cancel) {
		this.cancel = cancel;
	}

	public String getOk() {
		return ok;
	}

	public void setOk(String ok) {
		this.ok = ok;
	}

	public String getAdd_new_village() {
		return add_new_village;
	}

	public void setAdd_new_village(String add_new_village) {
		this.add_new_village = add_new_village;
	}

	public String getAdd_new_crop() {
		return add_new_crop;
	}

	public void setAdd_new_crop(String add_new_crop) {
		this.add_new_crop = add_new_crop;
	}

	public String getAdd_new_partner() {
		return add_new_partner;
	}

	public void setAdd_new_partner(String add_new_partner) {
		this.add_new_partner = add_new_partner;
	}

	public String getAdd_new_product() {
		return add_new_product;
	}

	public void setAdd_new_product(String add_new_product) {
		this.add_new_product = add_new_product;
	}

	public String getChoose_plan() {
		return choose_plan;
	}

	public void setChoose_plan(String choose_plan) {
		this.choose_plan = choose_plan;
	}

	public String getNo_records_available() {
		return no_records_available;
	}

	public void setNo_records_available(String no_records_available) {
		this.no_records_available = no_records_available;
	}

	public String getNo_data_available() {
		return no_data_available;
	}

	public void setNo_data_available(String no_data_available) {
		this.no_data_available = no_data_available;
	}

	public String getHistory_details() {
		return history_details;
	}

	public void setHistory_details(String history_details) {
		this.history_details = history_details;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getPlease_select_date() {
		return please_select_date;
	}

	public void setPlease_select_date(String please_select_date) {
		this.please_select_date = please_select_date;
	}

	public String getYou_are_not_allowed_to_select_the_privous_date() {
		return you_are_not_allowed_to_select_the_privous_date;
	}

	public void setYou_are_not_allowed_to_select_the_privous_date(String you_are_not_allowed_to_select_the_privous_date) {
		this.you_are_not_allowed_to_select_the_privous_date = you_are_not_allowed_to_select_the_privous_date;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getSelect_village() {
		return select_village;
	}

	public void setSelect_village(String select_village) {
		this.select_village = select_village;
	}

	public String getChoose_a_village() {
		return choose_a_village;
	}

	public void setChoose_a_village(String choose_a_village) {
		this.choose_a_village = choose_a_village;
	}

	public String getNo_village_available() {
		return no_village_available;
	}

	public void setNo_village_available(String no_village_available) {
		this.no_village_available = no_village_available;
	}

	public String getSelect_activity_please() {
		return select_activity_please;
	}

	public void setSelect_activity_please(String select_activity_please) {
		this.select_activity_please = select_activity_please;
	}

	public String getNo_activity_available() {
		return no_activity_available;
	}

	public void setNo_activity_available(String no_activity_available) {
		this.no_activity_available = no_activity_available;
	}

	public String getSelect_crop_please() {
		return select_crop_please;
	}

	public void setSelect_crop_please(String select_crop_please) {
		this.select_crop_please = select_crop_please;
	}

	public String getNo_crop_available() {
		return no_crop_available;
	}

	public void setNo_crop_available(String no_crop_available) {
		this.no_crop_available = no_crop_available;
	}

	public String getSelect_product_please() {
		return select_product_please;
	}

	public void setSelect_product_please(String select_product_please) {
		this.select_product_please = select_product_please;
	}

	public String getNo_product_available() {
		return no_product_available;
	}

	public void setNo_product_available(String no_product_available) {
		this.no_product_available = no_product_available;
	}

	public String getSelect_hybrid_please() {
		return select_hybrid_please;
	}

	public void setSelect_hybrid_please(String select_hybrid_please) {
		this.select_hybrid_please = select_hybrid_please;
	}

	public String getChoose_a_hybrid() {
		return choose_a_hybrid;
	}

	public void setChoose_a_hybrid(String choose_a_hybrid) {
		this.choose_a_hybrid = choose_a_hybrid;
	}

	public String getNo_hybrid_available() {
		return no_hybrid_available;
	}

	public void setNo_hybrid_available(String no_hybrid_available) {
		this.no_hybrid_available = no_hybrid_available;
	}

	public String getNo_purpose_available() {
		return no_purpose_available;
	}

	public void setNo_purpose_available(String no_purpose_available) {
		this.no_purpose_available = no_purpose_available;
	}

	public String getChoose_purpose() {
		return choose_purpose;
	}

	public void setChoose_purpose(String choose_purpose) {
		this.choose_purpose = choose_purpose;
	}

	public String getSelect_purpose() {
		return select_purpose;
	}

	public void setSelect_purpose(String select_purpose) {
		this.select_purpose = select_purpose;
	}

	public String getSelect_fqr_please() {
		return select_fqr_please;
	}

	public void setSelect_fqr_please(String select_fqr_please) {
		this.select_fqr_please = select_fqr_please;
	}

	public String getChoose_fqr() {
		return choose_fqr;
	}

	public void setChoose_fqr(String choose_fqr) {
		this.choose_fqr = choose_fqr;
	}

	public String getNo_fqr_available() {
		return no_fqr_available;
	}

	public void setNo_fqr_available(String no_fqr_available) {
		this.no_fqr_available = no_fqr_available;
	}

	public String getGrower() {
		return grower;
	}

	public void setGrower(String grower) {
		this.grower = grower;
	}

	public String getSelect_grower() {
		return select_grower;
	}

	public void setSelect_grower(String select_grower) {
		this.select_grower = select_grower;
	}

	public String getChoose_a_grower() {
		return choose_a_grower;
	}

	public void setChoose_a_grower(String choose_a_grower) {
		this.choose_a_grower = choose_a_grower;
	}

	public String getNo_grower_available() {
		return no_grower_available;
	}

	public void setNo_grower_available(String no_grower_available) {
		this.no_grower_available = no_grower_available;
	}

	public String getMy_profile() {
		return my_profile;
	}

	public void setMy_profile(String my_profile) {
		this.my_profile = my_profile;
	}

	public String getEmployee_id() {
		return employee_id;
	}

	public void setEmployee_id(String employee_id) {
		this.employee_id = employee_id;
	}

	public String getHeadquarters() {
		return headquarters;
	}

	public void setHeadquarters(String headquarters) {
		this.headquarters = headquarters;
	}

	public String getReporting() {
		return reporting;
	}

	public void setReporting(String reporting) {
		this.reporting = reporting;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * save is declared between accessor pairs, with its getter and setter directly after it. It
	 * behaves exactly like the fields declared at the top.
	 */
	public String save;

	public String getSave() {
		return save;
	}

	public void setSave(String save) {
		this.save = save;
	}

	/**
	 * No phone number is validated here. The class only stores the text that a caller passes in.
	 */
	public String please_enter_valid_phonenumber;

	public String getPlease_enter_valid_phonenumber() {
		return please_enter_valid_phonenumber;
	}

	public void setPlease_enter_valid_phonenumber(String please_enter_valid_phonenumber) {
		this.please_enter_valid_phonenumber = please_enter_valid_phonenumber;
	}

	public String profile_edited_successfully;

	public String getProfile_edited_successfully() {
		return profile_edited_successfully;
	}

	public void setProfile_edited_successfully(String profile_edited_successfully) {
		this.profile_edited_successfully = profile_edited_successfully;
	}

	/**
	 * app_version is stored as text. Nothing in the class parses or compares it, so any format
	 * works.
	 */
	public String app_version;

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public String change_password;

	public String getChange_password() {
		return change_password;
	}

	public void setChange_password(String change_password) {
		this.change_password = change_password;
	}

	/**
	 * old_password, new_password and confirm_password are three independent slots, and this class
	 * never compares them. Setting one has no effect on the other two.
	 */
	public String getOld_password() {
		return old_password;
	}

	public void setOld_password(String old_password) {
		this.old_password = old_password;
	}

	public String getNew_password() {
		return new_password;
	}

	public void setNew_password(String new_password) {
		this.new_password = new_password;
	}

	public String getConfirm_password() {
		return confirm_password;
	}

	public void setConfirm_password(String confirm_password) {
		this.confirm_password = confirm_password;
	}

	public String getPlease_enter_old_password() {
		return please_enter_old_password;
	}

	public void setPlease_enter_old_password(String please_enter_old_password) {
		this.please_enter_old_password = please_enter_old_password;
	}

	public String getMnimum_of_one_upper_case_lower_case_special_character_and_number_is_required() {
		return mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required;
	}

	public void setMnimum_of_one_upper_case_lower_case_special_character_and_number_is_required(
			String mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required) {
		this.mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required = mnimum_of_one_upper_case_lower_case_special_character_and_number_is_required;
	}

	public String getYour_password_changed_successfully() {
		return your_password_changed_successfully;
	}

	public void setYour_password_changed_successfully(String your_password_changed_successfully) {
		this.your_password_changed_successfully = your_password_changed_successfully;
	}

	public String getPlease_enter_correct_old_password() {
		return please_enter_correct_old_password;
	}

	public void setPlease_enter_correct_old_password(String please_enter_correct_old_password) {
		this.please_enter_correct_old_password = please_enter_correct_old_password;
	}

	public String getOld_password_must_be_not_equal_to_new_password() {
		return old_password_must_be_not_equal_to_new_password;
	}

	public void setOld_password_must_be_not_equal_to_new_password(String old_password_must_be_not_equal_to_new_password) {
		this.old_password_must_be_not_equal_to_new_password = old_password_must_be_not_equal_to_new_password;
	}

	public String getNew_assword_must_be_equal_to_confirm_password() {
		return new_assword_must_be_equal_to_confirm_password;
	}

	public void setNew_assword_must_be_equal_to_confirm_password(String new_assword_must_be_equal_to_confirm_password) {
		this.new_assword_must_be_equal_to_confirm_password = new_assword_must_be_equal_to_confirm_password;
	}

	public String getArea_calculator() {
		return area_calculator;
	}

	public void setArea_calculator(String area_calculator) {
		this.area_calculator = area_calculator;
	}

	public String getTravel_details() {
		return travel_details;
	}

	public void setTravel_details(String travel_details) {
		this.travel_details = travel_details;
	}

	/**
	 * Despite its unit-like name, km holds a String and is never converted to a number here.
	 */
	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getYou_can_add() {
		return you_can_add;
	}

	public void setYou_can_add(String you_can_add) {
		this.you_can_add = you_can_add;
	}

	public String getMore() {
		return more;
	}

	public void setMore(String more) {
		this.more = more;
	}

	public String getDo_you_want_to_add_one_more() {
		return do_you_want_to_add_one_more;
	}

	public void setDo_you_want_to_add_one_more(String do_you_want_to_add_one_more) {
		this.do_you_want_to_add_one_more = do_you_want_to_add_one_more;
	}

	public String getWith_this_product_you_added() {
		return with_this_product_you_added;
	}

	public void setWith_this_product_you_added(String with_this_product_you_added) {
		this.with_this_product_you_added = with_this_product_you_added;
	}

	public String getDo_you_want_to_see_the() {
		return do_you_want_to_see_the;
	}

	public void setDo_you_want_to_see_the(String do_you_want_to_see_the) {
		this.do_you_want_to_see_the = do_you_want_to_see_the;
	}

	public String getCreated_plan() {
		return created_plan;
	}

	public void setCreated_plan(String created_plan) {
		this.created_plan = created_plan;
	}

	public String getSubmitted_plan() {
		return submitted_plan;
	}

	public void setSubmitted_plan(String submitted_plan) {
		this.submitted_plan = submitted_plan;
	}

	public String getDo_you_want_to_remove_this_from() {
		return do_you_want_to_remove_this_from;
	}

	public void setDo_you_want_to_remove_this_from(String do_you_want_to_remove_this_from) {
		this.do_you_want_to_remove_this_from = do_you_want_to_remove_this_from;
	}

	/**
	 * year and month are text values, not numeric or calendar types, so no range such as one to
	 * twelve is enforced when they are set.
	 */
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public String getPlease_wait_your_offline_data_is_syncing() {
		return please_wait_your_offline_data_is_syncing;
	}

	public void setPlease_wait_your_offline_data_is_syncing(String please_wait_your_offline_data_is_syncing) {
		this.please_wait_your_offline_data_is_syncing = please_wait_your_offline_data_is_syncing;
	}

	public String getSync_data() {
		return sync_data;
	}

	public void setSync_data(String sync_data) {
		this.sync_data = sync_data;
	}

	public String getYou_cannot_add_more_than() {
		return you_cannot_add_more_than;
	}

	public void setYou_cannot_add_more_than(String you_cannot_add_more_than) {
		this.you_cannot_add_more_than = you_cannot_add_more_than;
	}

	public String getDo_you_want_to_start_the_field_activity() {
		return do_you_want_to_start_the_field_activity;
	}

	public void setDo_you_want_to_start_the_field_activity(String do_you_want_to_start_the_field_activity) {
		this.do_you_want_to_start_the_field_activity = do_you_want_to_start_the_field_activity;
	}

	public String getWant_to_stop_your_activity_for_the_day() {
		return want_to_stop_your_activity_for_the_day;
	}

	public void setWant_to_stop_your_activity_for_the_day(String want_to_stop_your_activity_for_the_day) {
		this.want_to_stop_your_activity_for_the_day = want_to_stop_your_activity_for_the_day;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getStop() {
		return stop;
	}

	public void setStop(String stop) {
		this.stop = stop;
	}

	public String getAdd_photo() {
		return add_photo;
	}

	public void setAdd_photo(String add_photo) {
		this.add_photo = add_photo;
	}

	public String getPassword_should_contain_6_25_characters() {
		return password_should_contain_6_25_characters;
	}

	public void setPassword_should_contain_6_25_characters(String password_should_contain_6_25_characters) {
		this.password_should_contain_6_25_characters = password_should_contain_6_25_characters;
	}

	public String getCurrently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again() {
		return currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again;
	}

	public void setCurrently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again(
			String currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again) {
		this.currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again = currently_device_unable_to_capture_location_in_offline_please_connect_to_internet_and_try_again;
	}

	public String getPlease_install_google_maps_or_update_google_play_services() {
		return please_install_google_maps_or_update_google_play_services;
	}

	public void setPlease_install_google_maps_or_update_google_play_services(
			String please_install_google_maps_or_update_google_play_services) {
		this.please_install_google_maps_or_update_google_play_services = please_install_google_maps_or_update_google_play_services;
	}

	public String getYou_are_not_having_much_memory_to_store_data() {
		return you_are_not_having_much_memory_to_store_data;
	}

	public void setYou_are_not_having_much_memory_to_store_data(String you_are_not_having_much_memory_to_store_data) {
		this.you_are_not_having_much_memory_to_store_data = you_are_not_having_much_memory_to_store_data;
	}

	public String getField_activity_not_started_do_you_want_to_start_it() {
		return field_activity_not_started_do_you_want_to_start_it;
	}

	public void setField_activity_not_started_do_you_want_to_start_it(
			String field_activity_not_started_do_you_want_to_start_it) {
		this.field_activity_not_started_do_you_want_to_start_it = field_activity_not_started_do_you_want_to_start_it;
	}

	public String getYour_day_activity_started_now_have_a_great_day() {
		return your_day_activity_started_now_have_a_great_day;
	}

	public void setYour_day_activity_started_now_have_a_great_day(String your_day_activity_started_now_have_a_great_day) {
		this.your_day_activity_started_now_have_a_great_day = your_day_activity_started_now_have_a_great_day;
	}

	public String getDistance_travelled() {
		return distance_travelled;
	}

	public void setDistance_travelled(String distance_travelled) {
		this.distance_travelled = distance_travelled;
	}

	/**
	 * No average is calculated in this class. The getter only returns whatever text was last
	 * stored in monthly_average.
	 */
	public String getMonthly_average() {
		return monthly_average;
	}

	public void setMonthly_average(String monthly_average) {
		this.monthly_average = monthly_average;
	}

	public String getDaily_average() {
		return daily_average;
	}

	public void setDaily_average(String daily_average) {
		this.daily_average = daily_average;
	}

	public String getActivities() {
		return activities;
	}

	public void setActivities(String activities) {
		this.activities = activities;
	}

	/**
	 * flag is a String, not a boolean. That is why its accessor is getFlag and not isFlag, and why
	 * it can also be null.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMonthly() {
		return monthly;
	}

	public void setMonthly(String monthly) {
		this.monthly = monthly;
	}

	public String getYearly() {
		return yearly;
	}

	public void setYearly(String yearly) {
		this.yearly = yearly;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public String getLoad() {
		return load;
	}

	public void setLoad(String load) {
		this.load = load;
	}

	/**
	 * insert is an ordinary field name, not an action. Calling setInsert only stores text and
	 * performs no insertion anywhere.
	 */
	public String getInsert() {
		return insert;
	}

	public void setInsert(String insert) {
		this.insert = insert;
	}

	public String getSubmitted() {
		return submitted;
	}

	public void setSubmitted(String submitted) {
		this.submitted = submitted;
	}

	public String getPending() {
		return pending;
	}

	public void setPending(String pending) {
		this.pending = pending;
	}

	public String getBuilt() {
		return built;
	}

	public void setBuilt(String built) {
		this.built = built;
	}

	public String getAssigned() {
		return assigned;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public String getPlanned() {
		return planned;
	}

	public void setPlanned(String planned) {
		this.planned = planned;
	}

	/**
	 * total is stored as text. The class holds no counts and computes no sum from other fields.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPlease_stop_your_day_activity_to_sign_out() {
		return please_stop_your_day_activity_to_sign_out;
	}

	public void setPlease_stop_your_day_activity_to_sign_out(String please_stop_your_day_activity_to_sign_out) {
		this.please_stop_your_day_activity_to_sign_out = please_stop_your_day_activity_to_sign_out;
	}

	public String getRetrieving_location_please_wait() {
		return retrieving_location_please_wait;
	}

	public void setRetrieving_location_please_wait(String retrieving_location_please_wait) {
		this.retrieving_location_please_wait = retrieving_location_please_wait;
	}

	public String getChoose_crops() {
		return choose_crops;
	}

	public void setChoose_crops(String choose_crops) {
		this.choose_crops = choose_crops;
	}

	public String getChoose() {
		return choose;
	}

	public void setChoose(String choose) {
		this.choose = choose;
	}

	public String getDo_you_want_to_remove_from_favourite() {
		return do_you_want_to_remove_from_favourite;
	}

	public void setDo_you_want_to_remove_from_favourite(String do_you_want_to_remove_from_favourite) {
		this.do_you_want_to_remove_from_favourite = do_you_want_to_remove_from_favourite;
	}

	public String getNo_data_for_syncing() {
		return no_data_for_syncing;
	}

	public void setNo_data_for_syncing(String no_data_for_syncing) {
		this.no_data_for_syncing = no_data_for_syncing;
	}

	public String getSync_your_offline_data_before_submitting_this_card() {
		return sync_your_offline_data_before_submitting_this_card;
	}

	public void setSync_your_offline_data_before_submitting_this_card(
			String sync_your_offline_data_before_submitting_this_card) {
		this.sync_your_offline_data_before_submitting_this_card = sync_your_offline_data_before_submitting_this_card;
	}

	public String getPlease_select_from_crops() {
		return please_select_from_crops;
	}

	public void setPlease_select_from_crops(String please_select_from_crops) {
		this.please_select_from_crops = please_select_from_crops;
	}

	public String getPlease_select_from() {
		return please_select_from;
	}

	public void setPlease_select_from(String please_select_from) {
		this.please_select_from = please_select_from;
	}

	public String getPlease_turn_off_airplane_mode_to_use_this_application() {
		return please_turn_off_airplane_mode_to_use_this_application;
	}

	public void setPlease_turn_off_airplane_mode_to_use_this_application(
			String please_turn_off_airplane_mode_to_use_this_application) {
		this.please_turn_off_airplane_mode_to_use_this_application = please_turn_off_airplane_mode_to_use_this_application;
	}

	public String getChoose_a() {
		return choose_a;
	}

	public void setChoose_a(String choose_a) {
		this.choose_a = choose_a;
	}

	public String getPlease() {
		return please;
	}

	public void setPlease(String please) {
		this.please = please;
	}

	public String getYes() {
		return yes;
	}

	public void setYes(String yes) {
		this.yes = yes;
	}

	/**
	 * getNo returns the text stored in no, not a boolean negation. If nothing was assigned, the
	 * result is null.
	 */
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getField_details_are_not_configured_please_contact_your_manager() {
		return field_details_are_not_configured_please_contact_your_manager;
	}

	public void setField_details_are_not_configured_please_contact_your_manager(
			String field_details_are_not_configured_please_contact_your_manager) {
		this.field_details_are_not_configured_please_contact_your_manager = field_details_are_not_configured_please_contact_your_manager;
	}

	public String getIs_mandatory() {
		return is_mandatory;
	}

	public void setIs_mandatory(String is_mandatory) {
		this.is_mandatory = is_mandatory;
	}

	public String getFields_are_not_configured_for_this() {
		return fields_are_not_configured_for_this;
	}

	public void setFields_are_not_configured_for_this(String fields_are_not_configured_for_this) {
		this.fields_are_not_configured_for_this = fields_are_not_configured_for_this;
	}

	/**
	 * The rating getters from getPoor to getExcellent are separate plain reads. Nothing returns a
	 * rating by score or position.
	 */
	public String getPoor() {
		return poor;
	}

	public void setPoor(String poor) {
		this.poor = poor;
	}

	public String getBelow_average() {
		return below_average;
	}

	public void setBelow_average(String below_average) {
		this.below_average = below_average;
	}

	public String getAverage() {
		return average;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getExcellent() {
		return excellent;
	}

	public void setExcellent(String excellent) {
		this.excellent = excellent;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getSub_activities_are_not_configured_please_contact_your_manager() {
		return sub_activities_are_not_configured_please_contact_your_manager;
	}

	public void setSub_activities_are_not_configured_please_contact_your_manager(
			String sub_activities_are_not_configured_please_contact_your_manager) {
		this.sub_activities_are_not_configured_please_contact_your_manager = sub_activities_are_not_configured_please_contact_your_manager;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getBatch_yet_to_be_started_please_contact_your_manager() {
		return batch_yet_to_be_started_please_contact_your_manager;
	}

	public void setBatch_yet_to_be_started_please_contact_your_manager(
			String batch_yet_to_be_started_please_contact_your_manager) {
		this.batch_yet_to_be_started_please_contact_your_manager = batch_yet_to_be_started_please_contact_your_manager;
	}

	public String getPlan_date_to_be_greater_than_batch_start_date() {
		return plan_date_to_be_greater_than_batch_start_date;
	}

	public void setPlan_date_to_be_greater_than_batch_start_date(
			String plan_date_to_be_greater_than_batch_start_date) {
		this.plan_date_to_be_greater_than_batch_start_date = plan_date_to_be_greater_than_batch_start_date;
	}

	public String getNot_allowed_to_submit_since_batch_yet_to_be_started() {
		return not_allowed_to_submit_since_batch_yet_to_be_started;
	}

	public void setNot_allowed_to_submit_since_batch_yet_to_be_started(
			String not_allowed_to_submit_since_batch_yet_to_be_started) {
		this.not_allowed_to_submit_since_batch_yet_to_be_started = not_allowed_to_submit_since_batch_yet_to_be_started;
	}

	public String getNetwork_seems_to_be_slow_try_again() {
		return network_seems_to_be_slow_try_again;
	}

	public void setNetwork_seems_to_be_slow_try_again(String network_seems_to_be_slow_try_again) {
		this.network_seems_to_be_slow_try_again = network_seems_to_be_slow_try_again;
	}

	/**
	 * Only the first character is affected by bean decapitalisation. The uppercase A in the middle
	 * of this name survives, so the derived property name still matches the field exactly.
	 */
	public String getPlease_enable_automatic_date_and_time_Automatic_time_zone() {
		return please_enable_automatic_date_and_time_Automatic_time_zone;
	}

	public void setPlease_enable_automatic_date_and_time_Automatic_time_zone(
			String please_enable_automatic_date_and_time_Automatic_time_zone) {
		this.please_enable_automatic_date_and_time_Automatic_time_zone = please_enable_automatic_date_and_time_Automatic_time_zone;
	}

	public String getPlease_enable_automatic_date_and_time() {
		return please_enable_automatic_date_and_time;
	}

	public void setPlease_enable_automatic_date_and_time(String please_enable_automatic_date_and_time) {
		this.please_enable_automatic_date_and_time = please_enable_automatic_date_and_time;
	}

	public String getPlease_enable_automatic_time_zone() {
		return please_enable_automatic_time_zone;
	}

	public void setPlease_enable_automatic_time_zone(String please_enable_automatic_time_zone) {
		this.please_enable_automatic_time_zone = please_enable_automatic_time_zone;
	}

	public String getPlease_change_timezone_to_kolkata() {
		return please_change_timezone_to_kolkata;
	}

	public void setPlease_change_timezone_to_kolkata(String please_change_timezone_to_kolkata) {
		this.please_change_timezone_to_kolkata = please_change_timezone_to_kolkata;
	}

	public String getField_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans() {
		return field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans;
	}

	public void setField_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans(
			String field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans) {
		this.field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans = field_activity_switched_to_stop_mode_since_the_day_has_changed_click_on_start_to_submit_plans;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getAdded() {
		return added;
	}

	public void setAdded(String added) {
		this.added = added;
	}

	public String getPurpose_stage() {
		return purpose_stage;
	}

	public void setPurpose_stage(String purpose_stage) {
		this.purpose_stage = purpose_stage;
	}

	public String getChoose_product() {
		return choose_product;
	}

	public void setChoose_product(String choose_product) {
		this.choose_product = choose_product;
	}


	public String getWhats_app() {
		return whats_app;
	}

	public void setWhats_app(String whats_app) {
		this.whats_app = whats_app;
	}

	public String getTelegram() {
		return telegram;
	}

	public void setTelegram(String telegram) {
		this.telegram = telegram;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	/**
	 * Setting language does not change any other field. The class has no logic that switches or
	 * reloads the other values when it changes, so callers must populate them separately.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getKrishak() {
		return krishak;
	}

	public void setKrishak(String krishak) {
		this.krishak = krishak;
	}

	public String getTestimonial() {
		return testimonial;
	}

	public void setTestimonial(String testimonial) {
		this.testimonial = testimonial;
	}

	public String getCreate() {
		return create;
	}

	public void setCreate(String create) {
		this.create = create;
	}

	public String getYour_day_started() {
		return your_day_started;
	}

	public void setYour_day_started(String your_day_started) {
		this.your_day_started = your_day_started;
	}

	public String getSubmitted_successfully() {
		return submitted_successfully;
	}

	public void setSubmitted_successfully(String submitted_successfully) {
		this.submitted_successfully = submitted_successfully;
	}

	public String getPlan_submitted() {
		return plan_submitted;
	}

	public void setPlan_submitted(String plan_submitted) {
		this.plan_submitted = plan_submitted;
	}

	public String getActivity_for_the_day_stopped() {
		return activity_for_the_day_stopped;
	}

	public void setActivity_for_the_day_stopped(String activity_for_the_day_stopped) {
		this.activity_for_the_day_stopped = activity_for_the_day_stopped;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getModules() {
		return modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}

	public String getSwipe_left_toread_morefeeds() {
		return swipe_left_toread_morefeeds;
	}

	public void setSwipe_left_toread_morefeeds(String swipe_left_toread_morefeeds) {
		this.swipe_left_toread_morefeeds = swipe_left_toread_morefeeds;
	}

	/**
	 * Returns the stored reference, like every getter here. Strings are immutable, so handing the
	 * same reference to many callers cannot let one of them alter what another reads. A later
	 * setter call replaces the value for all subsequent reads.
	 */
	public String getHundred_data_sync_completed() {
		return hundred_data_sync_completed;
	}

	public void setHundred_data_sync_completed(String hundred_data_sync_completed) {
		this.hundred_data_sync_completed = hundred_data_sync_completed;
	}

}
