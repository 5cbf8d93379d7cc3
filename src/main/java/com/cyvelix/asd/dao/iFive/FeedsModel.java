/*
 * Gson model of a feeds reply: a status, function and message at the top level, plus lists of feed
 * entries and banners. Fields without @SerializedName take their JSON key from the field name
 * itself, as with status, order or isRead. Both nested classes are Serializable and keep a public
 * no-argument constructor. BannersDAO builds BannerDetails objects from stored rows and fills only
 * order and bannerUrl.
 */
package com.cyvelix.asd.dao.iFive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedsModel {

    public boolean status;
    public String function;
    public String message;

    /**
     * Gson leaves either list null when its key is absent from the JSON, so callers cannot assume
     * an empty list.
     */
    @SerializedName("feeds_details")
    public ArrayList<FeedsDetails> feedsDetails;

    @SerializedName("banners_details")
    public ArrayList<BannerDetails> bannerDetails;

    public static class BannerDetails implements Serializable {

        public int order;
        /**
         * Filled from the file_name key; BannersDAO stores and reloads it in the file_name column,
         * writing an empty string when it is null.
         */
        @SerializedName("file_name")
        public String bannerUrl;
        @SerializedName("banner_title")
        public String bannerTitle;

        public BannerDetails() {
        }
    }


    public static class FeedsDetails implements Serializable {

        @SerializedName("company_feed_share_id")
        public int companyFeedShareId;

        @SerializedName("feed_id")
        public int feedId;

        @SerializedName("feed_title")
        public String feedTitleName;

        @SerializedName("feed_logo")
        public String feedLogo;

        @SerializedName("feed_logo_thumbnail")
        public String feedLogoThumbnailUrl;

        @SerializedName("company_name")
        public String companyName;

        @SerializedName("feed_description")
        public String feedDescription;

        @SerializedName("feed_type")
        public String feedType;

        @SerializedName("feed_icon_url")
        public String feedIconUrl;

        @SerializedName("feed_icon_type")
        public String feedIconType;

        @SerializedName("audio_url")
        public String audioUrl;

        @SerializedName("video_url")
        public String videoUrl;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("thumbnail_url")
        public String thumbnailUrl;

        @SerializedName("is_liked")
        public boolean isLiked;

        @SerializedName("is_shared")
        public boolean isShared;

        @SerializedName("last_updated")
        public String lastUpdated;

        /**
         * Takes its value from the shared_on key.
         */
        @SerializedName("shared_on")
        public String uploadedTime;

        @SerializedName("label_id")
        public int labelId;

        @SerializedName("label_selected")
        public boolean labelSelected;

        @SerializedName("label_name")
        public String labelName;

        @SerializedName("feed_read_status")
        public String feed_read_status;

        @SerializedName("category_id")
        public String category_id;

        @SerializedName("api_status")
        public String api_status;
        @SerializedName("module_id")
        public String module_id;
        @SerializedName("title_required")
        public String title_required;
        @SerializedName("share_feed")
        public String share_feed;
        @SerializedName("original_image")
        public String originalImage;
        @SerializedName("author_name")
        public String author_name;
        /**
         * These four fields have no annotation, so Gson matches them by field name. isRead is a
         * boxed Boolean and stays null when its key is missing, while the primitive flags default
         * to false.
         */
        public Boolean isRead;
        public int save;
        public int share;
        public String read_status;

        @SerializedName("shared_date")
        public String sharedDate;

        public FeedsDetails() {
        }
    }
}
