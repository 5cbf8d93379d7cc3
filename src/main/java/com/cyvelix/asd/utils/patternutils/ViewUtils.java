/*
 * Toggles an input's look from one check: when
 * TextUtils.isValidDecimalNumberWithoutEmptyOrSDot(et) returns true, et gets the
 * submission_empty_highlight background and tv is shown; otherwise et gets the hint colour as
 * background and tv is hidden.
 */
package com.cyvelix.asd.utils.patternutils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.TextUtils;

public class ViewUtils {

    public  static  void performProductsValidation(Context context,EditText et,TextView tv){

        if(TextUtils.isValidDecimalNumberWithoutEmptyOrSDot(et)){
            et.setBackgroundResource(R.drawable.submission_empty_highlight);
            tv.setVisibility(View.VISIBLE);
        }else{
            et.setBackgroundColor(context.getResources().getColor(R.color.hint_color));
            tv.setVisibility(View.GONE);
        }
    }



}
