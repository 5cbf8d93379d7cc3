/*
 * Binds each ProductDto of a plan card to a list row and sends purpose feedback for that plan
 * card. getView fills a cached ViewHolder with several parts: an icon picked from the item's
 * feedback status and the company_id saved in preferences, a comments line, the product name, and
 * ten label/value pairs. Each pair's label controls whether that pair is shown. reviewAPI posts a
 * plan_card_id, purpose_id and feedback body through the shared Volley queue and passes this
 * adapter as the callback. jsonObjectResponse and errorResponse then close the progress dialog
 * handed back with the result and report the outcome in a toast.
 */
package com.cyvelix.asd.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.customviews.PdTextView;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class Purpose_deatails_adapter extends ArrayAdapter<ProductDto> implements JsonResponse {

    /**
     * Holds the same list reference passed to super in the constructor, so the items getView reads
     * are the ones the ArrayAdapter counts. The initial empty list is replaced there.
     */
    private ArrayList<ProductDto> productDtoArrayList=new ArrayList<ProductDto>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Item bound by the most recent getView call; each call overwrites it, so it is not tied to
     * any one row.
     */
    ProductDto products;
    int index = 0;
    /**
     * getView appends the bound item's product id on every call, including rebinds of a row
     * already shown, so the same id can appear several times and the list only grows.
     */
    ArrayList<String> purpose_id_list=new ArrayList<>();
    /**
     * Sent as plan_card_id in every feedback request built by reviewAPI.
     */
    String plancardId;

    /**
     * rowLayoutResourceId goes only to the superclass; getView inflates purpose_details_list_item
     * itself.
     */
    public Purpose_deatails_adapter(Context context, int rowLayoutResourceId, ArrayList<ProductDto> productDtoArrayList,String plancardId) {
        super(context, rowLayoutResourceId, productDtoArrayList);
        this.context = context;
        this.plancardId = plancardId;
        this.productDtoArrayList = productDtoArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        Typeface robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.purpose_details_list_item, null);

            viewHolder.liquidationVolume = (TextView) convertView.findViewById(R.id.liquidationVolume);
            viewHolder.demandVolume = (TextView) convertView.findViewById(R.id.demandVolume);
            viewHolder.seasonProgress = (TextView) convertView.findViewById(R.id.seasonProgress);
            viewHolder.product_nameTV = (PdTextView) convertView.findViewById(R.id.productNameTV);

            viewHolder.liquidationVolumeTV = (TextView) convertView.findViewById(R.id.liquidationVolumeTV);
            viewHolder.demandVolumeTV = (TextView) convertView.findViewById(R.id.demandVolumeTV);
            viewHolder.seasonProgressTV = (TextView) convertView.findViewById(R.id.seasonProgressTV);
            viewHolder.profile_name_TV = (TextView) convertView.findViewById(R.id.profile_name_TV);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);

            viewHolder.comments_TV_purpose = (TextView) convertView.findViewById(R.id.comments_TV_purpose);

            viewHolder.field4 = (TextView) convertView.findViewById(R.id.field4);
            viewHolder.field4TV = (TextView) convertView.findViewById(R.id.field4TV);
            viewHolder.field5 = (TextView) convertView.findViewById(R.id.field5);
            viewHolder.field5TV = (TextView) convertView.findViewById(R.id.field5TV);
            viewHolder.field6 = (TextView) convertView.findViewById(R.id.field6);
            viewHolder.field6TV = (TextView) convertView.findViewById(R.id.field6TV);
            viewHolder.field7 = (TextView) convertView.findViewById(R.id.field7);
            viewHolder.field7TV = (TextView) convertView.findViewById(R.id.field7TV);
            viewHolder.field8 = (TextView) convertView.findViewById(R.id.field8);
            viewHolder.field8TV = (TextView) convertView.findViewById(R.id.field8TV);
            viewHolder.field9 = (TextView) convertView.findViewById(R.id.field9);
            viewHolder.field9TV = (TextView) convertView.findViewById(R.id.field9TV);
            viewHolder.field10 = (TextView) convertView.findViewById(R.id.field10);
            viewHolder.field10TV = (TextView) convertView.findViewById(R.id.field10TV);

            viewHolder.score_IV = (ImageView) convertView.findViewById(R.id.score_IV);

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups
            // above.
            convertView.setTag(viewHolder);

        } else {
            // A recycled row still holds the text, icon and visibility left by its previous item;
            // these are set again below for the new item.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position comes from the ListView and must lie within the list given to the constructor.
        products = productDtoArrayList.get(position);
        // Two spaces separate each volume from its unit: a volume of 120 with units kg is shown as
        // "120  kg".
        String units="  "+products.getProductUnits();

        purpose_id_list.add(String.valueOf(products.getProductId()));

        try {
            // Clearing the background first means a status outside the three handled values leaves
            // no icon, instead of the icon from the row's previous item.
            viewHolder.score_IV.setBackgroundResource(0);
            // A company_id of 217 selects the flag icons below. Any other value, including the
            // default 0, selects the like/dislike icons.
            int company_id = PreferenceConnector.readInteger(context, "company_id", 0);
            String roleID = PreferenceConnector.readString(context, "roleid", "");

                if (company_id == 217) {
                    // Only the three statuses, compared ignoring case, set an icon. Any other
                    // status leaves score_IV without an icon. A null status throws NullPointerException,
                    // which the catch swallows, and the later field sections still run.
                    if (products.getPurpose_feedback_status().equalsIgnoreCase("Star")
                            || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsup")
                            || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsdown")) {

                        String coins_name = PreferenceConnector.readString(getContext() , "coins_name","");

                        // Star maps to the green flag and Thumbsup to the blue flag. The remaining
                        // case, Thumbsdown, gets the red flag.
                        if (products.getPurpose_feedback_status().equalsIgnoreCase("Star")) {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_green_flag_icon);
                        } else if (products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsup")) {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_blue_flag_icon);
                        } else {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_red_flag_icon);
                        }

                    }
                } else {
                    if (products.getPurpose_feedback_status().equalsIgnoreCase("Star")
                            || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsup")
                            || products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsdown")) {

                        String coins_name = PreferenceConnector.readString(getContext() , "coins_name","");

                        // Same three statuses as the branch above, mapped to the like/dislike,
                        // like and dislike icons.
                        if (products.getPurpose_feedback_status().equalsIgnoreCase("Star")) {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_like_dislike_icon);
                        } else if (products.getPurpose_feedback_status().equalsIgnoreCase("Thumbsup")) {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_like_icon);
                        } else {
                            viewHolder.score_IV.setBackgroundResource(R.drawable.vector_dislike_icon);
                        }
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The comment text is shown only when the liquidation status label is valid, not when
            // the comment itself is. Otherwise it is blanked so a recycled row shows no old
            // comment.
            if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                viewHolder.comments_TV_purpose.setText(products.getComments());
            } else {
                viewHolder.comments_TV_purpose.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For each label/value pair the label decides visibility. The value is set only when it
        // passes validation; otherwise the value view is left empty.
        try {
            if (CommonMethods.stringValidation(products.getLiquidationStatusLabel())) {
                showPair(viewHolder.liquidationVolume, viewHolder.liquidationVolumeTV, products.getLiquidationStatusLabel());
                if(CommonMethods.stringValidation(products.getLiquidationVolume())) {
                    // The units suffix is added only to the liquidation and demand volumes; every
                    // other value is shown exactly as received.
                    String liquidationValue = products.getLiquidationVolume() +units;
                    viewHolder.liquidationVolumeTV.setText(liquidationValue);
                }
            }
            else{
                // GONE rather than INVISIBLE, so a pair with no label takes no room in the row.
                viewHolder.liquidationVolume.setVisibility(View.GONE);
                viewHolder.liquidationVolumeTV.setVisibility(View.GONE);
            }

            if (CommonMethods.stringValidation(products.getDemandVolumeLabel())) {
                showPair(viewHolder.demandVolume, viewHolder.demandVolumeTV, products.getDemandVolumeLabel());
                if(CommonMethods.stringValidation(products.getDemandVolume())) {
                    String demandValue = products.getDemandVolume() +units;
                    viewHolder.demandVolumeTV.setText(demandValue);
                }
            }
            else{
                viewHolder.demandVolume.setVisibility(View.GONE);
                viewHolder.demandVolumeTV.setVisibility(View.GONE);
            }
            if (CommonMethods.stringValidation(products.getSeasonProgressLabel())) {
                showPair(viewHolder.seasonProgress, viewHolder.seasonProgressTV, products.getSeasonProgressLabel());
                if(CommonMethods.stringValidation(products.getSeasonProgress())) {
                    viewHolder.seasonProgressTV.setText(products.getSeasonProgress());
                }
            }
            else{
                viewHolder.seasonProgress.setVisibility(View.GONE);
                viewHolder.seasonProgressTV.setVisibility(View.GONE);
            }
            // field4 and field5 show the target and actual values under generic field view names;
            // fields 6 to 10 use the field-numbered getters.
            if (CommonMethods.stringValidation(products.getTargetValueLabel())) {
                showPair(viewHolder.field4, viewHolder.field4TV, products.getTargetValueLabel());
                if(CommonMethods.stringValidation(products.getTargetValue())) {
                    viewHolder.field4TV.setText(products.getTargetValue());
                }
            }
            else{
                viewHolder.field4.setVisibility(View.GONE);
                viewHolder.field4TV.setVisibility(View.GONE);
            }
            // Field 5 label
            System.out.println("****_________products.getActualValueLabel() : "+products.getActualValueLabel());
            if (CommonMethods.stringValidation(products.getActualValueLabel())) {
                showPair(viewHolder.field5, viewHolder.field5TV, products.getActualValueLabel());

                System.out.println("****_________products.getActualValue() : "+products.getActualValue());
                if(CommonMethods.stringValidation(products.getActualValue())) {
                    viewHolder.field5TV.setText(products.getActualValue());
                }
            }
            else{
                viewHolder.field5.setVisibility(View.GONE);
                viewHolder.field5TV.setVisibility(View.GONE);
            }
            // Field 6 label
            System.out.println("****_________products.getField6_label() : "+products.getField6_label());
            if (CommonMethods.stringValidation(products.getField6_label())) {
                showPair(viewHolder.field6, viewHolder.field6TV, products.getField6_label());

                System.out.println("****_________products.getField6_value() : "+products.getField6_value());
                if(CommonMethods.stringValidation(products.getField6_value())) {
                    viewHolder.field6TV.setText(products.getField6_value());
                }
            }
            else{
                viewHolder.field6.setVisibility(View.GONE);
                viewHolder.field6TV.setVisibility(View.GONE);
            }
            // Field 7 label
            if (CommonMethods.stringValidation(products.getField7_label())) {
                showPair(viewHolder.field7, viewHolder.field7TV, products.getField7_label());
                if(CommonMethods.stringValidation(products.getField7_value())) {
                    viewHolder.field7TV.setText(products.getField7_value());
                }
            }
            else{
                viewHolder.field7.setVisibility(View.GONE);
                viewHolder.field7TV.setVisibility(View.GONE);
            }
            // Field 8 label
            if (CommonMethods.stringValidation(products.getField8_label())) {
                showPair(viewHolder.field8, viewHolder.field8TV, products.getField8_label());
                if(CommonMethods.stringValidation(products.getField8_value())) {
                    viewHolder.field8TV.setText(products.getField8_value());
                }
            }
            else{
                viewHolder.field8.setVisibility(View.GONE);
                viewHolder.field8TV.setVisibility(View.GONE);
            }
            // Field 9 label
            if (CommonMethods.stringValidation(products.getField9_label())) {
                showPair(viewHolder.field9, viewHolder.field9TV, products.getField9_label());
                if(CommonMethods.stringValidation(products.getField9_value())) {
                    viewHolder.field9TV.setText(products.getField9_value());
                }
            }
            else{
                viewHolder.field9.setVisibility(View.GONE);
                viewHolder.field9TV.setVisibility(View.GONE);
            }
            // Field 10 label
            if (CommonMethods.stringValidation(products.getField10_label())) {
                showPair(viewHolder.field10, viewHolder.field10TV, products.getField10_label());
                if(CommonMethods.stringValidation(products.getField10_value())) {
                    viewHolder.field10TV.setText(products.getField10_value());
                }
            }
            else{
                viewHolder.field10.setVisibility(View.GONE);
                viewHolder.field10TV.setVisibility(View.GONE);
            }

            // The name is set last, inside the same try as the pairs, so it is written only when
            // no earlier pair threw; otherwise the row keeps whatever name its view already had.
            viewHolder.product_nameTV.setText(products.getProductName());

            System.out.println("=====products.getProductId() in else :===== " + products.getProductId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even after a caught exception, in which case only the fields set
        // before it are updated.
        return convertView;
    }

    /**
     * Shows both views of a pair and blanks the value. Callers then write the value only if it
     * validates, so an invalid value leaves an empty value view rather than stale text from a
     * recycled row.
     */
    private static void showPair(TextView label, TextView value, String labelText) {
        label.setText(labelText);
        label.setVisibility(View.VISIBLE);
        value.setVisibility(View.VISIBLE);
        value.setText("");
    }

    /**
     * Caches the views of one inflated row; getView creates it once per new row and stores it as
     * that row's tag.
     */
    public static class ViewHolder {
        TextView field10,field9,field8,field7,field6,field5,field4;
        TextView field10TV,field9TV,field8TV,field7TV,field6TV,field5TV,field4TV;
        RelativeLayout relative_include;
        TextView product_nameTV,liquidationVolume,demandVolume,seasonProgress,profile_name_TV;
        TextView liquidationVolumeTV,demandVolumeTV,seasonProgressTV;
        ImageView imageView;
        TextView comments_TV_purpose;
        TextView score_TV;

        ImageView score_IV;

    }

    /**
     * going to purpose review API
     *
     * @param purposeId
     * @param feedBack
     */
    public void reviewAPI(String purposeId, String feedBack) {
        // Without a network connection only a toast is shown and no request is queued.
        if (CommonMethods.isNetworkAvailable(getContext())) {
            // The preference key is itself read from a string resource. An absent token yields an
            // empty string, which is still appended to the URL.
            String accessToken = PreferenceConnector.readString(getContext(), getContext().getResources().getString(R.string.access_token), "");
            // The access token is appended directly after the endpoint path, with nothing in
            // between.
            String url = getContext().getResources().getString(R.string.common_url)
                    + getContext().getResources().getString(R.string.activitycoins_feedbackdetails) + accessToken;

            JSONObject jsonObject = new JSONObject();
            JSONObject user_jsonObject = new JSONObject();
            // A failing put is only logged, and the request is still sent with whichever fields
            // were added before it.
            try {
                jsonObject.put("plan_card_id", plancardId);
                jsonObject.put("purpose_id", purposeId);
                jsonObject.put("feedback", feedBack);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The logged URL leaves out the access token.
            System.out.println("-----purpose_review_url----- : " + getContext().getResources().getString(R.string.common_url)
                    + getContext().getResources().getString(R.string.activitycoins_feedbackdetails));
            System.out.println("-----purpose_review_jsonobject----- : " + jsonObject);

            // This adapter is the callback, so the server's reply arrives at jsonObjectResponse or
            // errorResponse below, together with the dialog that must be dismissed.
            VolleyInstance.getInstance(getContext()).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, getContext(),
                    jsonObject, this, url, getContext().getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(getContext(), getContext().getResources().getString(R.string.connect_your_internet));
        }
    }

    /**
     * Purpose review details JSON object
     *
     * @param jsonObject
     * @param progressDialog
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog progressDialog) {
        System.out.println("*******purpose_review_response******* : " + jsonObject);
        // The dialog is dismissed whatever the reply contains; no field of the reply is checked
        // for success.
        progressDialog.dismiss();

        // optString returns an empty string when the reply has no message field, so the toast may
        // then be blank.
        CommonMethods.getToastMessage(getContext(), jsonObject.optString("message"));

    }

    /**
     * Error Object
     *
     * @param error
     * @param progressDialog
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        // On error the dialog is closed and the user is told the feedback was not saved.
        progressDialog.dismiss();
        CommonMethods.getToastMessage(getContext(), "Feedback could not be saved. Please try again.");
    }
}
