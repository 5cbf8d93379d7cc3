package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.CommonMethods;

/**
 * Full-screen popup shown on the dashboard after a submission: the coins it earned
 * ("activity_coins", "0" when there are none) and the message ("toastSting"). FFMainActivityNew
 * adds it over android.R.id.content with a back-stack entry, so it is embedded rather than a
 * window; a tap anywhere (or back) closes it.
 */
public class FullscreenDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fullscreen_coins_dialog, container, false);
        TextView coinsTV = (TextView) view.findViewById(R.id.coins_value_TV);
        TextView messageTV = (TextView) view.findViewById(R.id.coins_message_TV);

        Bundle arguments = getArguments();
        String coins = arguments != null ? arguments.getString("activity_coins") : null;
        String message = arguments != null ? arguments.getString("toastSting") : null;
        coinsTV.setText(CommonMethods.stringValidation(coins) ? coins : "0");
        messageTV.setText(message != null ? message : "");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return view;
    }

    /**
     * Embedded, the popup leaves by popping the transaction that added it; shown as a dialog, it
     * is dismissed.
     */
    private void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
