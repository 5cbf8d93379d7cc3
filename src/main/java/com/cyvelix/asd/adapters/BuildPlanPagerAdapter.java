/*
 * Builds the pages of a view pager that walks through a plan for one card. The card's channel
 * value picks the page set: empty or "null" uses the general enum, "Profile" or "PV_1" the profile
 * enum, and "PV_2", "PV_3" and "PV_4" their own enums. getCount and getPageTitle read the size and
 * title resource of that set. instantiateItem inflates the set's layout and fills it from the
 * matching JSON label object, falling back to string resources; positions below eight become
 * selection pages with a next button, and later positions become a summary of the card. Clicks on
 * the selection field and the buttons go to the BuildPlanInterface callback, and each page view is
 * also its own key object.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.enums.BuildPlanPagerEnum;
import com.cyvelix.asd.enums.BuildPlanPagerEnum_PV_2;
import com.cyvelix.asd.enums.BuildPlanPagerEnum_PV_3;
import com.cyvelix.asd.enums.BuildPlanPagerEnum_PV_4;
import com.cyvelix.asd.enums.BuildPlanPagerEnum_Profile;
import com.cyvelix.asd.utils.CommonMethods;

import interfaces.BuildPlanInterface;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter class for the BuildPlan View Pager.
 */

public class BuildPlanPagerAdapter extends PagerAdapter implements View.OnClickListener {
  /**
   * Created once in the constructor from the calling context and reused for every page this
   * adapter inflates.
   */
  private LayoutInflater inflater;
  /**
   * Holds the page most recently inflated by instantiateItem; each call overwrites it before
   * filling and returning it.
   */
  ViewGroup layout;
  /**
   * Points at the title view of the most recently inflated page; it is reassigned on every
   * instantiateItem call.
   */
  TextView titleText;
  /**
   * Points at the selection field (dateTV) of the most recently inflated page; its hint, text and
   * click listener are set in instantiateItem.
   */
  TextView selectionView;
  ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Page count written by getCount. When the channel value is set but matches none of the known
     * channels, no branch assigns it, so getCount returns the previous value (0 on the first
     * call).
     */
    int enumInt;
    private Context ctx;
    private BuildPlanInterface buildPlanInterface;
    /**
     * Reloaded from the database in the constructor and again at the start of getCount,
     * getPageTitle and instantiateItem; on a failed load it keeps its earlier contents.
     */
    ArrayList<String> chanelValueList= new ArrayList<>();

  /**
   * The selected card. Its channel value picks the page set, its fields fill the summary page, and
   * instantiateItem writes a formatted network date into it when the date page has no stored
   * value.
   */
  private CardDto cardDto;
  /**
   * Label maps keyed by the text of string resources. optString returns an empty string for a
   * missing key, so an absent label appears as empty text rather than an error.
   */
  private JSONObject dynamicBuilder, profile_dynamicBuilder, pv2_dynamicBuilder, pv3_dynamicBuilder, pv4_dynamicBuilder;
  /**
   * Summary labels kept across instantiateItem calls; a channel whose builder is null, or an
   * unknown channel, keeps whatever labels an earlier call left here.
   */
  String villageText = "", cropText = "", productText = "", partnerText = "", hybridText = "", fqrText = "";
  /**
   * Adapter Constructor
   *
   * @param ctx                     Context of the Calling Activity.
   * @param buildPlanInterface      BuildPlan Interface
   * @param cardDto                 CardDto instance of the selected card
   * @param dynamicBuilder          JsonObject Builder for General Card View
   * @param profile_dynamicBuilder  JsonObject Builder for Profile Card View
   * @param pv2_dynamicBuilder      JsonObject Builder for PartnerVisitCard View
   * @param pv3_dynamicBuilder      JsonObject Builder for PartnerVisitCard View
   * @param pv4_dynamicBuilder      JsonObject Builder for PartnerVisitCard View
   */
  public BuildPlanPagerAdapter(Context ctx, BuildPlanInterface buildPlanInterface,
      CardDto cardDto, JSONObject dynamicBuilder, JSONObject profile_dynamicBuilder,
      JSONObject pv2_dynamicBuilder, JSONObject pv3_dynamicBuilder, JSONObject pv4_dynamicBuilder) {
    this.ctx = ctx;
    this.buildPlanInterface = buildPlanInterface;
    this.cardDto = cardDto;
    this.dynamicBuilder = dynamicBuilder;
    this.profile_dynamicBuilder = profile_dynamicBuilder;
    this.pv2_dynamicBuilder = pv2_dynamicBuilder;
    this.pv3_dynamicBuilder = pv3_dynamicBuilder;
    this.pv4_dynamicBuilder = pv4_dynamicBuilder;
    // The inflater is bound to the constructor's context, so pages are inflated with that context
    // even though the container's context may differ.
    inflater = LayoutInflater.from(ctx);
    try {
      // Any database failure is printed and the list keeps its initial empty state, so
      // construction never fails because of this load.
      chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Returns Size of the ViewPager Enum.
   */
  @Override
  public int getCount() {
      // Refreshes the channel list from database object 0; a failure is printed and the count is
      // still computed from the card.
      try {
          chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
      } catch (Exception e) {
          e.printStackTrace();
      }

      // A channel value of "" or "null", in any letter case, selects the general enum; any other
      // value is matched against the channel names below.
      if(!cardDto.getChannel_value().equalsIgnoreCase("")&&!cardDto.getChannel_value().equalsIgnoreCase(null)&&!cardDto.getChannel_value().equalsIgnoreCase("null")){

          // "Profile" and "PV_1" share the same page set, so both give the length of the profile
          // enum.
          if (cardDto.getChannel_value().equalsIgnoreCase("Profile")
                  || cardDto.getChannel_value().equalsIgnoreCase("PV_1")) {
              enumInt = BuildPlanPagerEnum_Profile.values().length;
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_2")) {
              enumInt = BuildPlanPagerEnum_PV_2.values().length;
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_3")) {
              enumInt = BuildPlanPagerEnum_PV_3.values().length;
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_4")) {
              enumInt = BuildPlanPagerEnum_PV_4.values().length;
          }
      }else{
          // With no channel, the count is the number of entries in the general enum;
          // instantiateItem must then accept every position below this length.
          enumInt = BuildPlanPagerEnum.values().length;
      }

      // For a channel matching no branch, this returns the value left by the previous call.
      return enumInt;
  }

  /**
   * Last title computed by getPageTitle; if the channel matches no branch, the previous title is
   * returned unchanged (null before the first match).
   */
  String enumString;

  /**
   * Returns Title of the View Displayed in ViewPager.
   *
   * @param position Position of the ViewPager View
   */
    @Override
    public CharSequence getPageTitle(int position) {
        // Same refresh as in getCount, run before every title lookup.
        try {
            chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=======position in getPageTitle===== :  " +position);
        // Uses the same channel selection as getCount, so position stays within the enum that
        // getCount measured.
        if(!cardDto.getChannel_value().equalsIgnoreCase("")&&!cardDto.getChannel_value().equalsIgnoreCase(null)&&!cardDto.getChannel_value().equalsIgnoreCase("null")){

            if (cardDto.getChannel_value().equalsIgnoreCase("Profile")
                    || cardDto.getChannel_value().equalsIgnoreCase("PV_1")) {
                    // values()[position] takes the entry declared at that index, so enum
                    // declaration order decides page order and titles.
                    BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile =
                            BuildPlanPagerEnum_Profile.values()[position];
                    System.out.println("=======ctx.getString(buildPlanPagerEnum_profile.getTitleResId()) in Profile===== :  " +ctx.getString(buildPlanPagerEnum_profile.getTitleResId()));

                    // The title comes straight from the enum's string resource, not from the JSON
                    // builders used for the page bodies.
                    enumString = ctx.getString(buildPlanPagerEnum_profile.getTitleResId());
            } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_2")) {
                    BuildPlanPagerEnum_PV_2 buildPlanPagerEnum_pv_2 =
                            BuildPlanPagerEnum_PV_2.values()[position];
                    System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId()) in Profile===== :  " +ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId()));

                    enumString = ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId());
            } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_3")) {
                    BuildPlanPagerEnum_PV_3 buildPlanPagerEnum_pv_3 =
                            BuildPlanPagerEnum_PV_3.values()[position];
                    System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId()) in Profile===== :  " +ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId()));

                    enumString = ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId());
            } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_4")) {
                    BuildPlanPagerEnum_PV_4 buildPlanPagerEnum_pv_4 =
                            BuildPlanPagerEnum_PV_4.values()[position];
                    System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId()) in Profile===== :  " +ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId()));

                    enumString = ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId());
            }
        }else{
            // The general enum is used whenever the channel is empty or the literal "null".
            BuildPlanPagerEnum buildPlanPagerEnum =
                    BuildPlanPagerEnum.values()[position];
            enumString = ctx.getString(buildPlanPagerEnum.getTitleResId());
            System.out.println("=======ctx.getString(buildPlanPagerEnum.getTitleResId())===== :  " +ctx.getString(buildPlanPagerEnum.getTitleResId()));

        }

    return enumString;
  }

  /**
   * Deletes the View when it is dragged out of screen.
   *
   * @param container View Container
   * @param position  Position of the View
   * @param object    Object of the View
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the page view returned by instantiateItem, so removing it from the container
    // drops the whole page.
    container.removeView((View) object);
  }

  /**
   * Inflates the page for the given position, fills it from the card
   * and adds it to the container.
   *
   * @param container the container where the object should created.
   * @param position  the position of the view to be returned.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    // Entries are read from all five enums at this position before the channel is checked, so the
    // position must be a valid index in every one of them.
    BuildPlanPagerEnum buildPlanPagerEnum = BuildPlanPagerEnum.values()[position];
    BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile = BuildPlanPagerEnum_Profile.values()[position];

    BuildPlanPagerEnum_PV_2 buildPlanPagerEnum_pv_2 = BuildPlanPagerEnum_PV_2.values()[position];
    BuildPlanPagerEnum_PV_3 buildPlanPagerEnum_pv_3 = BuildPlanPagerEnum_PV_3.values()[position];
    BuildPlanPagerEnum_PV_4 buildPlanPagerEnum_pv_4 = BuildPlanPagerEnum_PV_4.values()[position];


      try {
          // The list is reloaded on every page creation; a failure is printed and page building
          // continues.
          chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
      } catch (Exception e) {
          e.printStackTrace();
      }


      // Picks the layout resource with the same channel rules as getCount, so page position and
      // layout come from one enum.
      if(!cardDto.getChannel_value().equalsIgnoreCase("")&&!cardDto.getChannel_value().equalsIgnoreCase(null)&&!cardDto.getChannel_value().equalsIgnoreCase("null")){

          if (cardDto.getChannel_value().equalsIgnoreCase("Profile")
                  || cardDto.getChannel_value().equalsIgnoreCase("PV_1")) {
                  layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_profile.getLayoutResId(), container, false);
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_2")) {
                  layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_2.getLayoutResId(), container, false);
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_3")) {
                  layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_3.getLayoutResId(), container, false);
          } else if (cardDto.getChannel_value().equalsIgnoreCase("PV_4")) {
                  layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_4.getLayoutResId(), container, false);
          }
      }else{
          layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum.getLayoutResId(), container, false);
      }



    // Every inflated layout is expected to contain dateTitleTV and dateTV; they serve as the title
    // and selection field on selection pages.
    titleText = layout.findViewById(R.id.dateTitleTV);
    selectionView = layout.findViewById(R.id.dateTV);

    // The first eight pages are selection pages, the last one is the summary
    if (position < 8) {
      String title = "";
      String hint = "";
      String errorText = "";
      String selectText="";

      // Position 0 is the date page; its title, hint and error text come from the enum resources
      // for the general channel and from the channel's JSON builder for the others.
      if (position == 0) {
        // This switch compares exact strings, so the values here must match the card's channel
        // value character for character.
        switch (cardDto.getChannel_value()) {
          case "":
          case "null":
            title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
            hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
            errorText = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());
            break;
          case "Profile":

          case "PV_1":
            // The key is the text of the enum's title resource, so the builder must use those
            // texts as keys; a missing key gives an empty title.
            title = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_profile.getTitleResId()));
            hint = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_profile.getHintResId()));
            errorText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_profile.getErrorTextId()));
            break;
          case "PV_2":
            title = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_2.getTitleResId()));
            hint = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_2.getHintResId()));
            errorText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_2.getErrorTextId()));
            break;
          case "PV_3":
            title = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_3.getTitleResId()));
            hint = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_3.getHintResId()));
            errorText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_3.getErrorTextId()));
            break;
          case "PV_4":
            title = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_4.getTitleResId()));
            hint = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_4.getHintResId()));
            errorText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(buildPlanPagerEnum_pv_4.getErrorTextId()));
            break;
        }
        // The error text computed here is not shown yet; it is written to errorTV after the hint
        // is set below.
        titleText.setText(title);
        selectionView.setHint(hint);
      } else {
          // Selection pages after the date page build an error message from the label; the date
          // page's error text is not reused.
          errorText="";
          try {

              switch (cardDto.getChannel_value()) {
                  case "":
                  case "null":
                      // title and selectText read the same key, so the hint shown equals the title
                      // label from the builder.
                      title = dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum.getTitleResId()));

                      selectText = dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum.getTitleResId()));
                      hint = selectText;

                      // The error text is the selectvillage string, a space, then the label; for a
                      // label "Crop" it becomes that string followed by " Crop".
                      errorText = ctx.getResources().getString(R.string.selectvillage)
                              + " " + (selectText);

                      // Fall back to the local resources when the builder has no labels
                      if (!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(selectText)) {
                          // Because title and selectText share one key, this fallback runs exactly
                          // when the builder has no usable title label.
                          title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
                          hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
                          errorText = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());
                      }

                      titleText.setText(title);
                      selectionView.setHint(hint);
                      break;
                  case "Profile":

                  case "PV_1":
                      // Same lookup as the general case, but keyed by the profile enum's resources
                      // and read from the profile builder.
                      title = profile_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_profile.getTitleResId()));
                      selectText = profile_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_profile.getTitleResId()));
                      hint = selectText;
                      errorText = ctx.getResources().getString(R.string.selectvillage)
                              + " " + (selectText);

                      // When the profile builder lacks the label, the page uses the profile enum's
                      // own title, hint and error resources.
                      if (!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(selectText)) {
                          title = ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId());
                          hint = ctx.getResources().getString(buildPlanPagerEnum_profile.getHintResId());
                          errorText = ctx.getResources().getString(buildPlanPagerEnum_profile.getErrorTextId());
                      }

                      titleText.setText(title);
                      selectionView.setHint(hint);
                      break;
                  case "PV_2":
                      // PV_2 pages take labels from the PV_2 builder with keys from the PV_2
                      // enum's resources.
                      title = pv2_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                      selectText = pv2_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                      hint = selectText;

                      errorText = ctx.getResources().getString(R.string.selectvillage)
                              + " " + (selectText);

                      if (!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(selectText)) {
                          title = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getTitleResId());
                          hint = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getHintResId());
                          errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getErrorTextId());
                      }
                      titleText.setText(title);

                      selectionView.setHint(hint);
                      break;
                  case "PV_3":
                      // PV_3 pages follow the same pattern with the PV_3 builder and enum.
                      title = pv3_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                      selectText = pv3_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                      hint = selectText;
                      errorText = ctx.getResources().getString(R.string.selectvillage)
                              + " " + (selectText);

                      if (!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(selectText)) {
                          title = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getTitleResId());
                          hint = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getHintResId());
                          errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getErrorTextId());
                      }
                      titleText.setText(title);

                      selectionView.setHint(hint);
                      break;
                  case "PV_4":
                      // PV_4 pages follow the same pattern with the PV_4 builder and enum.
                      title = pv4_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                      selectText = pv4_dynamicBuilder.optString(ctx.getResources()
                              .getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                      hint = selectText;
                      errorText = ctx.getResources().getString(R.string.selectvillage)
                              + " " + (selectText);

                      if (!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(selectText)) {
                          title = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getTitleResId());
                          hint = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getHintResId());
                          errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getErrorTextId());
                      }
                      titleText.setText(title);
                      selectionView.setHint(hint);
                      break;
              }

          } catch (Exception e) {
              // Any exception in the label lookup, such as a null builder, is printed; the page
              // keeps the labels set before the failure, and errorText may stay empty.
              e.printStackTrace();
          }
      }
      // These hints replace any hint set above: position 1 gets select_from_list, and every other
      // selection page, including the date page, gets select_from_favourites.
      if(position == 1) {
        selectionView.setHint(ctx.getResources().getString(R.string.select_from_list));
      }

      else {
        selectionView.setHint(ctx.getResources().getString(R.string.select_from_favourites));
      }
      // Taps on the selection field go to onClick and then to the interface callback; the adapter
      // opens no picker itself.
      selectionView.setOnClickListener(this);
      TextView errorTV = layout.findViewById(R.id.errorTV);
      // The error view starts with its text filled, so the callback side controls when it is
      // visible.
      errorTV.setText(errorText);
      // The value previously stored on the card for this page, as returned by
      // CommonMethods.setPreviousData for this position.
      String valueText = CommonMethods.setPreviousData(position, cardDto);

      if (position == 0) {
        // A stored date is reformatted for display; otherwise the current network time is used and
        // saved to the card.
        if (CommonMethods.stringValidation(valueText)) {
          String[] dateArray = CommonMethods.getDateForBuild(valueText);
          // Joins the first three parts returned by getDateForBuild as "a, b  c", with two spaces
          // before the third part.
          String buildDate = dateArray[0] + ", " + dateArray[1] + "  " + dateArray[2];
          selectionView.setText(buildDate);
        } else {
          // layout's context is cast to AppCompatActivity, so the pager must be hosted in such an
          // activity for the date page to build.
          String buildDate = CommonMethods.getDate(CommonMethods.networkTime((AppCompatActivity) layout.getContext()),
                  ctx.getString(R.string.simple_date_format));
          // Storing the formatted date on the card lets the summary page show the same date later.
          cardDto.setDate(buildDate);
          String[] dateArray = CommonMethods.getDateForBuild(cardDto.getDate());
          buildDate = dateArray[0] + ", " + dateArray[1] + "  " + dateArray[2];
          selectionView.setText(buildDate);
        }
      } else {
        // Other selection pages set their text only when a value exists, so an empty page shows
        // its hint instead.
        if (valueText != null && !valueText.equalsIgnoreCase("")) {
          selectionView.setText(valueText);
        }
      }
      FloatingActionButton fabNext = layout.findViewById(R.id.nextBT);
      fabNext.setOnClickListener(this);
      // The position tag lets the callback tell which page's next button was pressed.
      fabNext.setTag(position);
    } else {
      // Positions from eight onward show the summary of everything entered on the card.
      TextView dateTV = layout.findViewById(R.id.dateTV);
      TextView villageTV = layout.findViewById(R.id.villageTV);
      TextView activityTV = layout.findViewById(R.id.activityTV);
      TextView cropTV = layout.findViewById(R.id.cropTV);
      TextView productTV = layout.findViewById(R.id.productTV1);
      TextView partnerTV = layout.findViewById(R.id.partnerTV1);
      TextView hybridtextTV = layout.findViewById(R.id.hybrid);
      TextView hybridTV = layout.findViewById(R.id.hybridTV);
      TextView faqtextTV = layout.findViewById(R.id.fqr);
      TextView faqTV = layout.findViewById(R.id.fqrTV);
      TableRow row4 = layout.findViewById(R.id.row4);
      TableRow row5 = layout.findViewById(R.id.row5);
      TableRow row6 = layout.findViewById(R.id.row6);
      TableRow row7 = layout.findViewById(R.id.row7);
      TableRow row8 = layout.findViewById(R.id.row8);

      TextView villagetextTV = layout.findViewById(R.id.village);
      TextView croptextTV = layout.findViewById(R.id.crop);
      TextView producttextTV = layout.findViewById(R.id.product1);
      TextView partnertextTV = layout.findViewById(R.id.partner1);


      // Picks the JSON builder that supplies the summary row labels; the keys are the texts of the
      // shared label resources.
      switch (cardDto.getChannel_value()) {
        case "":
        case "null":
          // A null builder leaves the label fields as an earlier call set them, or empty on the
          // first call.
          if (dynamicBuilder != null) {
            villageText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.villageLabel));
            cropText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.cropLabel));
            productText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.productLabel));
            partnerText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.partnerLabel));
            hybridText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.hybridLabel));
            fqrText = dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.fqrLabel));
          }
          break;
        case "Profile":

        case "PV_1":
          // Profile and PV_1 both read their summary labels from the profile builder.
          if (profile_dynamicBuilder != null) {
            villageText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.villageLabel));
            System.out.println("=======villageTextvillageTextvillageText=== : "+villageText);
            cropText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.cropLabel));
            productText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.productLabel));
            partnerText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.partnerLabel));
            hybridText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.hybridLabel));
            fqrText = profile_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.fqrLabel));
          }
          break;
        case "PV_2":
          // PV_2 summary labels come from the PV_2 builder.
          if (pv2_dynamicBuilder != null) {
            villageText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.villageLabel));
            System.out.println("=======pv2_dynamicBuilder=== : "+villageText);
            cropText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.cropLabel));
            productText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.productLabel));
            partnerText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.partnerLabel));
            hybridText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.hybridLabel));
            fqrText = pv2_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.fqrLabel));
          }
          break;
        case "PV_3":
          // PV_3 summary labels come from the PV_3 builder.
          if (pv3_dynamicBuilder != null) {
            villageText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.villageLabel));
            System.out.println("=======pv3_dynamicBuilder=== : "+villageText);
            cropText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.cropLabel));
            productText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.productLabel));
            partnerText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.partnerLabel));
            hybridText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.hybridLabel));
            fqrText = pv3_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.fqrLabel));
          }
          break;
        case "PV_4":
          // PV_4 summary labels come from the PV_4 builder.
          if (pv4_dynamicBuilder != null) {
            villageText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.villageLabel));
            System.out.println("=======pv4_dynamicBuilder=== : "+villageText);
            cropText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.cropLabel));
            productText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.productLabel));
            partnerText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.partnerLabel));
            hybridText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.hybridLabel));
            fqrText = pv4_dynamicBuilder.optString(ctx.getResources()
                .getString(R.string.fqrLabel));
          }
          break;
        // An unrecognised channel changes no labels, so the summary shows labels left from earlier
        // calls.
        default:
          break;
      }

      // Concatenating with an empty string turns a null label into the text "null" instead of
      // passing null to setText.
      villagetextTV.setText(""+villageText);
      croptextTV.setText(""+cropText);
      producttextTV.setText(""+productText);
      partnertextTV.setText(""+partnerText);
      hybridtextTV.setText(""+hybridText);
      faqtextTV.setText(""+fqrText);



      // Any getter here that returns null throws; the exception is printed and the remaining
      // summary fields stay unset.
      try {
        dateTV.setText(cardDto.getDate());
        // An existing village name wins; the newly entered village is shown only when the existing
        // one is empty.
        if (!cardDto.getVillage().equalsIgnoreCase("")) {
          villageTV.setText(cardDto.getVillage());
        }else {
          villageTV.setText(cardDto.getNewVillage());
        }
        activityTV.setText(cardDto.getActivityType());
        System.out.println("BuildPlan PagerAdapter cardDto.getActivityKey_value() :"+cardDto.getActivitykeyvalue());
        // Partner visits hide rows 4 and 5 and show rows 6 to 8 with partner, FAQ and hybrid; all
        // other activities hide rows 6 to 8 and fill crop and product.
        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")){
          row4.setVisibility(View.GONE);
          row5.setVisibility(View.GONE);
          row6.setVisibility(View.VISIBLE);
          row7.setVisibility(View.VISIBLE);
          row8.setVisibility(View.VISIBLE);
          // The chosen channel partner name wins over a newly entered partner, as with village.
          if (!cardDto.getChannelPartnerName().equalsIgnoreCase("")) {
            partnerTV.setText(cardDto.getChannelPartnerName());
          }else {
            partnerTV.setText(cardDto.getNewPartner());
          }

            // FAQ and hybrid text is replaced only when the card has a valid value; otherwise the
            // layout's own text remains.
            if(CommonMethods.stringValidation(cardDto.getFaqName())) {
            faqTV.setText(cardDto.getFaqName());
            }

            if(CommonMethods.stringValidation(cardDto.getHybridName())) {
            hybridTV.setText(cardDto.getHybridName());
            }
        } else{
          // Rows 4 and 5 are not touched in this branch, so they keep their visibility from the
          // layout.
          row6.setVisibility(View.GONE);
          row7.setVisibility(View.GONE);
          row8.setVisibility(View.GONE);
          // An existing crop wins over a new crop, and below an existing product wins over a new
          // product.
          if (!cardDto.getCrop().equalsIgnoreCase("")) {
            cropTV.setText(cardDto.getCrop());
          }else {
            cropTV.setText(cardDto.getNewCrop());
          }
          if (!cardDto.getProduct().equalsIgnoreCase("")) {
            productTV.setText(cardDto.getProduct());
          }else {
            productTV.setText(cardDto.getNewProduct());
          }

        }

      } catch (Exception e) {
        e.printStackTrace();
      }
      // Both submit buttons share this adapter as listener, so the callback must tell them apart
      // by view.
      FloatingActionButton fabSubmit1 = layout.findViewById(R.id.submitBT);
      FloatingActionButton fabSubmit = layout.findViewById(R.id.build_plan_submit_BT);
      fabSubmit1.setOnClickListener(this);
      fabSubmit.setOnClickListener(this);
    }
    // The page view is tagged with its position so callers can find which page a view belongs to.
    layout.setTag(position);
    // The page is added to the container here, and destroyItem removes it; the same view is
    // returned as the page key.
    container.addView(layout);
    return layout;

  }

  /**
   * Called when a click occurs on a view.
   *
   * @param v the view that was clicked
   */
  @Override
  public void onClick(View v) {
    // Every click from selection fields, next buttons and submit buttons is passed on with its
    // view, so the callback tells them apart by id or tag.
    buildPlanInterface.viewCallBack(v);
  }

  /**
   * Determines whether a page View is associated with the key object
   * returned by instantiateItem.
   */
  @Override
  public boolean isViewFromObject(View view, Object o) {
    // Each page view is also its own key object, so identity comparison is enough to match them.
    return view == o;
  }
}
