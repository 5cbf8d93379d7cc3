/*
 * Builds the dynamic form widgets of a submission screen, fills them from saved answers, and later
 * reads them back and checks them before submission. The two addingDynamicView methods get a view
 * from the widget factory through gettingWidjetView, put a saved string into it, and make radio,
 * checkbox and rating widgets read-only when IsAddNew is false. The two dataValidation methods
 * find a field's view and its error TextView in two parallel lists and read the entered value
 * according to the widget type. They return that value, an empty string for an optional or skipped
 * field, or null after showing an error through displayError or displayErrorMinValue. For text
 * fields whose validation type is "mobileno", they also compare company ids and look the number up
 * in the local database, recording the outcome in this class's static fields and in static fields
 * of the campaign, channel and profile activities.
 */
package com.cyvelix.asd.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.ProfileCompanyIdsDAO;
import com.cyvelix.asd.dao.ProfileMobileNumbersDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ProfileMobileNumbersDTO;
import com.cyvelix.asd.dto.dynamicBuilderDto.Fields;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.widgets.Widget;
import com.cyvelix.asd.widgets.WidgetBuilderFactory;
import com.cyvelix.asd.widgets.WidgetTypes;

import java.util.ArrayList;

/**
 * Holds only static methods, so callers never create an instance; the only state kept between
 * calls is in the three public static fields below, which the validation methods overwrite each
 * time they accept a mobile number.
 */
public class WidgetSubmissionHelper {

    /**
     * mobilenumber_str is set when a ten-character mobile number is accepted because no stored
     * number equals it; mobilenumber_channel is set only by the channel validation when the
     * entered number does equal a stored one. Neither is cleared here, so each keeps the last
     * accepted number until it is overwritten.
     */
    public static String mobilenumber_str,mobilenumber_channel;
    /**
     * Starts true and is changed only by dataValidation_for_channelActivity: it is set false when
     * that method rejects a mobile number for bad length or for already existing, and true when it
     * accepts one; the campaign validation never touches it.
     */
    public static boolean mn_check = true;


    /**
     * Returns the view for one form field of the given widget type, with data shown in it when
     * CommonMethods.stringValidation accepts data. IsAddNew decides two things: whether a
     * text_view gets any text at all, and, when false, whether radio, checkbox and rating widgets
     * are made read-only so the saved answer can be viewed but not changed.
     */
    public static View addingDynamicView(AppCompatActivity activityName, WidgetTypes dataType, Bundle bundle, boolean IsAddNew, String data) {
        TextView textView = null;
        LinearLayout linearLayout = null;
        EditText editText = null;
        RadioGroup radioGroup = null;
        RatingBar ratingBar;
        // Each case casts the factory's view to the shape that widget type is built with: a bare
        // TextView for text_view, a bare EditText for datepicker, and a LinearLayout wrapping the
        // input for every other type.
        switch (dataType) {
            case text_view:
                textView = (TextView) gettingWidjetView(activityName, dataType, bundle);
                // Text is written only when IsAddNew is true: saved data when it passes
                // validation, otherwise the notMandatoryValue string resource; when IsAddNew is
                // false the view keeps whatever text the builder gave it.
                if (CommonMethods.stringValidation(data) && IsAddNew) {
                    textView.setText(data);
                } else if (IsAddNew)
                    textView.setText(activityName.getString(R.string.notMandatoryValue));

                return textView;
            case textarea:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                // The editable box inside the wrapper is found by the id edit_test, the same id
                // dataValidation uses to read it back, so the two must stay in step.
                editText = linearLayout.findViewById(R.id.edit_test);
                if(CommonMethods.stringValidation(data)){
                    editText.setText(data);
                }
                return linearLayout;
            case edittext:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                editText = linearLayout.findViewById(R.id.edit_test);
                if(CommonMethods.stringValidation(data)){
                    editText.setText(data);
                }
                return linearLayout;
            case datepicker:
                // A datepicker is returned as the EditText itself, and dataValidation casts the
                // stored view straight to EditText for this type.
                editText = (EditText) gettingWidjetView(activityName, dataType, bundle);
                if (CommonMethods.stringValidation(data)) {
                    editText.setText(data);
                }
                return editText;
            case selectbox:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                // The spinner is found by the tag "spinner", not by id, and its adapter is assumed
                // to be an ArrayAdapter of strings.
                Spinner spinner = linearLayout.findViewWithTag("spinner");
                if (CommonMethods.stringValidation(data)) {
                    // ArrayAdapter.getPosition returns -1 when data is not one of the adapter's
                    // items, and that -1 is passed on to setSelection unchanged.
                    spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(data));
                    System.out.println("valuevaluevaluevaluevaluevaluevaluevaluevaluevaluevaluevaluevaluevaluevalue : " + data);
                }
                return linearLayout;
            case radio:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                // The RadioGroup is expected as child 1 of the wrapper; dataValidation reads it
                // from the same index.
                radioGroup = (RadioGroup) linearLayout.getChildAt(1);
                if(CommonMethods.stringValidation(data)) {
                    // The button to check is looked up by the value CommonMethods.getSelectPostion
                    // computes from the option list stored in the bundle under "spinnerArray" and
                    // the saved text, so that value has to be a view id inside this group.
                    RadioButton checkedRadioButton = radioGroup.findViewById(CommonMethods.getSelectPostion(bundle.getStringArrayList("spinnerArray"), data));
                    checkedRadioButton.setChecked(true);
                }

                // When viewing rather than adding, every radio button is made unclickable so the
                // restored choice stays as loaded.
                if (!IsAddNew) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        radioGroup.getChildAt(i).setClickable(false);
                    }
                }
                return linearLayout;
            case checkbox:
                // The saved checkbox answer goes into the bundle under "checklist" before the view
                // is built, because that bundle is what the widget builder receives; for
                // checkboxes the data is not applied to the view after it is built.
                if(CommonMethods.stringValidation(data)){
                    bundle.putString("checklist", data);
                }
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                if (!IsAddNew) {
                    // Every direct child of the checkbox layout is made unclickable when IsAddNew
                    // is false, including child 0, which the validation loop never reads as a
                    // checkbox.
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View view = linearLayout.getChildAt(i);
                        view.setClickable(false);
                    }
                }
                return linearLayout;
            case rating:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                // The RatingBar is taken from child 1 of the wrapper, the same index
                // dataValidation reads.
                ratingBar = (RatingBar) linearLayout.getChildAt(1);
                if(CommonMethods.stringValidation(data)){
                    try{
                        // Saved text such as "3.5" becomes a rating of 3.5; text that is not a
                        // number throws NumberFormatException, which is printed and leaves the bar
                        // at the value the builder set.
                        ratingBar.setRating(Float.parseFloat(data));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                if (!IsAddNew) {
                    // setIsIndicator(true) keeps the bar showing the stored rating while stopping
                    // the user from changing it.
                    ratingBar.setIsIndicator(true);
                }
                return linearLayout;

            case emptySpace:
                // The empty-space widget is built with a null bundle, whatever bundle the caller
                // passed.
                linearLayout = (LinearLayout) gettingWidjetView(activityName, WidgetTypes.emptySpace, null);
                return linearLayout;
        }

        // Any widget type without a case here, image for example, gives null, so callers must
        // handle a null view.
        return null;
    }

    /**
     * Works the same way as addingDynamicView, case for case, and takes the same arguments; the
     * only difference is that the selectbox case here does not print the restored value.
     */
    public static View addingDynamicView_for_channel(AppCompatActivity activityName, WidgetTypes dataType, Bundle bundle, boolean IsAddNew, String data) {
        TextView textView = null;
        LinearLayout linearLayout = null;
        EditText editText = null;
        RadioGroup radioGroup = null;
        RatingBar ratingBar;
        switch (dataType) {
            case text_view:
                textView = (TextView) gettingWidjetView(activityName, dataType, bundle);
                if (CommonMethods.stringValidation(data) && IsAddNew) {
                    textView.setText(data);
                } else if (IsAddNew)
                    textView.setText(activityName.getString(R.string.notMandatoryValue));

                return textView;
            case textarea:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                editText = linearLayout.findViewById(R.id.edit_test);
                if(CommonMethods.stringValidation(data)){
                    editText.setText(data);
                }
                return linearLayout;
            case edittext:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                editText = linearLayout.findViewById(R.id.edit_test);
                if(CommonMethods.stringValidation(data)){
                    editText.setText(data);
                }
                return linearLayout;
            case datepicker:
                editText = (EditText) gettingWidjetView(activityName, dataType, bundle);
                if (CommonMethods.stringValidation(data)) {
                    editText.setText(data);
                }
                return editText;
            case selectbox:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                Spinner spinner = linearLayout.findViewWithTag("spinner");
                if (CommonMethods.stringValidation(data)) {
                    spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(data));
                }
                return linearLayout;
            case radio:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                radioGroup = (RadioGroup) linearLayout.getChildAt(1);
                if(CommonMethods.stringValidation(data)) {
                    RadioButton checkedRadioButton = radioGroup.findViewById(CommonMethods.getSelectPostion(bundle.getStringArrayList("spinnerArray"), data));
                    checkedRadioButton.setChecked(true);
                }

                if (!IsAddNew) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        radioGroup.getChildAt(i).setClickable(false);
                    }
                }
                return linearLayout;
            case checkbox:
                if(CommonMethods.stringValidation(data)){
                    bundle.putString("checklist", data);
                }
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                if (!IsAddNew) {
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View view = linearLayout.getChildAt(i);
                        view.setClickable(false);
                    }
                }
                return linearLayout;
            case rating:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, dataType, bundle);
                ratingBar = (RatingBar) linearLayout.getChildAt(1);
                if(CommonMethods.stringValidation(data)){
                    try{
                        ratingBar.setRating(Float.parseFloat(data));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                if (!IsAddNew) {
                    ratingBar.setIsIndicator(true);
                }
                return linearLayout;

            case emptySpace:
                linearLayout = (LinearLayout) gettingWidjetView(activityName, WidgetTypes.emptySpace, null);
                return linearLayout;
        }

        return null;
    }
    /**
     * Asks a new WidgetBuilderFactory for the builder that matches dataType and has it build the
     * view from the activity and bundle; when the factory has no builder for the type, null is
     * returned instead of a view.
     */
    public static View gettingWidjetView(AppCompatActivity activityName, WidgetTypes dataType, Bundle bundle) {
        Widget widjet = new WidgetBuilderFactory().getWidget(dataType);
        return widjet != null ? widjet.getWidget(activityName, bundle) : null;
    }

    /**
     * Reads one field's answer for the campaign screen. It returns the entered text, an empty
     * string when the field is skipped, optional, or needs no value, or null after making the
     * field's error TextView visible with a message. fLength is not read in this method.
     */
    public static String dataValidation(AppCompatActivity activity, Fields field, int fieldPosition, ArrayList<View> views, ArrayList<TextView> textViews, int remarkPosition, int imageCount, int fLength) {

        String msg = "";

        new CampaignSubmissionActivity();
        // Only fields with a non-empty data type and a required flag other than "0" are checked;
        // every other field gives an empty string without its view being looked at.
        if (field.getDataType() != null && !field.getDataType().equalsIgnoreCase("") && !field.getRequired().equalsIgnoreCase("0")) {
            WidgetTypes dataType = null;
            View linearLayout = null;
            TextView textViewError = null;
            EditText editText;
            int minValue = 0;

            try {
                // WidgetTypes.valueOf throws IllegalArgumentException for a name that matches no
                // constant; the catch below only prints it, so dataType and the looked-up views
                // keep their null starting values.
                dataType = WidgetTypes.valueOf(field.getDataType());

                System.out.println("Field Position :  "+fieldPosition);
                minValue = field.getNumberOfCharsMin();
                System.out.println("======= minValue in Widget Submission Helper ======= :  "+minValue);

                // views and textViews hold one entry per displayed field, so the form position is
                // shifted down by remarkPosition; for example fieldPosition 5 with remarkPosition
                // 2 reads entry 3 of both lists.
                linearLayout = views.get((fieldPosition - remarkPosition));
                textViewError = textViews.get((fieldPosition - remarkPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (dataType) {
                case textarea:
                    LinearLayout layout = (LinearLayout) linearLayout;
                    editText = layout.findViewById(R.id.edit_test);
                    int numberCount = 0;
                    int specialChars = 0;
                    int wsCount = 0;
                    int letter = 0;

                    msg = editText.getText().toString();
                    // Every character falls into exactly one of the four counters, so totalChar
                    // always equals msg.length(); "ab 1!" counts 2 letters, 1 space, 1 digit and 1
                    // other, giving 5.
                    char[] ch = msg.toCharArray();
                    for (int i = 0; i < msg.length(); i++) {
                        if (Character.isLetter(ch[i])) {
                            letter++;
                            System.out.println("********* letter1 ++ ********** : " + minValue);
                        } else if (Character.isDigit(ch[i])) {
                            numberCount++;
                        } else if (Character.isSpaceChar(ch[i])) {
                            wsCount++;
                        } else {
                            specialChars++;
                        }
                    }
                    int totalChar = letter + wsCount + numberCount + specialChars;
                    System.out.println("********* totalChar ********** : " + totalChar);
                    // Empty text goes to displayError, which gives null for a mandatory field and
                    // an empty string for an optional one.
                    if (!msg.equalsIgnoreCase("")) {
                        // An optional textarea returns its text before the minimum-length check,
                        // so a short optional remark is still accepted.
                        if (field.getMandatory().equalsIgnoreCase("0")) {
                            System.out.println("*********  remarks value as textarea  campaign after checking optional********** : " + msg);
                            return msg;
                        }
                        // With minValue 10, a 6-character remark fails here and
                        // displayErrorMinValue shows "Enter minimum 10 characters".
                        if (totalChar < minValue) {
                            return displayErrorMinValue(activity, field, textViewError, minValue);
                        }
                        System.out.println("*********  remarks value as textarea campaign  ********** : " + msg);
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);

                    }
                case edittext:
                    LinearLayout layout1 = (LinearLayout) linearLayout;
                    editText = layout1.findViewById(R.id.edit_test);
                    int numberCount1 = 0;
                    int specialChars1 = 0;
                    int wsCount1 = 0;
                    int letter1 = 0;

                    msg = editText.getText().toString();
                    System.out.println("********* value in WidgetSubmissionHelper ********** : " + msg);
                    char[] ch1 = msg.toCharArray();
                    for (int i = 0; i < msg.length(); i++) {
                        if (Character.isLetter(ch1[i])) {
                            letter1++;
                            System.out.println("********* letter1 ++ ********** : " + minValue);
                        } else if (Character.isDigit(ch1[i])) {
                            numberCount1++;
                        } else if (Character.isSpaceChar(ch1[i])) {
                            wsCount1++;
                        } else {
                            specialChars1++;
                        }
                    }

                    int totalChar1 = letter1 + wsCount1 + numberCount1 + specialChars1;
                    System.out.println("********* totalChar1 ********** : " + totalChar1);

                    // For a non-empty edittext the checks run in a fixed order: the mobile-number
                    // format, then the minimum length, then the company-id comparison, and only
                    // after that the database lookup of the number. Empty text goes straight to
                    // displayError.
                    if (!msg.equalsIgnoreCase("")) {
                        // validation for mobile number in campaign activity -->  EDIT text
                        if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() != 10 && !msg.contains("+91")) {
                            // This rejects a "mobileno" value only when its length is not 10 and
                            // it does not contain "+91"; for example "12345" is rejected, while a
                            // value of any length that contains "+91" continues to the next
                            // checks.
                            textViewError.setVisibility(View.VISIBLE);
                            textViewError.setText(activity.getResources().getString(R.string.enter_valid_mobilenumber));
                            // A bad mobile number sets
                            // CampaignSubmissionActivity.ProfileMobileNumberExist to true before
                            // null is returned, and this method never sets it back to false.
                            CampaignSubmissionActivity.ProfileMobileNumberExist = true;
                            return null;
                        }

                        System.out.println("********* min Value ********** : " + minValue);
                        // For an optional edittext, displayErrorMinValue returns an empty string,
                        // so text shorter than minValue is dropped rather than returned.
                        if (totalChar1 < minValue) {
                            return displayErrorMinValue(activity, field, textViewError, minValue);
                        } else {
                            if (textViewError.getVisibility() == View.VISIBLE)
                                textViewError.setVisibility(View.GONE);
                            System.out.println("value in else : " + msg);

                            new HistoryCardsDto();

                            // The company ids stored for the profile are read before the try
                            // block, so an exception thrown by this lookup is not caught by the
                            // handler below.
                            String companyId_fields = ProfileCompanyIdsDAO.getInstance().getCompanyIdsListForProfile(DatabaseContext.getDBObject(1));

                            try {
                                String LoginCompany_Fields = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                                // String.valueOf turns a null logged-in value into the text "null"
                                // so the comparison does not throw; when the two company-id
                                // strings differ, the text is returned without any mobile-number
                                // lookup.
                                if (!String.valueOf(LoginCompany_Fields).equalsIgnoreCase(companyId_fields)) {

                                    if (textViewError.getVisibility() == View.VISIBLE)
                                        textViewError.setVisibility(View.GONE);
                                    return msg;

                                } else {

                                    System.out.println("+++++++++++++++Channel Key Name in Campaign WidgetSubmissionHelper ======= : "+CampaignSubmissionActivity.activity_channel_key);

                                    // For the PROFILE channel key, a mobile number must not
                                    // already be stored; for any other key, the else branch below
                                    // requires that it is stored.
                                    if("PROFILE".equalsIgnoreCase(CampaignSubmissionActivity.activity_channel_key)){
                                        //validation for mobile numbers in campaign activity
                                        if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() == 10) {
                                            // All stored numbers are loaded only to learn whether
                                            // there are any; the duplicate test itself uses the
                                            // separate getMobileNumbersList lookup.
                                            ArrayList<ProfileMobileNumbersDTO> MobileNumbersList = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
                                            ArrayList<String> Profile_Mobile_number = new ArrayList<>();
                                            for (int i = 0; i < MobileNumbersList.size(); i++) {
                                                Profile_Mobile_number.add(MobileNumbersList.get(i).getContacted_person_phone());
                                            }
                                            // With no stored numbers at all, the number cannot be
                                            // a duplicate, so it is returned without the second
                                            // lookup.
                                            if (Profile_Mobile_number.size() > 0) {

                                                String storedMobileNumber = ProfileMobileNumbersDAO.getInstance().getMobileNumbersList(DatabaseContext.getDBObject(1), msg);
                                                // The lookup result is compared ignoring case with
                                                // the entered text; a match means the number is
                                                // already stored, so the field is highlighted and
                                                // null is returned.
                                                if (msg.equalsIgnoreCase(storedMobileNumber)) {

                                                    textViewError.setVisibility(View.VISIBLE);
                                                    textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_aleady_exists));
                                                    editText.setBackgroundResource(R.drawable.submission_empty_highlight);
                                                    return null;
                                                } else {
                                                    // An accepted new number is also kept in
                                                    // mobilenumber_str, replacing any earlier value.
                                                    mobilenumber_str = msg;
                                                    return msg;
                                                }

                                            }else {
                                                return msg;
                                            }
                                        }
                                        else {
                                            return msg;
                                        }
                                    }else {
                                        // Outside PROFILE the test is reversed: a ten-character
                                        // number is accepted only when the lookup returns the same
                                        // number, otherwise "does not exist" is shown with the red
                                        // highlight.
                                        if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() == 10) {
                                            ArrayList<ProfileMobileNumbersDTO> mobilenumbersList = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
                                            ArrayList<String> Profile_Mobile_number = new ArrayList<>();
                                            for (int i = 0; i < mobilenumbersList.size(); i++) {
                                                Profile_Mobile_number.add(mobilenumbersList.get(i).getContacted_person_phone());
                                            }
                                            if (Profile_Mobile_number.size() > 0) {
                                                String storedMobileNumber = ProfileMobileNumbersDAO.getInstance().getMobileNumbersList(DatabaseContext.getDBObject(1), msg);
                                                if (!msg.equalsIgnoreCase(storedMobileNumber)) {
                                                    textViewError.setVisibility(View.VISIBLE);
                                                    textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_does_not_exist));
                                                    editText.setBackgroundResource(R.drawable.submission_empty_highlighttt_red);
                                                    return null;
                                                } else {
                                                    return msg;
                                                }
                                            }else {
                                                // When the database holds no numbers, no entered
                                                // number can match, so the field fails with the
                                                // "does not exist" message.
                                                textViewError.setVisibility(View.VISIBLE);
                                                textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_does_not_exist));
                                                editText.setBackgroundResource(R.drawable.submission_empty_highlighttt_red);
                                                return null;
                                            }
                                        }
                                        else {
                                            return msg;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from the logged-in company lookup or the
                                // mobile-number lookups inside this try is printed and turns into
                                // null, which callers treat as a failed field.
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }
                    else{
                        return displayError(activity, field, textViewError);}
                    // after a failed lookup above, the field fails and null is returned
                case selectbox:
                    LinearLayout spinnerLayout = (LinearLayout) linearLayout;
                    // The spinner's first entry is taken to be the "Select " + label placeholder;
                    // for a label "City", choosing "Select City" counts as no answer. This check
                    // is case-sensitive.
                    Spinner spinner = spinnerLayout.findViewWithTag("spinner");
                    msg = spinner.getSelectedItem().toString();
                    System.out.println("_____ WidgetSubmiision Helper Campaign value Spinner____ : " + msg);
                    if (!msg.equalsIgnoreCase("") && !msg.equals("Select " + field.getLabel())) {
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }

                case radio:
                    LinearLayout linearRadio = (LinearLayout) linearLayout;
                    RadioGroup radioGroup = (RadioGroup) linearRadio.getChildAt(1);
                    // RadioGroup.getCheckedRadioButtonId returns -1 when nothing is checked, which
                    // is treated as no answer.
                    int getSelectedId = radioGroup.getCheckedRadioButtonId();
                    if (getSelectedId != -1) {
                        // The checked id is turned into the child index and back into the button
                        // so its label text can be read; that label, not an index, is what gets
                        // returned.
                        View radioButton = radioGroup.findViewById(getSelectedId);
                        int radioId = radioGroup.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                        msg = (String) btn.getText();
                        if (textViewError.getVisibility() == View.VISIBLE)
                            textViewError.setVisibility(View.GONE);
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }
                case datepicker:
                    // A datepicker's stored view is the EditText itself, matching the way
                    // addingDynamicView builds it.
                    EditText textViewDate = (EditText) linearLayout;
                    msg = textViewDate.getText().toString();
                    if (!msg.equalsIgnoreCase("")) {
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }
                case checkbox:
                    String checkBoxValue = "";
                    LinearLayout linearCheck = (LinearLayout) linearLayout;
                    // Child 0 is skipped, and each later checkbox is found by using its child
                    // index as its view id, so the builder must give child i the id i. With
                    // options "A", "B" and "C" where "A" and "C" are checked, the result is "A,C".
                    for (int i = 0; i < linearCheck.getChildCount(); i++) {
                        if (i != 0) {
                            CheckBox checkBox = (CheckBox) linearCheck.findViewById(i);
                            if (checkBox.isChecked()) {
                                if (checkBoxValue.equalsIgnoreCase("")) {
                                    checkBoxValue = checkBoxValue + checkBox.getText().toString();
                                } else {
                                    checkBoxValue = checkBoxValue + "," + checkBox.getText().toString();
                                }
                            }
                        }
                    }
                    // No checked box gives an empty string here, which displayError turns into
                    // null for a mandatory field.
                    if (CommonMethods.stringValidation(checkBoxValue)) {
                        return checkBoxValue;
                    } else {
                        return displayError(activity, field, textViewError);
                    }

                case rating:
                    LinearLayout ratingLayout = (LinearLayout) linearLayout;
                    RatingBar ratingBar = (RatingBar) ratingLayout.getChildAt(1);
                    float rating = ratingBar.getRating();

                    // A rating of 0 counts as unanswered; a rating of 4 is returned as the float
                    // text "4.0".
                    if (rating != 0) {
                        msg = rating + "";
                        if (textViewError.getVisibility() == View.VISIBLE)
                            textViewError.setVisibility(View.GONE);
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }

                case image:
                    // Images are only counted, never returned: with at least one image the result
                    // is an empty string, and with none a mandatory field gives null without any
                    // error text being shown.
                    if (imageCount > 0) {
                        return "";
                    } else {
                        if (field.getMandatory().equalsIgnoreCase("1"))
                            return null;
                        else
                            return "";

                    }

                case emptySpace:
                    // Spacer rows carry no value, so they always pass with an empty string.
                    return "";
            }
        }
        // Reached when the guard above skips the field or when the switch has no case for the
        // type.
        return "";
    }



    /**
     * Channel-screen version of dataValidation with the same return contract. It differs in the
     * selectbox comparison, in catching a missing error view on its own, and in the mobile-number
     * rules, which use ChannelSubmissionActivity's keys and update mn_check and
     * ProfileSubmissionActivity.MN_validation.
     */
    public static String dataValidation_for_channelActivity(AppCompatActivity activity, Fields field, int fieldPosition, ArrayList<View> views, ArrayList<TextView> textViews, int remarkPosition, int imageCount, int fLength) {

        String msg = "";

        if (field.getDataType() != null && !field.getDataType().equalsIgnoreCase("") && !field.getRequired().equalsIgnoreCase("0")) {
            WidgetTypes dataType = null;
            View linearLayout = null;
            TextView textViewError = null;
            EditText editText;
            int minValue = 0;

            try {
                dataType = WidgetTypes.valueOf(field.getDataType());

                System.out.println("Field Position :  "+fieldPosition);
                minValue = field.getNumberOfCharsMin();
                System.out.println("======= minValue in Widget Submission Helper ======= :  "+minValue);
                System.out.println("skipCount :  "+remarkPosition);
                System.out.println("fieldPosition :  "+fieldPosition);

                linearLayout = views.get((fieldPosition - remarkPosition));
                // A failed error-view lookup is caught here on its own, so the field's view is
                // kept and textViewError stays null.
                try {
                    textViewError = textViews.get((fieldPosition - remarkPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (dataType) {
                case textarea:
                    LinearLayout layout = (LinearLayout) linearLayout;
                    editText = layout.findViewById(R.id.edit_test);
                    int numberCount = 0;
                    int specialChars = 0;
                    int wsCount = 0;
                    int letter = 0;

                    msg = editText.getText().toString();
                    char[] ch = msg.toCharArray();
                    for (int i = 0; i < msg.length(); i++) {
                        if (Character.isLetter(ch[i])) {
                            letter++;
                            System.out.println("********* letter1 ++ ********** : " + minValue);
                        } else if (Character.isDigit(ch[i])) {
                            numberCount++;
                        } else if (Character.isSpaceChar(ch[i])) {
                            wsCount++;
                        } else {
                            specialChars++;
                        }
                    }
                    int totalChar = letter + wsCount + numberCount + specialChars;
                    System.out.println("********* totalChar i textarea ********** : " + totalChar);
                    System.out.println("*********  remarks value as textarea  Channel before checking********** : " + msg);
                    if (!msg.equalsIgnoreCase("")) {
                        // As on the campaign screen, an optional textarea skips the minimum-length
                        // test and returns its text.
                        if (field.getMandatory().equalsIgnoreCase("0")) {
                            System.out.println("*********  remarks value as textarea  Channel after checking optional********** : " + msg);
                            return msg;
                        }
                        if (totalChar < minValue) {
                            return displayErrorMinValue(activity, field, textViewError, minValue);
                        }
                        System.out.println("*********  remarks value as textarea  Channel after checking mandatory********** : " + msg);

                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);

                    }
                case edittext:
                    LinearLayout layout1 = (LinearLayout) linearLayout;
                    editText = layout1.findViewById(R.id.edit_test);
                    msg = editText.getText().toString();
                    char[] ch1 = msg.toCharArray();
                    int numberCount1 = 0;
                    int specialChars1 = 0;
                    int wsCount1 = 0;
                    int letter1 = 0;
                    for (int i = 0; i < msg.length(); i++) {
                        if (Character.isLetter(ch1[i])) {
                            letter1++;
                            System.out.println("********* letter1 ++ ********** : " + minValue);
                        } else if (Character.isDigit(ch1[i])) {
                            numberCount1++;
                        } else if (Character.isSpaceChar(ch1[i])) {
                            wsCount1++;
                        } else {
                            specialChars1++;
                        }
                    }

                    int totalChar1 = letter1 + wsCount1 + numberCount1 + specialChars1;
                    System.out.println("********* totalChar2 ********** : " + totalChar1);

                    if (!msg.equalsIgnoreCase("")) {
                    // Same format rule as the campaign screen: a length other than 10 without
                    // "+91" fails. The failure here is recorded by clearing mn_check.
                    if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() != 10) {
                        if (!msg.contains("+91")) {
                            textViewError.setVisibility(View.VISIBLE);
                            textViewError.setText(activity.getResources().getString(R.string.enter_valid_mobilenumber));
                            mn_check = false;
                            return null;
                        }
                    }
                    System.out.println("********* totalChar2 ********** : " + totalChar1);
                    System.out.println("********* minValue in Channel ********** : " + minValue);
                    // An optional edittext shorter than minValue gives an empty string through
                    // displayErrorMinValue, and the mobile-number checks below are not reached.
                    if (totalChar1 < minValue ) {

                            return displayErrorMinValue(activity, field, textViewError, minValue);
                    } else {
                        if (textViewError.getVisibility() == View.VISIBLE)
                            textViewError.setVisibility(View.GONE);
                        System.out.println("value in else : " + msg);

                        // As on the campaign screen, this profile company lookup sits outside the
                        // try, and differing company ids return the text without any number
                        // lookup.
                        String companyId_fields = ProfileCompanyIdsDAO.getInstance().getCompanyIdsListForProfile(DatabaseContext.getDBObject(1));

                        try {
                            String LoginCompany_Fields = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                            if (!String.valueOf(LoginCompany_Fields).equalsIgnoreCase(companyId_fields)) {

                                if (textViewError.getVisibility() == View.VISIBLE)
                                    textViewError.setVisibility(View.GONE);
                                return msg;

                            } else {
                                System.out.println("____widgetsubmission activity Name : "+ChannelSubmissionActivity.activity_name);

                                System.out.println("____widgetsubmission activity ChannelKey_Profile : "+ChannelSubmissionActivity.activity_channel_key);

                                // The duplicate check applies only when the channel key is PROFILE
                                // and the activity key value is PARTNER_VISIT, both compared
                                // ignoring case; calling "equalsIgnoreCase" on the constants keeps
                                // a null key from throwing.
                                if("PROFILE".equalsIgnoreCase(ChannelSubmissionActivity.activity_channel_key) && "PARTNER_VISIT".equalsIgnoreCase(ChannelSubmissionActivity.activity_keyvalue)){
                                    // Clearing ProfileSubmissionActivity.MN_validation here
                                    // happens on every call that reaches this branch, so a later
                                    // call that takes a different branch skips the MN_validation
                                    // duplicate check below until other code sets it true again.
                                    ProfileSubmissionActivity.MN_validation = false;
                                    if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() == 10) {
                                        ArrayList<ProfileMobileNumbersDTO> MobileNumbersArrayList = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
                                        ArrayList<String> EventEnt_contacted_MNs = new ArrayList<>();
                                        for (int i = 0; i < MobileNumbersArrayList.size(); i++) {
                                            EventEnt_contacted_MNs.add(MobileNumbersArrayList.get(i).getContacted_person_phone());
                                        }

                                        System.out.println("____MobileNumbersArrayList.size()  in channel : "+EventEnt_contacted_MNs.size());

                                        // With no stored numbers the entered number cannot be a
                                        // duplicate, so mn_check is set true and the text is
                                        // returned without a lookup.
                                        if (EventEnt_contacted_MNs.size() > 0) {

                                            String storedMobileNumber = ProfileMobileNumbersDAO.getInstance().getMobileNumbersList(DatabaseContext.getDBObject(1), msg);
                                            System.out.println("____MobileNumber_strrrr in channel : "+storedMobileNumber);
                                            // A stored number equal to the entry, ignoring case,
                                            // means a duplicate: mn_check becomes false, the field
                                            // is highlighted, and null is returned.
                                            if (msg.equalsIgnoreCase(storedMobileNumber)) {
                                                textViewError.setVisibility(View.VISIBLE);
                                                textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_aleady_exists));
                                                editText.setBackgroundResource(R.drawable.submission_empty_highlight);
                                                mn_check = false;
                                                return null;
                                            } else {
                                                // A number that is not yet stored is accepted,
                                                // mn_check is set true and the number is saved in
                                                // mobilenumber_str.
                                                mn_check=true;
                                                mobilenumber_str = msg;
                                                System.out.println("____Mobile number is not avvailable in local  in channel : "+msg);
                                                return msg;
                                            }

                                        }else {
                                            System.out.println("first  : "+msg);
                                            mn_check=true;
                                            return msg;
                                        }

                                    }
                                    // Values that are not ten-character mobile numbers pass this
                                    // branch unchanged, with mn_check set true.
                                    System.out.println("Second  : "+msg);
                                    mn_check=true;
                                    return msg;
                                }
                                else if(ProfileSubmissionActivity.MN_validation){
                                    if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() == 10) {
                                        ArrayList<ProfileMobileNumbersDTO> MobileNumbersArrayList = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
                                        ArrayList<String> EventEnt_contacted_MNs = new ArrayList<>();
                                        for (int i = 0; i < MobileNumbersArrayList.size(); i++) {
                                            EventEnt_contacted_MNs.add(MobileNumbersArrayList.get(i).getContacted_person_phone());
                                        }
                                        // A list size is never below zero, so the stored-number
                                        // lookup always runs here once the number has 10
                                        // characters, even when no numbers are stored.
                                        if (EventEnt_contacted_MNs.size() >= 0) {

                                            String storedMobileNumber = ProfileMobileNumbersDAO.getInstance().getMobileNumbersList(DatabaseContext.getDBObject(1), msg);
                                            System.out.println("____MobileNumber_strrrr in channel : "+storedMobileNumber);
                                            // On a duplicate, the same error and highlight are
                                            // shown as in the PARTNER_VISIT branch, and mn_check
                                            // is set false.
                                            if (msg.equalsIgnoreCase(storedMobileNumber)) {
                                                textViewError.setVisibility(View.VISIBLE);
                                                textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_aleady_exists));
                                                editText.setBackgroundResource(R.drawable.submission_empty_highlight);
                                                mn_check = false;
                                                return null;
                                            } else {
                                                mn_check=true;
                                                mobilenumber_str = msg;
                                                return msg;
                                            }

                                        }else {
                                            mn_check=true;
                                            mobilenumber_str = msg;
                                            return msg;
                                        }

                                    }
                                    mn_check=true;
                                    return msg;
                                }
                                else if (field.getValidationType().equalsIgnoreCase("mobileno") && msg.length() == 10) {
                                    // In every other case a ten-character mobile number must
                                    // already be stored: a match is accepted, anything else shows
                                    // "does not exist" with the red highlight.
                                    ArrayList<ProfileMobileNumbersDTO> MobileNumbersArrayList = ProfileMobileNumbersDAO.getInstance().getALLMobileNumbersList(DatabaseContext.getDBObject(1));
                                    ArrayList<String> EventEnt_contacted_MNs = new ArrayList<>();
                                    for (int i = 0; i < MobileNumbersArrayList.size(); i++) {
                                        EventEnt_contacted_MNs.add(MobileNumbersArrayList.get(i).getContacted_person_phone());
                                    }
                                    // This size test is also always true, so the existence lookup
                                    // runs even when the stored list is empty.
                                    if (EventEnt_contacted_MNs.size() >= 0) {

                                        String storedMobileNumber = ProfileMobileNumbersDAO.getInstance().getMobileNumbersList(DatabaseContext.getDBObject(1), msg);
                                        System.out.println("_________________________________value : "+msg);
                                        System.out.println("_________________________________mobilenumber_strrrr : "+storedMobileNumber);

                                        // The entered number fails unless getMobileNumbersList
                                        // returns the same text, ignoring case; on failure
                                        // mn_check becomes false.
                                        if (!msg.equalsIgnoreCase(storedMobileNumber)) {
                                            textViewError.setVisibility(View.VISIBLE);
                                            textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_does_not_exist));
                                            editText.setBackgroundResource(R.drawable.submission_empty_highlighttt_red);
                                            mn_check = false;
                                            return null;
                                        } else {
                                            System.out.println("_________________________________value : "+msg);
                                            mn_check=true;
                                            // A matching number is kept in mobilenumber_channel,
                                            // not in mobilenumber_str as in the duplicate
                                            // branches.
                                            mobilenumber_channel = msg;
                                            return msg;
                                        }

                                    }else {
                                        textViewError.setVisibility(View.VISIBLE);
                                        textViewError.setText(activity.getResources().getString(R.string.this_mobile_number_aleady_exists));
                                        editText.setBackgroundResource(R.drawable.submission_empty_highlighttt_red);
                                        return null;
                                    }

                                }
                                else {
                                    // Non-mobile text, or a mobile value whose length is not 10
                                    // but which got past the format check because it contains
                                    // "+91", ends here accepted, with mn_check set true.
                                    System.out.println("Third  : "+msg);
                                    mn_check=true;
                                    return msg;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from the logged-in company lookup or the number
                            // lookups inside this try is printed and gives null.
                            e.printStackTrace();
                            return null;
                        }
                    }
                    } else {
                        return displayError(activity, field, textViewError);

                    }
                    // after a failed lookup above, the field fails and null is returned
                case selectbox:
                    // Unlike the campaign version, the placeholder test here ignores case, so
                    // "select city" also counts as unanswered for a label "City".
                    try {
                        LinearLayout spinnerLayout = (LinearLayout) linearLayout;
                        Spinner spinner = spinnerLayout.findViewWithTag("spinner");
                        msg = spinner.getSelectedItem().toString();
                        System.out.println("_____ WidgetSubmiision Helper value Spinner____ : " + msg);
                        if (!msg.equalsIgnoreCase("") && !msg.equalsIgnoreCase("Select " + field.getLabel())) {
                            return msg;
                        } else {
                            return displayError(activity, field, textViewError);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                case radio:
                    LinearLayout linearRadio = (LinearLayout) linearLayout;
                    // The RadioGroup is read from child 1 of the wrapper, the index
                    // addingDynamicView_for_channel also uses.
                    RadioGroup radioGroup = (RadioGroup) linearRadio.getChildAt(1);
                    int getSelectedId = radioGroup.getCheckedRadioButtonId();
                    if (getSelectedId != -1) {
                        View radioButton = radioGroup.findViewById(getSelectedId);
                        int radioId = radioGroup.indexOfChild(radioButton);
                        RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                        msg = (String) btn.getText();
                        if (textViewError.getVisibility() == View.VISIBLE)
                            textViewError.setVisibility(View.GONE);
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }
                case datepicker:
                    // A datepicker is the EditText itself; empty text goes to displayError.
                    EditText textViewDate = (EditText) linearLayout;
                    msg = textViewDate.getText().toString();
                    if (!msg.equalsIgnoreCase("")) {
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }
                case checkbox:
                    String checkBoxValue = "";
                    LinearLayout linearCheck = (LinearLayout) linearLayout;
                    // Checkboxes are read from child index 1 onward, each found by using its index
                    // as its view id, and checked labels are joined with commas in child order.
                    for (int i = 0; i < linearCheck.getChildCount(); i++) {
                        if (i != 0) {
                            CheckBox checkBox = (CheckBox) linearCheck.findViewById(i);
                            if (checkBox.isChecked()) {
                                if (checkBoxValue.equalsIgnoreCase("")) {
                                    checkBoxValue = checkBoxValue + checkBox.getText().toString();
                                } else {
                                    checkBoxValue = checkBoxValue + "," + checkBox.getText().toString();
                                }
                            }
                        }
                    }
                    if (CommonMethods.stringValidation(checkBoxValue)) {
                        return checkBoxValue;
                    } else {
                        return displayError(activity, field, textViewError);
                    }

                case rating:
                    LinearLayout ratingLayout = (LinearLayout) linearLayout;
                    RatingBar ratingBar = (RatingBar) ratingLayout.getChildAt(1);
                    float rating = ratingBar.getRating();

                    // A zero rating counts as unanswered; any other value is returned as float
                    // text and a visible error is hidden.
                    if (rating != 0) {
                        msg = rating + "";
                        if (textViewError.getVisibility() == View.VISIBLE)
                            textViewError.setVisibility(View.GONE);
                        return msg;
                    } else {
                        return displayError(activity, field, textViewError);
                    }

                case image:
                    // Same rule as the campaign screen: at least one image gives an empty string,
                    // none gives null only when the field is mandatory.
                    if (imageCount > 0) {
                        return "";
                    } else {
                        if (field.getMandatory().equalsIgnoreCase("1"))
                            return null;
                        else
                            return "";

                    }

                case emptySpace:
                    return "";
            }
        }
        return "";
    }

    /**
     * Returns the result for a missing answer: a mandatory field, flag "1", shows "<label>
     * <isMandatory text>" in its error view and gives null; any other flag gives an empty string
     * and leaves the error view as it was.
     */
    private static String displayError(AppCompatActivity activity, Fields field, TextView textView) {
        if (field.getMandatory().equalsIgnoreCase("1")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(field.getLabel() + " " + activity.getString(R.string.isMandatory));
            return null;
        } else {
            return "";
        }

    }

    /**
     * Same contract as displayError for text that is too short: for a mandatory field with
     * minValue 8 it shows "Enter minimum 8 characters" and returns null, otherwise it returns an
     * empty string.
     */
    private static String displayErrorMinValue(AppCompatActivity activity, Fields field, TextView textView, int minValue) {
        if (field.getMandatory().equalsIgnoreCase("1")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Enter minimum "+minValue+" characters");
            return null;
        } else {
            return "";
        }

    }
}
