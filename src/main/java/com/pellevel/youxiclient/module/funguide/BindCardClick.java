package com.pellevel.youxiclient.module.funguide;

import android.view.View;

/**
 * 绑定银行卡: not offered yet, shows a coming-soon toast.
 */
class BindCardClick implements View.OnClickListener {
    final MemberFragment fragment;

    BindCardClick(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showTip();
    }
}
