package com.pellevel.youxiclient.bean;

import com.pellevel.youxiclient.entity.CreateTicketOrderBean;

/**
 * Reply to a VIP order, with the same fields as a ticket order reply.
 */
public class CreateUserVipOrderBean extends CreateTicketOrderBean {
}
