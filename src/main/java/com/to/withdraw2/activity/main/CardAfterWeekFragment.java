/*
 * Shows sign-in progress toward 15 days. It reads the day count from the session, fills the
 * sign-in text with it, and sets the progress bar to that count divided by 15, capped at full.
 * CardContentFragment shows this fragment when its reward list has no status-1 entry.
 */
package com.to.withdraw2.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.widget.ProgressView;

public class CardAfterWeekFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_fragment_withdraw2_content_after_week, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int signInDays = SessionManager.getInstance().getSignInDays();
        TextView signInDayText = view.findViewById(R.id.tv_sign_in_day);
        signInDayText.setText(getString(R.string.to_wd2_sign_in_15_days, signInDays));

        ProgressView progressView = view.findViewById(R.id.progress_view);
        // The cast to float avoids integer division: 6 days gives 6/15 = 0.4 rather than 0, while
        // 20 days takes the first branch and gives 1.0.
        if (signInDays >= 15) {
            progressView.setCurrentPercent(1.0f);
        } else {
            progressView.setCurrentPercent(((float) signInDays) / 15);
        }

        View signInButton = view.findViewById(R.id.btn_check_in);
        signInButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
