package com.brivovo.business.activity.user;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener
{
    final LeaveMsgIndexActivity activity;
    
    CloseClickListener3(LeaveMsgIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
