/*
 * Reads the typed amount when the claim button is tapped and hands it to
 * ToWithdrawManager.getCoinsReward with a WithdrawRewardCoinsCallback bound to this dialog. The
 * dialog itself neither closes nor checks the number here.
 */
package com.to.withdraw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.to.base.common.ClickUtils;
import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;

/**
 * 领取金币弹窗: claims the number of coins typed in; on success the withdraw page's head and coins
 * parts are refreshed (WithdrawRewardCoinsCallback).
 */
public class ToWithdrawRewardCoinsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated and read only on the claim tap.
     */
    private EditText coinsEdit;

    public static void show(FragmentManager fragmentManager) {
        ToWithdrawRewardCoinsDialog dialog = new ToWithdrawRewardCoinsDialog();
        dialog.showDialog(fragmentManager);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_reward_coins;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coinsEdit = view.findViewById(R.id.et_reward_coins);
        view.findViewById(R.id.btn_reward_coins).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The claim button is the only view given this listener, yet the id is still checked
        // before acting.
        if (v.getId() == R.id.btn_reward_coins) {
            // Anything that is not a number reads as 0, which getCoinsReward refuses.
            float coins = ClickUtils.parseFloat(coinsEdit.getText().toString());
            // The callback holds this dialog so it can act on it once the claim answers; each tap
            // makes a new callback and calls getCoinsReward again.
            ToWithdrawManager.getInstance().getCoinsReward(coins, new WithdrawRewardCoinsCallback(this));
        }
    }
}
