package com.pellevel.youxiclient.bean;

import java.io.Serializable;

/**
 * A ticket order as listed by order/getTicketOrderList; the price is in cents.
 */
public class GetTicketOrderListResponse$MyOrder implements Serializable {
    public String orderId;
    public String operaTitle;
    public String venueName;
    public String screeningShowTime;
    public String recieverAddress;
    public int totalPrice;
    public int unionOrderStatus;
}
