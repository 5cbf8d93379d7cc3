/*
 * Runs a ViewPager that walks the user through building a plan card, one page per enum constant.
 * Positions below 8 get form pages and later positions get a summary page. Whether the card has a
 * channel value decides between the profile page set and the default page set. getCount,
 * getPageTitle and instantiateItem each repeat that check, which keeps page count, titles and
 * layouts in agreement. Labels come from one of two JSON objects keyed by resource strings, with
 * resources as the fallback. Values are read from the shared CardDto (and the date is written back
 * to it), and every registered click is handed to the BuildPlanInterface callback.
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
import com.cyvelix.asd.enums.BuildPlanPagerEnum_Profile;
import com.cyvelix.asd.utils.CommonMethods;

import interfaces.BuildPlanInterface;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as both the page source and the click listener for the views it wires, so a single callback
 * receives all page events.
 */
public class BuildPlanPagerAdapter_pv2 extends PagerAdapter  implements View.OnClickListener {

    private Context ctx;
    private LayoutInflater inflater;
    private BuildPlanInterface buildPlanInterface;
    private CardDto cardDto;
    /**
     * dynamicBuilder supplies labels for the default page set and profile_dynamicBuilder for the
     * profile set; the summary page skips filling labels when the matching object is null.
     */
    private JSONObject dynamicBuilder,profile_dynamicBuilder;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * These are rebound on every instantiateItem call, so they refer to the most recently built
     * page, which is not necessarily the page on screen.
     */
    TextView titleText, selectionView;
    /**
     * enumInt holds the last value returned by getCount, and enumString the last title returned by
     * getPageTitle.
     */
    int enumInt;
    String enumString;
    ViewGroup layout;
    /**
     * Channel value list from the activity DAO, loaded from database 0 in the constructor and
     * again in each pager callback; a failed load only prints the error and keeps the previous
     * list.
     */
    ArrayList<String> chanelValueList = new ArrayList<>();
    /**
     * Stores references to the card and both JSON objects rather than copies, so changes made to
     * the card elsewhere appear when pages are next built.
     */
    public BuildPlanPagerAdapter_pv2(Context ctx, BuildPlanInterface buildPlanInterface, CardDto cardDto, JSONObject dynamicBuilder,JSONObject profile_dynamicBuilder) {
        this.ctx = ctx;
        this.buildPlanInterface = buildPlanInterface;
        this.cardDto = cardDto;
        this.dynamicBuilder = dynamicBuilder;
        this.profile_dynamicBuilder = profile_dynamicBuilder;
        // Views inflated here take ctx as their context, and the date page casts that context to
        // AppCompatActivity, so ctx must be an AppCompatActivity.
        inflater = LayoutInflater.from(ctx);
        try {
            chanelValueList =  ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        try {
            chanelValueList =  ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Profile pages are chosen when the channel value is neither empty nor the text "null" in
        // any letter case; for example "X" selects BuildPlanPagerEnum_Profile, while "" or "NULL"
        // selects BuildPlanPagerEnum. The value itself must not be null, because it is
        // dereferenced.
        if ( !cardDto.getChannel_value().equalsIgnoreCase("") &&
             !cardDto.getChannel_value().equalsIgnoreCase(null) &&
             !cardDto.getChannel_value().equalsIgnoreCase("null")

        ) {
            // The page count is the size of the chosen enum, so adding a constant to either enum
            // adds a page to that set.
            enumInt = BuildPlanPagerEnum_Profile.values().length;

        } else {
            enumInt = BuildPlanPagerEnum.values().length;
        }
        return enumInt;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the view itself, because instantiateItem returns the inflated layout
        // as the page object.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        BuildPlanPagerEnum buildPlanPagerEnum = null;
        BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile = null;

        try {
            chanelValueList =  ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("=======position in getPageTitle===== :  " + position);
        if ( !cardDto.getChannel_value().equalsIgnoreCase("") &&
             !cardDto.getChannel_value().equalsIgnoreCase(null) &&
             !cardDto.getChannel_value().equalsIgnoreCase("null")
        ) {
            // position indexes the chosen enum's constants in declaration order, so it must stay
            // below the count returned by getCount.
            buildPlanPagerEnum_profile = BuildPlanPagerEnum_Profile.values()[position];
            System.out.println("=======ctx.getString(buildPlanPagerEnum.getTitleResId()) in Profile===== :  " + ctx.getString(buildPlanPagerEnum_profile.getTitleResId()));
            enumString = ctx.getString(buildPlanPagerEnum_profile.getTitleResId());

        } else {
            buildPlanPagerEnum = BuildPlanPagerEnum.values()[position];
            enumString = ctx.getString(buildPlanPagerEnum.getTitleResId());
            System.out.println("=======ctx.getString(buildPlanPagerEnum.getTitleResId())===== :  " + ctx.getString(buildPlanPagerEnum.getTitleResId()));
        }
        return enumString;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the layout that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Constants from both enums are looked up whatever the channel value, so position must be
        // a valid index in both enums.
        BuildPlanPagerEnum buildPlanPagerEnum = BuildPlanPagerEnum.values()[position];
        BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile = BuildPlanPagerEnum_Profile.values()[position];

        try {
            chanelValueList =  ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inflates the layout of the constant from the set that the channel check selects, without
        // attaching it yet.
        if (   !cardDto.getChannel_value().equalsIgnoreCase("") &&
                !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                !cardDto.getChannel_value().equalsIgnoreCase("null")) {
            layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_profile.getLayoutResId(), container, false);

        } else {
            layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum.getLayoutResId(), container, false);
        }
        // Every layout, including the summary one, must contain dateTitleTV and dateTV, because
        // both are looked up before the branch.
        titleText = (TextView) layout.findViewById(R.id.dateTitleTV);
        selectionView = (TextView) layout.findViewById(R.id.dateTV);

        // Positions 0 to 7 are form pages with a title, hint, error text, selection field and next
        // button; higher positions build the summary page.
        if (position < 8) {
            String title = "";
            String hint = "";
            String error = "";
            // Page 0 is the date page: profile labels come from profile_dynamicBuilder keyed by
            // the resource strings, and default labels come straight from resources.
            if (position == 0) {

                    if (   !cardDto.getChannel_value().equalsIgnoreCase("") &&
                            !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                            !cardDto.getChannel_value().equalsIgnoreCase("null")) {

                             // optString yields an empty string for a missing key, so a label
                             // absent from the JSON leaves the profile date page blank; no
                             // resource fallback is applied here.
                             title = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                             hint = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getHintResId()));
                             error = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getErrorTextId()));

                    } else {

                        title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
                        hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
                        error = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());

                    }

                titleText.setText(title);
                selectionView.setHint(hint);
            } else {

                // On pages 1 to 7 the JSON is keyed by the title resource string for both title
                // and hint, so both read the same entry. An exception leaves the page without
                // title and hint text but still lets the page finish building.
                try {
                    if (   !cardDto.getChannel_value().equalsIgnoreCase("") &&
                            !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                            !cardDto.getChannel_value().equalsIgnoreCase("null")) {

                            title = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                            hint = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                            System.out.println("=======ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()) profile===== :  " + ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                            System.out.println("=======ctx.getResources().getString(buildPlanPagerEnum.getTitleResId())  title profile===== :  " + title);
                            // The error text is the select-village string, a space, then the hint;
                            // hint "H" gives the select-village text followed by " H".
                            error = ctx.getResources().getString(R.string.selectvillage) + " " + hint;
                            // The JSON values stand if either title or hint passes
                            // stringValidation; only when both fail are title, hint and error all
                            // reset from the enum's resources.
                            if (CommonMethods.stringValidation(title) || CommonMethods.stringValidation(hint)) {

                            } else {
                                title = ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum_profile.getHintResId());
                                error = ctx.getResources().getString(buildPlanPagerEnum_profile.getErrorTextId());
                            }

                    } else {

                        // The default set reads dynamicBuilder without a null check, but any
                        // resulting exception is caught below along with the rest of this block.
                        title = dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()));
                        hint = dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()));
                        System.out.println("=======ctx.getResources().getString(buildPlanPagerEnum.getTitleResId())===== :  " + ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()));
                        System.out.println("=======ctx.getResources().getString(buildPlanPagerEnum.getTitleResId())  title ===== :  " + title);
                        error = ctx.getResources().getString(R.string.selectvillage) + " " + hint;
                        if (CommonMethods.stringValidation(title) || CommonMethods.stringValidation(hint)) {

                        } else {
                            title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
                            hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
                            error = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());

                        }

                    }
                    titleText.setText(title);
                    selectionView.setHint(hint);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Replaces the hint set above on every form page: page 1 asks the user to select from
            // the list, and every other page, including the date page, asks for a favourite.
            if (position == 1) {
                selectionView.setHint(ctx.getResources().getString(R.string.select_from_list));

            } else {
                selectionView.setHint(ctx.getResources().getString(R.string.select_from_favourites));
            }

            // The selection field reports through onClick, so the callback receives the tapped
            // TextView itself.
            selectionView.setOnClickListener(this);
            TextView errorTV = (TextView) layout.findViewById(R.id.errorTV);
            // Page 0 shows the error text taken from JSON or resources; other pages show either
            // the composed select-village text or the resource error text.
            errorTV.setText(error);

            // Earlier input for this position is read back from the card, so a rebuilt page shows
            // what was already chosen.
            String previousData = CommonMethods.setPreviousData(position, cardDto);
            if(position == 0){
                // A stored date is split by getDateForBuild and shown as the first part, a comma,
                // the second part, two spaces, then the third; parts A, B, C display as "A, B  C".
                if (CommonMethods.stringValidation(previousData)) {
                    String[] dateFormated = CommonMethods.getDateForBuild(previousData);
                    String date = dateFormated[0] + ", " + dateFormated[1] + "  " + dateFormated[2];
                    selectionView.setText(date);
                } else {
                    // With no stored date, the card is given the current network time formatted
                    // with simple_date_format. The page therefore writes a date into the card the
                    // first time it is built without one, and later rebuilds take the branch
                    // above.
                    cardDto.setDate(CommonMethods.getDate(CommonMethods.networkTime((AppCompatActivity) layout.getContext()), ctx.getString(R.string.simple_date_format)));
                    String[] dateFormated = CommonMethods.getDateForBuild(cardDto.getDate());
                    String date = dateFormated[0] + ", " + dateFormated[1] + "  " + dateFormated[2];
                    selectionView.setText(date);
                }
            } else if (previousData != null && !previousData.equalsIgnoreCase("")){
                selectionView.setText(previousData);
            }


            FloatingActionButton nextbt = (FloatingActionButton) layout.findViewById(R.id.nextBT);
            nextbt.setOnClickListener(this);
            // The tag stores the page position, which lets the callback tell which page's next
            // button was pressed.
            nextbt.setTag(position);

        } else {

            // The summary page has label views (village, crop and so on) and matching value views
            // (villageTV, cropTV and so on); dateTV, the selection field on form pages, holds the
            // date value here.
            TextView labelDate = (TextView) layout.findViewById(R.id.dateTV);
            TextView labelVillage = (TextView) layout.findViewById(R.id.villageTV);
            TextView labelActivity = (TextView) layout.findViewById(R.id.activityTV);
            TextView labelCrop = (TextView) layout.findViewById(R.id.cropTV);
            TextView labelProduct = (TextView) layout.findViewById(R.id.productTV1);
            TextView labelPartner = (TextView) layout.findViewById(R.id.partnerTV1);
            TextView labelHybrid = (TextView) layout.findViewById(R.id.hybrid);
            TextView labelhybridTV = (TextView) layout.findViewById(R.id.hybridTV);
            TextView labelFQR = (TextView) layout.findViewById(R.id.fqr);
            TextView labelFQRTV = (TextView) layout.findViewById(R.id.fqrTV);

            TableRow row4 = (TableRow) layout.findViewById(R.id.row4);
            TableRow row5 = (TableRow) layout.findViewById(R.id.row5);
            TableRow hybridRow6 = (TableRow) layout.findViewById(R.id.row6);
            TableRow hybridRow7 = (TableRow) layout.findViewById(R.id.row7);
            TableRow hybridRow8 = (TableRow) layout.findViewById(R.id.row8);

            TextView labelVillage2 = (TextView) layout.findViewById(R.id.village);
            TextView labelCrop2 = (TextView) layout.findViewById(R.id.crop);
            TextView labelProduct3 = (TextView) layout.findViewById(R.id.product1);
            TextView labelPartner4 = (TextView) layout.findViewById(R.id.partner1);
            // Summary labels come from the same JSON source that the channel check selects, keyed
            // by fixed label resource strings; missing keys give empty labels.
            if (!cardDto.getChannel_value().equalsIgnoreCase("") &&
                    !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                    !cardDto.getChannel_value().equalsIgnoreCase("null")) {

                if(profile_dynamicBuilder!=null){
                    String villageText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                    System.out.println("=======villageTextvillageTextvillageText=== : " + villageText);
                    String cropText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                    String productText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                    String partnerText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                    String hybridText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                    String fqrText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));

                    labelVillage2.setText(villageText + "");
                    labelCrop2.setText(cropText + "");
                    labelProduct3.setText(productText + "");
                    labelPartner4.setText(partnerText + "");
                    labelHybrid.setText(hybridText + "");
                    labelFQR.setText(fqrText + "");
                }

            } else {

                if (dynamicBuilder!= null) {
                    String villageText = dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                    String cropText = dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                    String productText = dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                    String partnerText = dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                    String hybridText = dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                    String fqrText = dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));

                    labelVillage2.setText(villageText + "");
                    labelCrop2.setText(cropText + "");
                    labelProduct3.setText(productText + "");
                    labelPartner4.setText(partnerText + "");
                    labelHybrid.setText(hybridText+ "");
                    labelFQR.setText(fqrText + "");
                }
            }




            // Any exception while filling values is printed and swallowed, so the submit buttons
            // below are still wired.
            try {
                labelDate.setText(cardDto.getDate());

                // Each value prefers the picked entry and falls back to the newly entered one when
                // the picked one is empty; an empty village with new village "V" shows "V".
                if (!cardDto.getVillage().equalsIgnoreCase("")) {
                    labelVillage.setText(cardDto.getVillage());
                } else {
                    labelVillage.setText(cardDto.getNewVillage());
                }
                labelActivity.setText(cardDto.getActivityType());
                System.out.println("BuildPlan PagerAdapter cardDto.getActivityKey_value() :" + cardDto.getActivitykeyvalue());


                // Partner visits hide rows 4 and 5 and show rows 6 to 8 with partner, FQR and
                // hybrid values. Other activities hide rows 6 to 8 and fill crop and product,
                // leaving rows 4 and 5 as the layout defines them.
                if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                    row4.setVisibility(View.GONE);
                    row5.setVisibility(View.GONE);
                    hybridRow6.setVisibility(View.VISIBLE);
                    hybridRow7.setVisibility(View.VISIBLE);
                    hybridRow8.setVisibility(View.VISIBLE);
                    if (!cardDto.getChannelPartnerName().equalsIgnoreCase("")) {
                        labelPartner.setText(cardDto.getChannelPartnerName());
                    } else {
                        labelPartner.setText(cardDto.getNewPartner());
                    }
                    // FAQ and hybrid names are set only when they pass stringValidation; otherwise
                    // the layout's own text remains.
                    if (CommonMethods.stringValidation(cardDto.getFaqName())) {
                        labelFQRTV.setText(cardDto.getFaqName());
                    }
                    if (CommonMethods.stringValidation(cardDto.getHybridName())) {
                        labelhybridTV.setText(cardDto.getHybridName());
                    }
                } else {

                    hybridRow6.setVisibility(View.GONE);
                    hybridRow7.setVisibility(View.GONE);
                    hybridRow8.setVisibility(View.GONE);
                    // As with village, a picked crop or product wins, and an empty one falls back
                    // to the newly entered value.
                    if (!cardDto.getCrop().equalsIgnoreCase("")) {
                        labelCrop.setText(cardDto.getCrop());
                    }else {
                        labelCrop.setText(cardDto.getNewCrop());
                    }
                    if (!cardDto.getProduct().equalsIgnoreCase("")) {
                        labelProduct.setText(cardDto.getProduct());
                    } else {
                        labelProduct.setText(cardDto.getNewProduct());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both submit buttons forward through onClick, so the callback tells them apart by the
            // view it receives.
            FloatingActionButton submitbt = (FloatingActionButton) layout.findViewById(R.id.submitBT);
            FloatingActionButton build_plan_submit_BT = (FloatingActionButton) layout.findViewById(R.id.build_plan_submit_BT);
            submitbt.setOnClickListener(this);
            build_plan_submit_BT.setOnClickListener(this);
        }

        // The layout is tagged with its position, attached to the container and returned as the
        // page key that isViewFromObject compares and destroyItem removes.
        layout.setTag(position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void onClick(View v) {
        // Forwards every click from the selection fields, next buttons and submit buttons to the
        // interface unchanged, leaving all decisions to viewCallBack.
        buildPlanInterface.viewCallBack(v);
    }
}
