/*
 * Full-screen popup that announces a lottery result. show() packs the PrizeItem into the fragment
 * arguments. onViewCreated reads it back and picks a background and content for either a real
 * prize or a miss. A tap on the root or on the receive button dismisses it.
 */
package com.to.withdraw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.common.ImageLoader;
import com.to.base.common.ScreenInfo;
import com.to.base.network2.PrizeItem;
import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;

/**
 * 抽奖-获得奖励弹窗
 */
public class ToLotteryPrizeDialog extends BaseDialogFragment implements View.OnClickListener {
  /**
   * Read from the arguments in onViewCreated; null until then.
   */
  private PrizeItem prizeConfig;
  /**
   * View references bound in onViewCreated only after the prize has been validated.
   */
  ViewGroup rootLayout;
  ImageView prizeImage;
  TextView prizeText;

  public static void show(FragmentManager fragmentManager, PrizeItem prizeConfig) {
    ToLotteryPrizeDialog dialog = new ToLotteryPrizeDialog();
    Bundle bundle = new Bundle();
    bundle.putParcelable("args_prize_config_bean", prizeConfig);
    dialog.setArguments(bundle);
    dialog.showDialog(fragmentManager);
  }

  @Override
  protected int getAnimStyle() {
    return R.style.CustomCenterDialogAnim;
  }

  @Override
  protected int getDialogHeight() {
    // Full screen: real screen height and full width.
    return ScreenInfo.realHeight;
  }

  @Override
  protected int getDialogWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.to_dialog_lottery_prize;
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments or a prize there is nothing to show, so the dialog closes itself before
    // touching any view.
    if (getArguments() == null) {
      dismiss();
      return;
    }
    prizeConfig = getArguments().getParcelable("args_prize_config_bean");
    if (prizeConfig == null) {
      dismiss();
      return;
    }
    rootLayout = view.findViewById(R.id.rl_root);
    prizeImage = view.findViewById(R.id.iv_prize_pic);
    prizeText = view.findViewById(R.id.tv_prize_content);

    int rlBgRes;
    // prizeType 2 is checked first, so a prize with prizeType 2 and awardAmountType 2 gets the
    // popup_2 background but still shows the miss image and text below.
    if (prizeConfig.getPrizeType() == 2) {
      rlBgRes = R.drawable.to_lt_img_pupup_2;
    } else if (prizeConfig.getAwardAmountType() == 2) {
      //谢谢惠顾
      rlBgRes = R.drawable.to_lt_img_popup_3;
    } else {
      rlBgRes = R.drawable.to_lt_img_popup_1;
    }
    rootLayout.setBackgroundResource(rlBgRes);
    // Tapping anywhere on the root closes the dialog, just as the receive button does.
    rootLayout.setOnClickListener(this);

    // awardAmountType 2 alone decides the content: it shows a fixed image and text; otherwise the
    // remote image and a formatted line are shown.
    if (prizeConfig.getAwardAmountType() == 2) {
      //谢谢惠顾
      prizeImage.setImageResource(R.drawable.to_lt_img_popup_miss);
      prizeText.setText(R.string.to_wd_lottery_miss);
    } else {
      new ImageLoader().loadImage(prizeImage, prizeConfig.getImageUrl());
      // Example: name "Coin" and amount 5 fill the string's two arguments as "Coin" and "5".
      prizeText.setText(getString(R.string.to_wd_lottery_prize_content,
          prizeConfig.getName(), String.valueOf(prizeConfig.getAmount())));
    }

    view.findViewById(R.id.btn_receive).setOnClickListener(this);
  }
}
