/*
 * Same shape as CreateTicketOrderBean, body.item.orderId as a string, with nothing added.
 */
package com.pellevel.youxiclient.entity;

public class CreateUserChargeOrderBean extends CreateTicketOrderBean {
}
