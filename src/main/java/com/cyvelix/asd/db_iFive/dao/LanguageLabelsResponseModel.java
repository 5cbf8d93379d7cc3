/*
 * Holds the reply of a service call that returns user-interface text for each supported language,
 * as Gson fills it from JSON. Gson matches each JSON key to the field carrying the same
 * @SerializedName value, so the Java field names can change freely while the annotation strings
 * must match the server's keys exactly. The outer object carries the call's status, a function
 * name and a message, plus a list in which each entry is one language's full set of phrases. Keys
 * missing from the JSON leave their fields at Java defaults, null for objects and 0 for the int
 * id.
 */
package com.cyvelix.asd.db_iFive.dao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level response shape; instances are produced by Gson deserialization and read through public
 * fields, with no accessors or validation of any kind.
 */
public class LanguageLabelsResponseModel {

    /**
     * Boxed Boolean rather than boolean, so a reply without a status key leaves this null; a check
     * such as if (status) would then throw a NullPointerException on unboxing.
     */
    @SerializedName("status")
    public Boolean status;
    /**
     * Echoes the name of the server function that produced the reply, as a plain string carried
     * through without interpretation here.
     */
    @SerializedName("function")
    public String function;
    /**
     * Free-text message from the server, null when the key is absent.
     */
    @SerializedName("message")
    public String message;
    /**
     * Explicitly starts as null, and Gson leaves it that way when the reply has no language_labels
     * key, so readers must null-check before iterating. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("language_labels")
    public ArrayList<LanguageLabels> languageLabels = null;

    /**
     * One language's full set of UI phrases; static nested so Gson can create it without an outer
     * instance. Each String field holds already-translated text for a single screen element or
     * message.
     */
    public static class LanguageLabels {

        /**
         * Numeric language identifier; as a primitive int it reads 0, not null, when the key is
         * missing, so 0 cannot be told apart from an absent id.
         */
        @SerializedName("language_id")
        public int languageId;
        /**
         * Display name of this language, as sent by the server.
         */
        @SerializedName("language_name")
        public String languageName;
        @SerializedName("please_select_language")
        public String pleaseSelectLanguage;
        /**
         * The JSON key ends in an underscore that the field name drops; only the annotation string
         * decides which JSON value lands here.
         */
        @SerializedName("your_selected_language_is_")
        public String yourSelectedLanguageIs;
        @SerializedName("please_select_language_to_get_language_based_feeds")
        public String pleaseSelectLanguageToGetLanguageBasedFeeds;
        @SerializedName("change_language")
        public String changeLanguage;
        @SerializedName("your_language_changed_from")
        public String yourLanguageChangedFrom;
        @SerializedName("to")
        public String to;
        @SerializedName("ok")
        public String ok;
        @SerializedName("no_service")
        public String noService;
        @SerializedName("sim_card_unavailable")
        public String simCardUnavailable;
        @SerializedName("internet_connection_seems_slow")
        public String internetConnectionSeemsSlow;
        @SerializedName("insufficient_internal_memory")
        public String insufficientInternalMemory;
        @SerializedName("permissions")
        public String permissions;
        @SerializedName("choose_image_or_audio_or_video")
        public String chooseImageOrAudioOrVideo;
        @SerializedName("choose_from_audio_library")
        public String chooseFromAudioLibrary;
        @SerializedName("record_audio")
        public String recordAudio;
        @SerializedName("choose_from_video_gallery")
        public String chooseFromVideoGallery;
        @SerializedName("take_video")
        public String takeVideo;
        @SerializedName("choose_from_image_gallery")
        public String chooseFromImageGallery;
        @SerializedName("take_photo")
        public String takePhoto;
        /**
         * The key is size_ with a trailing underscore while the field is just size; renaming the
         * field is harmless, but editing the annotation would stop it being filled.
         */
        @SerializedName("size_")
        public String size;
        @SerializedName("duration")
        public String duration;
        @SerializedName("location")
        public String location;
        @SerializedName("post")
        public String post;
        @SerializedName("select_your_language")
        public String selectYourLanguage;
        @SerializedName("your_preferred_language_is")
        public String yourPreferredLanguageIs;
        @SerializedName("please_check_your_internet_connection")
        public String pleaseCheckYourInternetConnection;
        @SerializedName("next")
        public String next;
        @SerializedName("ifive_uses_your_device_information")
        public String ifiveUsesYourDeviceInformation;
        @SerializedName("select_your_phone_number")
        public String selectYourPhoneNumber;
        @SerializedName("allow_phone_access")
        public String allowPhoneAccess;
        @SerializedName("type_your_phone_number")
        public String typeYourPhoneNumber;
        @SerializedName("ifive_uses_your_device_storage")
        public String ifiveUsesYourDeviceStorage;
        @SerializedName("allow_storage_access")
        public String allowStorageAccess;
        @SerializedName("cancel")
        public String cancel;
        @SerializedName("confirm")
        public String confirm;
        @SerializedName("share")
        public String share;
        @SerializedName("no_search_results")
        public String noSearchResults;
        @SerializedName("search")
        public String search;
        /**
         * The key here is whats_app with an underscore, while the related not-installed message
         * uses whatsapp without one, so each annotation has to be copied exactly rather than
         * derived from the other.
         */
        @SerializedName("whats_app")
        public String whatsApp;
        @SerializedName("sms")
        public String sms;
        @SerializedName("shared")
        public String shared;
        @SerializedName("saved")
        public String saved;
        @SerializedName("swipe_left_to_read_more_feeds")
        public String swipeLeftToReadMoreFeeds;
        @SerializedName("no_languages_found")
        public String noLanguagesFound;
        @SerializedName("mobile_number")
        public String mobileNumber;
        @SerializedName("otp")
        public String otp;
        @SerializedName("relax_we_will_automatically_validate_otp")
        public String relaxWeWillAutomaticallyValidateOtp;
        @SerializedName("resend_otp")
        public String resendOtp;
        @SerializedName("enter_your_phone_number")
        public String enterYourPhoneNumber;
        @SerializedName("company_name")
        public String companyName;
        @SerializedName("profile")
        public String profile;
        @SerializedName("profile_name")
        public String profileName;
        @SerializedName("notifications")
        public String notifications;
        @SerializedName("download_ifive_app")
        public String downloadIfiveApp;
        @SerializedName("phone")
        public String phone;
        @SerializedName("data")
        public String data;
        /**
         * The 10-digit rule appears only in the key and its text; nothing in this class checks any
         * phone number.
         */
        @SerializedName("please_enter_valid_10_digit_mobile_number")
        public String pleaseEnterValid10DigitMobileNumber;
        @SerializedName("please_enter_valid_otp")
        public String pleaseEnterValidOtp;
        @SerializedName("name_should_not_be_empty")
        public String nameShouldNotBeEmpty;
        @SerializedName("profile_successfully_updated")
        public String profileSuccessfullyUpdated;
        @SerializedName("testimonial_shared_successfully")
        public String testimonialSharedSuccessfully;
        @SerializedName("unable_to_share")
        public String unableToShare;
        @SerializedName("audio_added_successfully")
        public String audioAddedSuccessfully;
        @SerializedName("video_added_successfully")
        public String videoAddedSuccessfully;
        @SerializedName("image_added_successfully")
        public String imageAddedSuccessfully;
        @SerializedName("file_cannot_be_added")
        public String fileCannotBeAdded;
        /**
         * Unit label for kilobytes, a separate key from the megabyte label mb further down.
         */
        @SerializedName("kb")
        public String kb;
        @SerializedName("file_size_limit_is_exceeded")
        public String fileSizeLimitIsExceeded;
        @SerializedName("maximum_size")
        public String maximumSize;
        @SerializedName("enable_phone_access")
        public String enablePhoneAccess;
        @SerializedName("mb")
        public String mb;
        @SerializedName("do_you_want_to_exit_from_the_app")
        public String doYouWantToExitFromTheApp;
        @SerializedName("click_again_to_back")
        public String clickAgainToBack;
        @SerializedName("otp_validation_timeout")
        public String otpValidationTimeout;
        @SerializedName("do_you_want_to_exit_from_this_page")
        public String doYouWantToExitFromThisPage;
        @SerializedName("your_preferred_phone_number_is")
        public String yourPreferredPhoneNumberIs;
        @SerializedName("get_location")
        public String getLocation;
        @SerializedName("go_to_app_settings")
        public String goToAppSettings;
        @SerializedName("no_offline_data_to_sync")
        public String noOfflineDataToSync;
        /**
         * The 200-character limit lives only in the message text; this class enforces no length.
         */
        @SerializedName("maximum_character_limit_of_200_reached")
        public String maximumCharacterLimitOf200Reached;
        @SerializedName("invalid_mobile_number")
        public String invalidMobileNumber;
        /**
         * Field name and key differ: the key is failed_create_directory while the field adds To,
         * so searching the code by JSON key will not find the field name.
         */
        @SerializedName("failed_create_directory")
        public String failedToCreateDirectory;
        @SerializedName("image_cannot_be_loaded")
        public String imageCannotBeLoaded;
        @SerializedName("no_image_available_to_display")
        public String noImageAvailableToDisplay;
        @SerializedName("your_phone_does_not_support_audio_recording")
        public String yourPhoneDoesNotSupportAudioRecording;
        @SerializedName("add_description")
        public String addDescription;
        @SerializedName("type_description")
        public String typeDescription;
        @SerializedName("please_enter_description")
        public String pleaseEnterDescription;
        @SerializedName("telegram")
        public String telegram;
        @SerializedName("my_orders")
        public String myOrders;
        @SerializedName("yes")
        public String yes;
        @SerializedName("no")
        public String no;
        @SerializedName("buy")
        public String buy;
        @SerializedName("app_version")
        public String appVersion;
        @SerializedName("association")
        public String association;
        @SerializedName("build")
        public String build;
        @SerializedName("development_in_progress")
        public String developmentInProgress;
        @SerializedName("my_feeds")
        public String myFeeds;
        @SerializedName("please_enter_otp")
        public String pleaseEnterOtp;
        @SerializedName("save")
        public String save;
        @SerializedName("something_went_wrong")
        public String somethingWentWrong;
        @SerializedName("submit")
        public String submit;
        @SerializedName("summary")
        public String summary;
        @SerializedName("sync_data")
        public String syncData;
        @SerializedName("feed_saved_successfully")
        public String feedSavedSuccessfully;
        @SerializedName("welcome_to_ifive")
        public String welcomeToIfive;
        @SerializedName("settings")
        public String settings;
        @SerializedName("swipe_right_to_read_more_feeds")
        public String swipeRightToReadMoreFeeds;
        @SerializedName("feed_created_successfully")
        public String feedCreatedSuccessfully;
        @SerializedName("feed_unsaved_successfully")
        public String feedUnsavedSuccessfully;
        @SerializedName("location_should_not_be_empty")
        public String locationShouldNotBeEmpty;
        @SerializedName("unable_to_connect_geocoder")
        public String unableToConnectGeocoder;
        @SerializedName("unable_to_get_address")
        public String unableToGetAddress;
        @SerializedName("please_select_share_through_option")
        public String pleaseSelectShareThroughOption;
        @SerializedName("please_select_company_to_share_testimonial")
        public String pleaseSelectCompanyToShareTestimonial;
        /**
         * Another key and field name mismatch: the key is not_allowed_submit_offline_testimonial
         * without to, the field adds To.
         */
        @SerializedName("not_allowed_submit_offline_testimonial")
        public String notAllowedToSubmitOfflineTestimonial;
        @SerializedName("response_submitted_successfully")
        public String responseSubmittedSuccessfully;
        @SerializedName("response_already_submitted")
        public String responseAlreadySubmitted;
        @SerializedName("downloading_failed")
        public String downloadingFailed;
        @SerializedName("downloading_please_wait")
        public String downloadingPleaseWait;
        @SerializedName("your_feeds_will_arrive_shortly")
        public String yourFeedsWillArriveShortly;
        @SerializedName("no_feeds_saved")
        public String noFeedsSaved;
        @SerializedName("you_have_not_saved_any_feeds")
        public String youHaveNotSavedAnyFeeds;
        @SerializedName("no_feeds_shared")
        public String noFeedsShared;
        @SerializedName("you_have_not_shared_any_feeds")
        public String youHaveNotSharedAnyFeeds;
        @SerializedName("no_feeds_posted")
        public String noFeedsPosted;
        @SerializedName("you_have_not_shared_any_testimonials")
        public String youHaveNotSharedAnyTestimonials;
        @SerializedName("feed_details")
        public String feedDetails;
        @SerializedName("my_profile")
        public String myProfile;
        @SerializedName("feed_shared_successfully")
        public String feedSharedSuccessfully;
        @SerializedName("telegram_not_installed")
        public String telegramNotInstalled;
        @SerializedName("whatsapp_not_installed")
        public String whatsappNotInstalled;
    }

}
