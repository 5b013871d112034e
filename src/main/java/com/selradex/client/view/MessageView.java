package com.selradex.client.view;

public interface MessageView {
    void setBusy(boolean busy);
    void showMessageError(String error);
    void showMessageTip(String msg);
}
