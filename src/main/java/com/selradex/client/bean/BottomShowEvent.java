/*
 * Carries a single show flag, set through the constructor and read directly.
 */
package com.selradex.client.bean;

public class BottomShowEvent {
    public BottomShowEvent(boolean show){
        this.show = show;
    }
    public boolean show;
}
