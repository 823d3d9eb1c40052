package com.galtefen.basemoudle.gdt;

/**
 * Callers override confirm; cancle is optional.
 */
public abstract class OnDialogOnclikListener {
    public abstract void confirm();

    public void cancle() {
    }
}
