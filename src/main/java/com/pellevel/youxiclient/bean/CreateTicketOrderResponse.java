/*
 * Holds one ticket order as a tree of public fields: the response points to a Body, whose item is
 * an Order carrying ids, venue, buyer, payment and delivery data.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;

public class CreateTicketOrderResponse extends BaseToResponse implements Serializable {
	/**
	 * Java serialization checks this stream version id when reading back, so changing it stops
	 * earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = 5079007951087595464L;
	public Body body;

	public class Body implements Serializable{
		public Order item;
	}
	
	/**
	 * Order is an inner class, not a static one, so each Order needs an enclosing response and is
	 * built as response.new Order(); its numeric fields read 0 until set.
	 */
	public class Order implements Serializable{
		public String providerProductId;
		public String providerId;
		public String screeningId;
		public String sellerId;
		public String ticketId;
		public String venueId;
		public String venueName;
		public String venueCityName;
		public String venueAddress;
		public String operaId;
		public String operaTitle;
		public String operaPictureUrl;
		public String screeningShowTime;
		public String payTime;
		public int payStatus;
		public int unionOrderStatus;
		public String createdTime;
		public String orderId;
		public String recieverName;
		public String recieverPhone;
		public String recieverAddress;
		public String recieverEmail;
		public String recieverPostCode;
		public int orderStatus;
		public double totalPrice;
		public double price;
		public int purchaseCount;
		public int deliveryFee;
		public int deliveryStatus;
		public int invoiceType;
		public String invoiceTitle;
		public int deliveryType;
		public int deliveryTime;
		public String updatedTime;
		public String note;
		public String userId;
	}
}
