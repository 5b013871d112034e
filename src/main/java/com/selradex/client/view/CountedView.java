package com.selradex.client.view;

import com.selradex.client.view.common.LoadingDialogView;

public interface CountedView extends LoadingDialogView {
    int getType();
    String getTypeName();
    int getStatus();
    String getStatusName();
    int getCount();
    String getCountText();
}
