package com.selradex.client.view;

public interface MessageView {
    void setBusy(boolean busy);
    void showCaptcha(String base64Image);
    void showMessageTip(String msg);
}
