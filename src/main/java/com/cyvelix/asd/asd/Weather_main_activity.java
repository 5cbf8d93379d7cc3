/*
 * Shows an eleven-row weather forecast screen built entirely from extras on the launching Intent.
 * onCreate binds the row views, then fills each column in turn: day labels and narratives from
 * numbered string extras, maximum and minimum temperatures from string lists with the ℉ sign
 * appended, and icons from an icon-code list. Icon codes pass through Weather_icons to become
 * drawable names, which are resolved to resource ids and loaded with Glide. Each column sits in
 * its own try block, so bad data in one column leaves the other columns filled. Both the back
 * arrow and the system back key lead to FFFeedsActivity.
 */
package com.cyvelix.asd.asd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

/**
 * Forecast detail screen; row 0 uses the unsuffixed views and rows 1 to 10 use the numbered ones,
 * so each column has eleven parallel fields.
 */
public class Weather_main_activity extends AppCompatActivity {

    /**
     * Day label per row, filled from the extras daynext0 to daynext10 in the same order.
     */
    TextView dayOfWeek,dayOfWeek1,dayOfWeek2,dayOfWeek3,dayOfWeek4, dayOfWeek5,dayOfWeek6,dayOfWeek7,dayOfWeek8,dayOfWeek9,dayOfWeek10;
    /**
     * Narrative text per row, filled from the extras narrative0 to narrative10.
     */
    TextView weatherType,weatherType1,weatherType2,weatherType3,weatherType4, weatherType5,weatherType6,weatherType7,weatherType8,weatherType9,weatherType10;
    /**
     * Maximum temperature per row, taken from the temperatureMax list by the same index as the
     * suffix.
     */
    TextView tempMax,tempMax1,tempMax2,tempMax3,tempMax4, tempMax5,tempMax6,tempMax7,tempMax8,tempMax9,tempMax10;
    /**
     * Minimum temperature per row, taken from the temperatureMin list by the same index as the
     * suffix.
     */
    TextView tempMin,tempMin1,tempMin2,tempMin3,tempMin4, tempMin5,tempMin6,tempMin7,tempMin8,tempMin9,tempMin10;
    CardView cardview_8, cardview_9,cardview_10;
    /**
     * Icon views are numbered from 1, so weather_iconK shows icon-code entry 2*(K-1), from entry 0
     * for weather_icon1 to entry 20 for weather_icon11.
     */
    ImageView weather_icon1, weather_icon2,weather_icon3,weather_icon4, weather_icon5, weather_icon6,weather_icon7,
            weather_icon8,weather_icon9,weather_icon10,weather_icon11;
    ArrayList<String> iconCode_arr;
    /**
     * Holds the drawable name from the latest Weather_icons call; each call resets it, so no name
     * carries over from an earlier code.
     */
    String icon = "";
    ImageView back_arrow;


    /**
     * Starts as an empty list so that, with no extras, the first get in the maximum-temperature
     * block throws and is caught instead of running on a null reference.
     */
    ArrayList<String> temperatureMax_arr = new ArrayList<>();
    /**
     * Builds the whole screen in one pass; nothing is refreshed later, so the Intent extras must
     * already hold every value when this activity starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; without it each lookup
        // would return null and the first setText would throw.
        setContentView(R.layout.weather_deatils_page);

        dayOfWeek = (TextView) findViewById(R.id.dayOfWeek); dayOfWeek1 = (TextView) findViewById(R.id.dayOfWeek1); dayOfWeek2 = (TextView) findViewById(R.id.dayOfWeek2);
        dayOfWeek3 = (TextView) findViewById(R.id.dayOfWeek3); dayOfWeek4 = (TextView) findViewById(R.id.dayOfWeek4); dayOfWeek5 = (TextView) findViewById(R.id.dayOfWeek5);
        dayOfWeek6 = (TextView) findViewById(R.id.dayOfWeek6); dayOfWeek7 = (TextView) findViewById(R.id.dayOfWeek7); dayOfWeek8 = (TextView) findViewById(R.id.dayOfWeek8);
        dayOfWeek9 = (TextView) findViewById(R.id.dayOfWeek9); dayOfWeek10 = (TextView) findViewById(R.id.dayOfWeek10);

        weatherType = (TextView) findViewById(R.id.weatherType); weatherType1 = (TextView) findViewById(R.id.weatherType1); weatherType2 = (TextView) findViewById(R.id.weatherType2);
        weatherType3 = (TextView) findViewById(R.id.weatherType3); weatherType4 = (TextView) findViewById(R.id.weatherType4); weatherType5 = (TextView) findViewById(R.id.weatherType5);
        weatherType6 = (TextView) findViewById(R.id.weatherType6); weatherType7 = (TextView) findViewById(R.id.weatherType7); weatherType8 = (TextView) findViewById(R.id.weatherType8);
        weatherType9 = (TextView) findViewById(R.id.weatherType9); weatherType10 = (TextView) findViewById(R.id.weatherType10);

        tempMax = (TextView) findViewById(R.id.tempMax); tempMax1 = (TextView) findViewById(R.id.tempMax1); tempMax2 = (TextView) findViewById(R.id.tempMax2);
        tempMax3 = (TextView) findViewById(R.id.tempMax3); tempMax4 = (TextView) findViewById(R.id.tempMax4); tempMax5 = (TextView) findViewById(R.id.tempMax5);
        tempMax6 = (TextView) findViewById(R.id.tempMax6); tempMax7 = (TextView) findViewById(R.id.tempMax7); tempMax8 = (TextView) findViewById(R.id.tempMax8);
        tempMax9 = (TextView) findViewById(R.id.tempMax9); tempMax10 = (TextView) findViewById(R.id.tempMax10);

        tempMin = (TextView) findViewById(R.id.tempMin); tempMin1 = (TextView) findViewById(R.id.tempMin1); tempMin2 = (TextView) findViewById(R.id.tempMin2);
        tempMin3 = (TextView) findViewById(R.id.tempMin3); tempMin4 = (TextView) findViewById(R.id.tempMin4); tempMin5 = (TextView) findViewById(R.id.tempMin5);
        tempMin6 = (TextView) findViewById(R.id.tempMin6); tempMin7 = (TextView) findViewById(R.id.tempMin7); tempMin8 = (TextView) findViewById(R.id.tempMin8);
        tempMin9 = (TextView) findViewById(R.id.tempMin9); tempMin10 = (TextView) findViewById(R.id.tempMin10);

        cardview_8 = (CardView) findViewById(R.id.cardview_8); cardview_9 = (CardView) findViewById(R.id.cardview_9); cardview_10 = (CardView) findViewById(R.id.cardview_10);

        weather_icon1 = (ImageView) findViewById(R.id.weather_icon1); weather_icon2 = (ImageView) findViewById(R.id.weather_icon2);
        weather_icon3 = (ImageView) findViewById(R.id.weather_icon3); weather_icon4 = (ImageView) findViewById(R.id.weather_icon4);
        weather_icon5 = (ImageView) findViewById(R.id.weather_icon5); weather_icon6 = (ImageView) findViewById(R.id.weather_icon6);
        weather_icon7 = (ImageView) findViewById(R.id.weather_icon7); weather_icon8 = (ImageView) findViewById(R.id.weather_icon8);
        weather_icon9 = (ImageView) findViewById(R.id.weather_icon9); weather_icon10 = (ImageView) findViewById(R.id.weather_icon10);
        weather_icon11 = (ImageView) findViewById(R.id.weather_icon11);

        back_arrow = (ImageView) findViewById(R.id.back_arrow);

        // The arrow starts the feed screen with a plain Intent and no flags, so this activity
        // stays on the back stack below it, unlike the system back path in onBackPressed.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent agro_news = new Intent(Weather_main_activity.this, FFFeedsActivity.class);
                startActivity(agro_news);
            }
        });

        // Day labels and narratives arrive as separate numbered string extras, while temperatures
        // and icon codes arrive as lists inside the same extras Bundle.
        Intent intent = getIntent();
        String language_type = intent.getStringExtra("languagecodes");
        // A missing key yields null here, and that null is passed straight to the matching day
        // label below.
        String daynext0 = intent.getStringExtra("daynext0");
        String daynext1 = intent.getStringExtra("daynext1");
        String daynext2 = intent.getStringExtra("daynext2");
        String daynext3 = intent.getStringExtra("daynext3");
        String daynext4 = intent.getStringExtra("daynext4");
        String daynext5 = intent.getStringExtra("daynext5");
        String daynext6 = intent.getStringExtra("daynext6");
        String daynext7 = intent.getStringExtra("daynext7");
        String daynext8 = intent.getStringExtra("daynext8");
        String daynext9 = intent.getStringExtra("daynext9");
        String daynext10 = intent.getStringExtra("daynext10");

        // narrativeN feeds weatherType for row N; for row 0 the value goes to weatherType0 because
        // the names weatherType1 to weatherType10 are already taken by the view fields.
        String weatherType0 = intent.getStringExtra("narrative0");
        String weatherType1_new = intent.getStringExtra("narrative1");
        String weatherType2_new = intent.getStringExtra("narrative2");
        String weatherType3_new = intent.getStringExtra("narrative3");
        String weatherType4_new = intent.getStringExtra("narrative4");
        String weatherType5_new = intent.getStringExtra("narrative5");
        String weatherType6_new = intent.getStringExtra("narrative6");
        String weatherType7_new = intent.getStringExtra("narrative7");
        String weatherType8_new = intent.getStringExtra("narrative8");
        String weatherType9_new = intent.getStringExtra("narrative9");
        String weatherType10_new = intent.getStringExtra("narrative10");


        // A null Bundle leaves temperatureMax_arr as its empty initial list; a Bundle without this
        // key replaces it with null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            temperatureMax_arr= extras.getStringArrayList("temperatureMax");
        }

        // Any exception in this block, whether from a null list, a list with fewer than 11
        // entries, or the validation call, stops the remaining rows; rows set before the failure
        // keep their text.
        try{
            // This log reads entry 0 before any row is set, so an empty or null list skips the
            // whole maximum column.
            System.out.println("____temperatureMax_arr.get(0)____" + temperatureMax_arr.get(0));

            // String.valueOf turns a null entry into the text "null" before
            // CommonMethods.stringValidation sees it, so the check always gets a non-null String.
            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(0)))){
                tempMax.setText(String.valueOf(temperatureMax_arr.get(0))+"\u2109");
            }
            else{
                // An entry that fails validation is shown as 0℉ instead of being left blank.
                tempMax.setText("0"+"\u2109");
            }
            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(1)))){
                tempMax1.setText(String.valueOf(temperatureMax_arr.get(1))+"\u2109");
            }
            else{
                tempMax1.setText("0"+"\u2109");
            }
            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(2)))){
                tempMax2.setText(String.valueOf(temperatureMax_arr.get(2))+"\u2109");
            }
            else{
                tempMax2.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(3)))){
                tempMax3.setText(String.valueOf(temperatureMax_arr.get(3))+"\u2109");
            }

            else{
                tempMax3.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(4)))){
                tempMax4.setText(String.valueOf(temperatureMax_arr.get(4))+"\u2109");
            }
            else{
                tempMax4.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(5)))){
                tempMax5.setText(String.valueOf(temperatureMax_arr.get(5))+"\u2109");
            }
            else{
                tempMax5.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(6)))){
                tempMax6.setText(String.valueOf(temperatureMax_arr.get(6))+"\u2109");
            }
            else{
                tempMax6.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(7)))){
                tempMax7.setText(String.valueOf(temperatureMax_arr.get(7))+"\u2109");
            }
            else{
                tempMax7.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(8)))){
                tempMax8.setText(String.valueOf(temperatureMax_arr.get(8))+"\u2109");
            }
            else{
                tempMax8.setText("0"+"\u2109");
            }

            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(9)))){
                tempMax9.setText(String.valueOf(temperatureMax_arr.get(9))+"\u2109");
            }
            else{
                tempMax9.setText("0"+"\u2109");
            }

            // Entry 10 is the last one read, so a list of exactly 11 entries fills every row;
            // extra entries are ignored.
            if (CommonMethods.stringValidation(String.valueOf(temperatureMax_arr.get(10)))){
                tempMax10.setText(String.valueOf(temperatureMax_arr.get(10))+"\u2109");
            }
            else{
                tempMax10.setText("0"+"\u2109");
            }
            System.out.println("____temperatureMax0____" + (String.valueOf(temperatureMax_arr.get(0)) + "\u2109"));
        }catch (Exception e){
            e.printStackTrace();
        }

        ArrayList<String> dayOfWeek_arr = new ArrayList<>();
        if (extras != null) {
            dayOfWeek_arr = extras.getStringArrayList("dayOfWeek");
        }

        // setText on these views needs no list index, so this block only fails if a view lookup
        // above returned null.
        try {
            dayOfWeek.setText(daynext0);
            dayOfWeek1.setText(daynext1);
            dayOfWeek2.setText(daynext2);

            dayOfWeek3.setText(daynext3);
            dayOfWeek4.setText(daynext4);

            dayOfWeek5.setText(daynext5);
            dayOfWeek6.setText(daynext6);
            dayOfWeek7.setText(daynext7);
            dayOfWeek8.setText(daynext8);
            dayOfWeek9.setText(daynext9);
            dayOfWeek10.setText(daynext10);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String getweatherType = intent.getStringExtra("narrative");
        System.out.println("___narrative___"+getweatherType);

        try{
            ArrayList<String> getweatherType_arr = new ArrayList<>();
            if (extras != null) {
                getweatherType_arr = extras.getStringArrayList("narrative");
            }
            // Rows 0 to 10 take narrative0 to narrative10 in order; a missing extra reaches
            // setText as null.
            weatherType.setText(weatherType0);
            weatherType1.setText(weatherType1_new);
            weatherType2.setText(weatherType2_new);

            weatherType3.setText(weatherType3_new);
            weatherType4.setText(weatherType4_new);

            weatherType5.setText(weatherType5_new);
            weatherType6.setText(weatherType6_new);
            weatherType7.setText(weatherType7_new);
            weatherType8.setText(weatherType8_new);
            weatherType9.setText(weatherType9_new);
            weatherType10.setText(weatherType10_new);

        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Reset to a fresh list for each call; as with the maximum list, a null Bundle leaves
            // it empty and a missing key makes it null, and either case ends in the catch below.
            ArrayList<String> temperatureMin_arr = new ArrayList<>();
            if (extras != null) {
                temperatureMin_arr = extras.getStringArrayList("temperatureMin");
            }

            // Unlike the maximum column, entries here go straight to the view without validation;
            // string concatenation turns a null entry into the text "null" followed by ℉.
            tempMin.setText(temperatureMin_arr.get(0)+"\u2109");
            tempMin1.setText(temperatureMin_arr.get(1)+"\u2109");
            tempMin2.setText(temperatureMin_arr.get(2)+"\u2109");
            tempMin3.setText(temperatureMin_arr.get(3)+"\u2109");
            tempMin4.setText(temperatureMin_arr.get(4)+"\u2109");
            tempMin5.setText(temperatureMin_arr.get(5)+"\u2109");
            tempMin6.setText(temperatureMin_arr.get(6)+"\u2109");
            tempMin7.setText(temperatureMin_arr.get(7)+"\u2109");
            tempMin8.setText(temperatureMin_arr.get(8)+"\u2109");
            tempMin9.setText(temperatureMin_arr.get(9)+"\u2109");
            // Reading entry 10 means fewer than 11 entries stops the column at the first missing
            // index, leaving later rows empty.
            tempMin10.setText(temperatureMin_arr.get(10)+"\u2109");

        }catch (Exception e){
            e.printStackTrace();
        }

        String iconCodeintent = intent.getStringExtra("iconCode");
        System.out.println("iconCode"+iconCodeintent);
        try {
            // The icon list is indexed at even positions only, so 21 entries are needed to fill
            // all 11 icons; for example weather_icon6 reads entry 10.
            ArrayList<String> jsonArray = new ArrayList<>();
            if (extras != null) {
                jsonArray = extras.getStringArrayList("iconCode");
            }
            try {
                // String.valueOf maps a null entry to "null", so a null code is skipped here
                // without reaching parseInt.
                if (!String.valueOf(jsonArray.get(0)).equals("null")) {
                    System.out.println("____iconcode_jsonArray.get(0)__" + jsonArray.get(0));
                    // A code that is not a whole number makes parseInt throw, which skips only
                    // this icon because of its own catch.
                    String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(0))));
                    System.out.println("____zero_icon__" + Weather_icons);
                    // The fully qualified form package:drawable/name lets getIdentifier resolve
                    // without separate type and package arguments; a name with no matching
                    // drawable gives 0.
                    int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                    // centerCrop scales the drawable to fill the ImageView and trims whatever
                    // overflows.
                    Glide.with(Weather_main_activity.this)
                            .load(Weather_iconID)
                            .centerCrop()
                            .into(weather_icon1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing third entry ends the icon loading here
            System.out.println("____iconcode_jsonArray.get(2)__"+jsonArray.get(2));
            try{
                // Unlike entry 0, this entry has no "null" check; a null entry becomes the text
                // "null", parseInt throws, and the catch below skips just weather_icon2.
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(2))));
                System.out.println("____one_icon__"+Weather_icons);
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon2);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // Same steps as the other icons: parse the code at entry 4, map it to a drawable
                // name, resolve the id and load it into weather_icon3.
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(4))));
                System.out.println("____iconcode_jsonArray.get(4)__"+jsonArray.get(4));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon3);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // Entry 6 feeds weather_icon4, keeping the two-entries-per-icon spacing of the
                // other blocks.
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(6))));
                System.out.println("____iconcode_jsonArray.get(8)__"+jsonArray.get(6));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon4);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // Entry 8 feeds weather_icon5; each remaining icon follows the same pattern, up to
                // entry 20 for weather_icon11.
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(8))));
                System.out.println("____iconcode_jsonArray.get(8)__"+jsonArray.get(8));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon5);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(10))));
                System.out.println("____iconcode_jsonArray.get(10)__"+jsonArray.get(10));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon6);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(12))));
                System.out.println("____iconcode_jsonArray.get(12)__"+jsonArray.get(12));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon7);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(14))));
                System.out.println("____iconcode_jsonArray.get(14)__"+jsonArray.get(14));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon8);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(16))));
                System.out.println("____iconcode_jsonArray.get(16)__"+jsonArray.get(16));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon9);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(18))));
                System.out.println("____iconcode_jsonArray.get(18)__"+jsonArray.get(18));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon10);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                // Entry 20 is the highest index read, feeding the last icon view.
                String Weather_icons = Weather_icons(Integer.parseInt(String.valueOf(jsonArray.get(20))));
                System.out.println("____iconcode_jsonArray.get(20)__"+jsonArray.get(20));
                int Weather_iconID = Weather_main_activity.this.getResources().getIdentifier("com.cyvelix.asd:drawable/"+Weather_icons, null, null);
                Glide.with(Weather_main_activity.this)
                        .load(Weather_iconID)
                        .centerCrop()
                        .into(weather_icon11);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Maps a numeric icon code to a drawable resource name; codes 0 to 48 each have a case, for
     * example 32 gives "thirty_two", which onCreate then resolves to the drawable of that name.
     */
    public String Weather_icons(int Weather_icon) {
        // Resetting first means any code without a case, such as a negative number or 49, returns
        // the empty string instead of the previous call's name.
        icon = "";
        // The names switch between joined words like "twentyone" and underscored ones like
        // "twenty_three", so each string must match its drawable file name exactly as written.
        switch (Weather_icon) {
            case 0:
                icon = "zero";
                break;
            case 1:
                icon = "one";
                break;
            case 2:
                icon = "two";
                break;
            case 3:
                icon = "three";
                break;
            case 4:
                icon = "four";
                break;
            case 5:
                icon = "five";
                break;
            case 6:
                icon = "six";
                break;
            case 7:
                icon = "seven";
                break;
            case 8:
                icon = "eight";
                break;
            case 9:
                icon = "nine";
                break;
            case 10:
                icon = "ten";
                break;
            case 11:
                icon = "eleven";
                break;
            case 12:
                icon = "twelve";
                break;
            case 13:
                icon = "thirteen";
                break;
            case 14:
                icon = "fourteen";
                break;
            case 15:
                icon = "fifteen";
                break;
            case 16:
                icon = "sixteen";
                break;
            case 17:
                icon = "seventeen";
                break;
            case 18:
                icon = "eighteen";
                break;
            case 19:
                icon = "nineteen";
                break;
            case 20:
                icon = "twenty";
                break;
            case 21:
                icon = "twentyone";
                break;
            case 22:
                icon = "twentytwo";
                break;
            case 23:
                icon = "twenty_three";
                break;
            case 24:
                icon = "twenty_four";
                break;
            case 25:
                icon = "twenty_five";
                break;
            case 26:
                icon = "twenty_six";
                break;
            case 27:
                icon = "twenty_seven";
                break;
            case 28:
                icon = "twenty_eight";
                break;
            case 29:
                icon = "twenty_eight";
                break;
            case 30:
                icon = "thirty";
                break;
            case 31:
                icon = "thirty_one";
                break;
            case 32:
                icon = "thirty_two";
                break;
            case 33:
                icon = "thirty_three";
                break;
            case 34:
                icon = "thirty_four";
                break;
            case 35:
                icon = "thirty_five";
                break;
            case 36:
                icon = "thirty_six";
                break;
            case 37:
                icon = "thirty_seven";
                break;
            case 38:
                icon = "thirty_eight";
                break;
            case 39:
                icon = "thirty_nine";
                break;
            case 40:
                icon = "fourty";
                break;
            case 41:
                icon = "fourty_one";
                break;
            case 42:
                icon = "fourty_two";
                break;
            case 43:
                icon = "fourty_three";
                break;
            case 44:
                icon = "fourty_four";
                break;
            case 45:
                icon = "fourty_five";
                break;
            case 46:
                icon = "fourty_six";
                break;
            case 47:
                icon = "fourty_seven";
                break;
            case 48:
                // Code 48 maps to the drawable named "na" rather than to a spelled-out number.
                icon = "na";
                break;
        }
        System.out.println("======icon===== : "+ icon);
        // The returned String is the same value now held in the icon field.
        return icon;
    }

    /**
     * Leaves this screen and reopens the feed as the only activity in a fresh task.
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before the new Intent is started.
        super.onBackPressed();

        Intent act_back = new Intent(Weather_main_activity.this, FFFeedsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
        // combined, they clear every activity in the task before FFFeedsActivity starts, so back
        // from the feed will not return here.
        act_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(act_back);
        // finish is called as well as the earlier super.onBackPressed, so this activity closes
        // whichever path finishes it first.
        finish();
    }


}
