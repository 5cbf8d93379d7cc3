/*
 * Drives a ViewPager that replays a saved build plan held in one CardDto, one page per constant of
 * a page enum. The card's channel value picks which enum family and which of the five label JSON
 * objects are used: empty or the text "null" uses the default set, "Profile" and "PV_1" share the
 * profile set, and "PV_2" to "PV_4" each have their own. Positions 0 to 7 build a form page with a
 * title, hint, error text and earlier value, and any later position builds a summary of the card.
 * Every clickable view on a page is sent back to the host through BuildPlanInterface.viewCallBack.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.cyvelix.asd.enums.History_BuildPlanPagerEnum;
import com.cyvelix.asd.enums.History_BuildPlanPagerEnum_PV_2;
import com.cyvelix.asd.enums.History_BuildPlanPagerEnum_PV_3;
import com.cyvelix.asd.enums.History_BuildPlanPagerEnum_PV_4;
import com.cyvelix.asd.enums.History_BuildPlanPagerEnum_Profile;
import com.cyvelix.asd.utils.CommonMethods;

import interfaces.BuildPlanInterface;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The adapter keeps its view references and label texts in fields, so each of them describes the
 * page inflated most recently, not any particular position. It is its own click listener so that
 * every click goes through the single onClick at the end.
 */
public class History_BuildPlanPagerAdapter extends PagerAdapter implements View.OnClickListener{

    /**
     * Reassigned by each instantiateItem call. Once the pager has built a neighbouring page, these
     * point at that page's views.
     */
    TextView titleText,selectionView;
    /**
     * Root of the page being built. It is inflated from the channel's enum layout, then tagged,
     * added to the container and returned as the page key.
     */
    ViewGroup layout;
    /**
     * Holds the last computed page count. getCount leaves it unchanged when the channel value
     * matches no known branch, so such a card reports the previous count, which is 0 on a new
     * adapter.
     */
    int enumInt;
    /**
     * Last computed page title. An unrecognised channel value returns whatever title was produced
     * before, or null if none has been.
     */
    String enumString;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Column labels for the summary page. They are only overwritten when the channel's JSON object
     * is non-null, so otherwise they keep the values of an earlier summary build, which start as
     * empty strings.
     */
    String villageText="";
    String cropText="";
    String productText="";
    String partnerText="";
    String hybridText="";
    String fqrText="";
    ArrayList<String> chanelValueList = new ArrayList<>();
    private Context ctx;
    private BuildPlanInterface buildPlanInterface;
    private LayoutInflater inflater;
    /**
     * Label maps keyed by resource strings. dynamicBuilder serves the empty or "null" channel,
     * profile_dynamicBuilder serves "Profile" and "PV_1", and the pv2, pv3 and pv4 objects serve
     * the matching channel. A lookup through optString yields an empty string for a missing key.
     */
    private JSONObject dynamicBuilder,profile_dynamicBuilder,pv2_dynamicBuilder,pv3_dynamicBuilder,pv4_dynamicBuilder;
    private CardDto cardDto;

    /**
     * Stores the card and the five label maps, then loads the channel value list from the first
     * database object. A failing load is only printed, and the list keeps its empty initial value.
     */
    public History_BuildPlanPagerAdapter(Context ctx, BuildPlanInterface buildPlanInterface, CardDto cardDto, JSONObject dynamicBuilder, JSONObject profile_dynamicBuilder, JSONObject pv2_dynamicBuilder, JSONObject pv3_dynamicBuilder, JSONObject pv4_dynamicBuilder) {
        this.ctx = ctx;
        this.buildPlanInterface= buildPlanInterface;
        this.cardDto = cardDto;
        this.dynamicBuilder=dynamicBuilder;
        this.profile_dynamicBuilder=profile_dynamicBuilder;
        this.pv2_dynamicBuilder=pv2_dynamicBuilder;
        this.pv3_dynamicBuilder=pv3_dynamicBuilder;
        this.pv4_dynamicBuilder=pv4_dynamicBuilder;
        inflater = LayoutInflater.from(ctx);
        try {
            // The same reload runs again in getCount, getPageTitle and instantiateItem, so the
            // list is refreshed on every pager callback.
            chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the length of the enum family chosen by the card's channel value, and reloads the
     * channel value list first. For example, a channel of "" returns
     * BuildPlanPagerEnum.values().length, and "PV_3" returns
     * BuildPlanPagerEnum_PV_3.values().length.
     */
    @Override
    public int getCount() {

        try {
            chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getChannel_value() must not return null, because it is dereferenced before any test.
        // equalsIgnoreCase(null) returns false, so the middle test always passes, and only the
        // empty string or the literal text "null" (in any case) reaches the default branch.
        if(!cardDto.getChannel_value().equalsIgnoreCase("") &&!cardDto.getChannel_value().equalsIgnoreCase(null) &&!cardDto.getChannel_value().equalsIgnoreCase("null")){
            // Profile and PV_1 share one page family. Matching here ignores case, so "pv_1" counts
            // as well.
            if(cardDto.getChannel_value().equalsIgnoreCase("Profile") || cardDto.getChannel_value().equalsIgnoreCase("PV_1")) {
                enumInt = BuildPlanPagerEnum_Profile.values().length;
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_2")) {
                enumInt = BuildPlanPagerEnum_PV_2.values().length;
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_3")) {
                enumInt = BuildPlanPagerEnum_PV_3.values().length;
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_4")) {
                enumInt = BuildPlanPagerEnum_PV_4.values().length;
            }
        }else {
            // An empty or "null" channel uses the default page enum.
            enumInt = BuildPlanPagerEnum.values().length;
        }

        return enumInt;

    }

    /**
     * Pages are keyed by their own root view, which instantiateItem returns, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Reverses the addView done in instantiateItem. The object passed in is the root view that was
     * returned for that position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the tab title from the History enum of the card's channel, using the constant at the
     * given position and its title string resource. The branching matches getCount, so the
     * position must be below the length of the History enum chosen here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        try {
            chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("=======position in getPageTitle===== :  "+position);
        if(!cardDto.getChannel_value().equalsIgnoreCase("") &&
                !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                !cardDto.getChannel_value().equalsIgnoreCase("null")){

            if(cardDto.getChannel_value().equalsIgnoreCase("Profile") ||
                    cardDto.getChannel_value().equalsIgnoreCase("PV_1")){
                // Throws ArrayIndexOutOfBoundsException if the position is outside the enum. This
                // holds in every branch of this method.
                History_BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile = History_BuildPlanPagerEnum_Profile.values()[position];
                System.out.println("=======ctx.getString(buildPlanPagerEnum_profile.getTitleResId()) in Profile===== :  "+ctx.getString(buildPlanPagerEnum_profile.getTitleResId()));
                enumString = ctx.getString(buildPlanPagerEnum_profile.getTitleResId());

            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_2")){
                History_BuildPlanPagerEnum_PV_2 buildPlanPagerEnum_pv_2 = History_BuildPlanPagerEnum_PV_2.values()[position];
                System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId()) in Profile===== :  "+ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                enumString = ctx.getString(buildPlanPagerEnum_pv_2.getTitleResId());

            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_3")){
                History_BuildPlanPagerEnum_PV_3 buildPlanPagerEnum_pv_3 = History_BuildPlanPagerEnum_PV_3.values()[position];
                System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId()) in Profile===== :  "+ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                enumString = ctx.getString(buildPlanPagerEnum_pv_3.getTitleResId());

            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_4")){
                History_BuildPlanPagerEnum_PV_4 buildPlanPagerEnum_pv_4 = History_BuildPlanPagerEnum_PV_4.values()[position];
                System.out.println("=======ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId()) in Profile===== :  "+ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                enumString = ctx.getString(buildPlanPagerEnum_pv_4.getTitleResId());

            }
        }else {
            // The default history enum serves cards whose channel value is empty or "null".
            History_BuildPlanPagerEnum buildPlanPagerEnum = History_BuildPlanPagerEnum.values()[position];
            enumString =  ctx.getString(buildPlanPagerEnum.getTitleResId());
            System.out.println("=======ctx.getString(buildPlanPagerEnum.getTitleResId())===== :  "+ctx.getString(buildPlanPagerEnum.getTitleResId()));

        }

        return enumString;
    }

    /**
     * Inflates the page for one position, fills it from the card and the label maps, wires its
     * buttons to this adapter, adds it to the container and returns its root as the page key.
     * Pages 0 to 7 are entry-style pages, and position 8 and above is the summary.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The constant at this position is read from all five History enums before the channel is
        // examined. The position must therefore be a valid index in each of them, whichever
        // channel the card has.
        History_BuildPlanPagerEnum buildPlanPagerEnum = History_BuildPlanPagerEnum.values()[position];
        History_BuildPlanPagerEnum_Profile buildPlanPagerEnum_profile = History_BuildPlanPagerEnum_Profile.values()[position];
        History_BuildPlanPagerEnum_PV_2 buildPlanPagerEnum_pv_2 = History_BuildPlanPagerEnum_PV_2.values()[position];
        History_BuildPlanPagerEnum_PV_3 buildPlanPagerEnum_pv_3 = History_BuildPlanPagerEnum_PV_3.values()[position];
        History_BuildPlanPagerEnum_PV_4 buildPlanPagerEnum_pv_4 = History_BuildPlanPagerEnum_PV_4.values()[position];

        try {
            chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout comes from the enum matching the channel, ignoring case. An unrecognised
        // non-empty value inflates nothing here, so layout keeps the page built previously.
        if(!cardDto.getChannel_value().equalsIgnoreCase("") &&
                !cardDto.getChannel_value().equalsIgnoreCase(null) &&
                !cardDto.getChannel_value().equalsIgnoreCase("null")){
            if(cardDto.getChannel_value().equalsIgnoreCase("Profile") ||
                    cardDto.getChannel_value().equalsIgnoreCase("PV_1")){
                layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_profile.getLayoutResId(), container, false);
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_2")){
                layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_2.getLayoutResId(), container, false);
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_3")){
                layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_3.getLayoutResId(), container, false);
            }else if(cardDto.getChannel_value().equalsIgnoreCase("PV_4")){
                layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum_pv_4.getLayoutResId(), container, false);
            }
        }else {
            layout = (ViewGroup) inflater.inflate(buildPlanPagerEnum.getLayoutResId(), container, false);

        }
        // Every inflated layout must contain dateTitleTV and dateTV. The summary branch reads
        // dateTV again under its own name.
        titleText = (TextView) layout.findViewById(R.id.dateTitleTV);
        selectionView = (TextView) layout.findViewById(R.id.dateTV);
        // Positions 0 to 7 show one field each, and any higher position shows the summary table.
        if (position < 8) {
            String title = "";
            String hint = "";
            String errorText = "";
            if(position == 0){

                // Maps the channel value to a numeric case. This switch matches case exactly,
                // unlike the equalsIgnoreCase checks above, so "pv_2" inflates the PV_2 layout but
                // gets -1 here and leaves title, hint and errorText empty. A null channel value
                // throws here.
                int type = 0;
                switch(cardDto.getChannel_value()) {
                    case "PV_1" :
                        type = 3;
                        break;
                    case "PV_2" :
                        type = 4;
                        break;
                    case "PV_3" :
                        type = 5;
                        break;
                    case "PV_4" :
                        type = 6;
                        break;
                    case "Profile" :
                        type = 2;
                        break;
                    case "" :
                        type = 0;
                        break;
                    case "null" :
                        type = 1;
                        break;
                    default:
                        type = -1;
                }
                // Cases 0 and 1 (empty and "null") share the default enum, and cases 2 and 3
                // (Profile and PV_1) share the profile JSON.
                switch(type) {
                    case 1 :
                    case 0 :
                        // This branch is only entered at position 0, so the fixed "Name" and "FF
                        // name" texts are what the default channel shows on page 0. Only the error
                        // text comes from the enum.
                        if(position == 0){
                            title = "Name";

                            errorText = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());

                            hint = "FF name";
                        }else{
                            title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
                            hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
                            errorText = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());
                        }
                        break;
                    case 2 :
                    case 3 :
                        // The JSON key is the string behind the enum's title resource, not the
                        // resource id. If the object lacks that key, optString gives "". This
                        // branch is not inside a try, so a null profile_dynamicBuilder fails the
                        // whole page.
                        title = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                        hint = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getHintResId()));
                        errorText = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getErrorTextId()));
                        break;
                    case 4 :
                        title = pv2_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                        hint = pv2_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_2.getHintResId()));
                        errorText = pv2_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_2.getErrorTextId()));
                        break;
                    case 5 :
                        title = pv3_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                        hint = pv3_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_3.getHintResId()));
                        errorText = pv3_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_3.getErrorTextId()));
                        break;
                    case 6 :
                        title = pv4_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                        hint = pv4_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_4.getHintResId()));
                        errorText = pv4_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_4.getErrorTextId()));
                        break;
                    default:
                }

                // The hint set here is replaced further down by "Select FF Name", because position
                // is 0 in this branch.
                titleText.setText(title);
                selectionView.setHint(hint);
            }else {
                // Pages 1 to 7 read their labels inside a try. A null JSON object or a missing
                // resource is printed, and the page keeps empty labels.
                try {
                    int type = 0;
                    switch(cardDto.getChannel_value()) {
                        case "PV_1" :
                            type = 3;
                            break;
                        case "PV_2" :
                            type = 4;
                            break;
                        case "PV_3" :
                            type = 5;
                            break;
                        case "PV_4" :
                            type = 6;
                            break;
                        case "Profile" :
                            type = 2;
                            break;
                        case "" :
                            type = 0;
                            break;
                        case "null" :
                            type = 1;
                            break;
                        default:
                            type = -1;
                    }
                    switch(type) {
                        case 1 :
                        case 0 :
                            // Both title and hint are looked up with the title key, so the hint
                            // from JSON equals the title.
                            title = dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()));
                            hint = dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum.getTitleResId()));
                            // Built before the fallback check. The selectvillage text plus a space
                            // plus the hint remains the error text whenever the JSON provides a
                            // label.
                            errorText = ctx.getResources().getString(R.string.selectvillage) + " "+hint;

                            // Falls back to the enum's own title, hint and error resources only
                            // when stringValidation rejects both JSON values. For example, with
                            // channel "" and no matching key in dynamicBuilder, both are "", and
                            // the page shows the resource strings instead.
                            if(!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(hint)){
                                title = ctx.getResources().getString(buildPlanPagerEnum.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum.getHintResId());
                                errorText = ctx.getResources().getString(buildPlanPagerEnum.getErrorTextId());
                            }
                            titleText.setText(title);
                            selectionView.setHint(hint);
                            break;
                        case 2 :
                        case 3 :
                            // Same pattern as the default case, but reading profile_dynamicBuilder
                            // and falling back to the profile enum's resources.
                            title = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                            hint = profile_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId()));
                            errorText = ctx.getResources().getString(R.string.selectvillage) + " "+hint;

                            if(!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(hint)){
                                title = ctx.getResources().getString(buildPlanPagerEnum_profile.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum_profile.getHintResId());
                                errorText = ctx.getResources().getString(buildPlanPagerEnum_profile.getErrorTextId());
                            }
                            titleText.setText(title);
                            selectionView.setHint(hint);
                            break;
                        case 4 :
                            // PV_2 pages read pv2_dynamicBuilder with the PV_2 enum's title key.
                            // The fallback uses that enum's title, hint and error resources.
                            title = pv2_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                            hint = pv2_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_2.getTitleResId()));
                            errorText = ctx.getResources().getString(R.string.selectvillage) + " "+hint;

                            if(!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(hint)){
                                title = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getHintResId());
                                errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_2.getErrorTextId());
                            }
                            titleText.setText(title);
                            selectionView.setHint(hint);
                            break;
                        case 5:
                            // PV_3 pages follow the same lookup and fallback with
                            // pv3_dynamicBuilder.
                            title = pv3_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                            hint = pv3_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_3.getTitleResId()));
                            errorText = ctx.getResources().getString(R.string.selectvillage) + " "+hint;

                            if(!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(hint)){
                                title = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getHintResId());
                                errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_3.getErrorTextId());
                            }
                            titleText.setText(title);
                            selectionView.setHint(hint);
                            break;
                        case 6:
                            // PV_4 pages follow the same lookup and fallback with
                            // pv4_dynamicBuilder.
                            title = pv4_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                            hint = pv4_dynamicBuilder.optString(ctx.getResources().getString(buildPlanPagerEnum_pv_4.getTitleResId()));
                            errorText = ctx.getResources().getString(R.string.selectvillage) + " "+hint;

                            if(!CommonMethods.stringValidation(title) && !CommonMethods.stringValidation(hint)){
                                title = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getTitleResId());
                                hint = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getHintResId());
                                errorText = ctx.getResources().getString(buildPlanPagerEnum_pv_4.getErrorTextId());
                            }
                            titleText.setText(title);
                            selectionView.setHint(hint);
                            break;
                        default:
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            // Runs after the switch, so every form page's hint is overwritten here. Position 1
            // gets select_from_list, position 0 gets "Select FF Name", and positions 2 to 7 get
            // select_from_favourites. For example, channel "PV_2" at position 3 ends with the
            // favourites hint even when pv2_dynamicBuilder supplied one.
            if (position == 1) {
                selectionView.setHint(ctx.getResources().getString(R.string.select_from_list));
            }else{
                if(position==0){
                    selectionView.setHint("Select FF Name");
                }else{
                    selectionView.setHint(ctx.getResources().getString(R.string.select_from_favourites));
                }

            }
            // Taps on the value field go to the host's callback, so the selection UI is handled
            // outside this adapter. The layout must also contain errorTV, which receives whichever
            // error text was chosen above.
            selectionView.setOnClickListener(this);
            ((TextView) layout.findViewById(R.id.errorTV)).setText(errorText);
            // Reads the value stored in the card for this page. The result is only displayed when
            // it is non-null and non-empty, so a blank stored value leaves the hint visible.
            String data =  CommonMethods.setPreviousData(position, cardDto);
            if(position == 0) {
                System.out.println("*****data*****  : "+data);

                // Page 0's value is written back into the card's date field before display. The
                // card's date therefore holds whatever setPreviousData returns for position 0 each
                // time that page is built.
                cardDto.setDate(data);
                selectionView.setText(cardDto.getDate());
            }else{
                if(data!=null && !data.equalsIgnoreCase("")){
                    selectionView.setText(data);
                }
            }
            // The next button carries the page position as its tag. This lets the host's callback
            // tell which page it was pressed on.
            FloatingActionButton fab = (FloatingActionButton) layout.findViewById(R.id.nextBT);
            fab.setOnClickListener(this);
            fab.setTag(position);
        } else {
                // Summary page. Its layout must provide all of these ids. The label views on the
                // left hold names taken from the JSON, and the value views hold the card's data.
                TextView text_viewDate = (TextView) layout.findViewById(R.id.dateTV);
                TextView text_viewVillage = (TextView) layout.findViewById(R.id.villageTV);
                TextView text_viewActivity = (TextView) layout.findViewById(R.id.activityTV);
                TextView text_viewCrop = (TextView) layout.findViewById(R.id.cropTV);
                TextView text_viewProduct1 = (TextView) layout.findViewById(R.id.productTV1);
                TextView text_viewPartner1 = (TextView) layout.findViewById(R.id.partnerTV1);
                TextView text_hybrid = (TextView) layout.findViewById(R.id.hybrid);
                TextView text_hybridValue = (TextView) layout.findViewById(R.id.hybridTV);
                TextView text_fqr = (TextView) layout.findViewById(R.id.fqr);
                TextView text_fqrValue = (TextView) layout.findViewById(R.id.fqrTV);

                TableRow row4 = (TableRow) layout.findViewById(R.id.row4);
                TableRow row5 = (TableRow) layout.findViewById(R.id.row5);
                TableRow row6 = (TableRow) layout.findViewById(R.id.row6);
                TableRow row7 = (TableRow) layout.findViewById(R.id.row7);
                TableRow row8 = (TableRow) layout.findViewById(R.id.row8);

                TextView text_viewVillage1 = (TextView) layout.findViewById(R.id.village);
                TextView text_viewCrop1 = (TextView) layout.findViewById(R.id.crop);
                TextView text_viewProduct11 = (TextView) layout.findViewById(R.id.product1);
                TextView text_viewPartner11 = (TextView) layout.findViewById(R.id.partner1);
                // Same exact-match mapping as on the form pages. An unmatched value reaches the
                // empty default case and keeps the earlier label texts.
                int type=0;
                switch(cardDto.getChannel_value()) {
                    case "PV_1" :
                        type = 3;
                        break;
                    case "PV_2" :
                        type = 4;
                        break;
                    case "PV_3" :
                        type = 5;
                        break;
                    case "PV_4" :
                        type = 6;
                        break;
                    case "Profile" :
                        type = 2;
                        break;
                    case "" :
                        type = 0;
                        break;
                    case "null" :
                        type = 1;
                        break;
                    default:
                        type = -1;
                }
                switch(type) {
                    case 1 :
                    case 0 :
                        // Each label uses a fixed resource string as its JSON key, regardless of
                        // position. A null object skips the block, leaving the label fields as
                        // they were.
                        if(dynamicBuilder!=null){
                            villageText = dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                            cropText = dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                            productText = dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                            partnerText = dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                            hybridText = dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                            fqrText = dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));
                        }
                        break;
                    case 2 :
                    case 3 :
                        if(profile_dynamicBuilder!=null){
                            villageText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                            System.out.println("=======villageTextvillageTextvillageText=== : "+villageText);
                            cropText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                            productText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                            partnerText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                            hybridText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                            fqrText = profile_dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));
                        }
                        break;
                    case 4 :
                        if(pv2_dynamicBuilder!=null){
                            villageText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                            System.out.println("=======pv2_dynamicBuilder=== : "+villageText);
                            cropText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                            productText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                            partnerText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                            hybridText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                            fqrText = pv2_dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));
                        }
                        break;
                    case 5 :
                        if(pv3_dynamicBuilder!=null){
                            villageText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                            System.out.println("=======pv3_dynamicBuilder=== : "+villageText);
                            cropText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                            productText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                            partnerText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                            hybridText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                            fqrText = pv3_dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));
                        }
                        break;
                    case 6 :
                        if(pv4_dynamicBuilder!=null){
                            villageText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.villageLabel));
                            System.out.println("=======pv4_dynamicBuilder=== : "+villageText);
                            cropText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.cropLabel));
                            productText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.productLabel));
                            partnerText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.partnerLabel));
                            hybridText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.hybridLabel));
                            fqrText = pv4_dynamicBuilder.optString(ctx.getResources().getString(R.string.fqrLabel));
                        }
                        break;
                    default:
                }

                text_viewVillage1.setText("" + villageText);
                text_viewCrop1.setText("" + cropText);
                text_viewProduct11.setText("" + productText);
                text_viewPartner11.setText("" + partnerText);
                text_hybrid.setText("" + hybridText);
                text_fqr.setText("" + fqrText);

                // An exception anywhere below, such as a null field on the card, is printed and
                // stops filling the remaining values. Views set before the failure keep their
                // text.
                try {
                    System.out.println("cardDto.getDate() in history plan Pager Adapter  :"+cardDto.getDate());
                    // The dateTV view of the summary shows the card's FF name, not its date.
                    text_viewDate.setText(cardDto.getFf_name());
                    // An empty village falls back to the new-village text. The same rule is
                    // applied below to partner, crop and product.
                    if(!cardDto.getVillage().equalsIgnoreCase("")){
                        text_viewVillage.setText(cardDto.getVillage());
                    }else{
                        text_viewVillage.setText(cardDto.getNewVillage());
                    }

                    text_viewActivity.setText(cardDto.getActivityType());
                    System.out.println("BuildPlan PagerAdapter cardDto.getActivityKey_value() :"+cardDto.getActivitykeyvalue());
                    // Partner visits show rows 6 to 8 and hide rows 4 and 5. FQR and hybrid values
                    // are only written when stringValidation accepts them, so otherwise those
                    // views keep their layout text.
                    if(cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                        row4.setVisibility(View.GONE);
                        row5.setVisibility(View.GONE);
                        row6.setVisibility(View.VISIBLE);
                        row7.setVisibility(View.VISIBLE);
                        row8.setVisibility(View.VISIBLE);
                        if(!cardDto.getChannelPartnerName().equalsIgnoreCase("")){
                            text_viewPartner1.setText(cardDto.getChannelPartnerName());
                        }else{
                            text_viewPartner1.setText(cardDto.getNewPartner());
                        }
                        if (CommonMethods.stringValidation(cardDto.getFaqName())) {
                            text_fqrValue.setText(cardDto.getFaqName());
                        }
                        if (CommonMethods.stringValidation(cardDto.getHybridName())) {
                            text_hybridValue.setText(cardDto.getHybridName());
                        }
                    }else{
                        // Other activities hide rows 6 to 8 and show crop and product. Rows 4 and
                        // 5 are not touched here, so they keep the visibility declared in the
                        // layout.
                        row6.setVisibility(View.GONE);
                        row7.setVisibility(View.GONE);
                        row8.setVisibility(View.GONE);
                        if(!cardDto.getCrop().equalsIgnoreCase("")){
                            text_viewCrop.setText(cardDto.getCrop());
                        }else{
                            text_viewCrop.setText(cardDto.getNewCrop());
                        }

                        if(!cardDto.getProduct().equalsIgnoreCase("")){
                            text_viewProduct1.setText(cardDto.getProduct());
                        }else{
                            text_viewProduct1.setText(cardDto.getNewProduct());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both submit buttons share the same click path as every other control, so the
                // host must tell them apart by view id.
                FloatingActionButton submitBT = (FloatingActionButton) layout.findViewById(R.id.submitBT);
                FloatingActionButton build_plan_submitBT = (FloatingActionButton) layout.findViewById(R.id.build_plan_submit_BT);
                submitBT.setOnClickListener(this);
                build_plan_submitBT.setOnClickListener(this);
        }

        // The tag lets views found later be matched to their position. Adding the root before
        // returning it is what isViewFromObject and destroyItem rely on.
        layout.setTag(position);
        container.addView(layout);

        return layout;
    }
    /**
     * The only click handler for the value field, the next button and both submit buttons. The
     * host receives the view itself, with its id and, for nextBT, the position tag.
     */
    @Override
    public void onClick(View v) {
        buildPlanInterface.viewCallBack(v);
    }
}
