package com.zenlanex.blindbox.event;

/**
 * Posted on RxBus when WeChat reports a paid order (PayResultActivity); PlaceOrderaActivity then
 * shows its success dialog.
 */
public class PaySuccessEvent {
}
