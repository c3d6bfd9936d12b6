/*
 * Data holder for a pay-order response whose body holds a charge record with payment flags,
 * amounts, refunds and an Alipay credential. Every field is public and the classes have no logic.
 */
package com.pellevel.youxiclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CreatePingxxTicketPayOrderResponse extends BaseToResponse implements Serializable {

    /**
     * A fixed serialization version, so the runtime does not derive one from the class shape.
     */
    private static final long serialVersionUID = 5079007951087595464L;

    public Body body;


    /**
     * Body and the other nested types are inner, not static, classes, so creating one needs an
     * enclosing response instance.
     */
    public class Body {
        public Charge charge;

    }

    public class Charge {
        public boolean livemode;
        public boolean paid;
        public boolean refunded;
        public Refunds refunds;
        public Credential credential;
        public String timeSettle;
        /**
         * A String field of the charge, separate from the response's own body field.
         */
        public String body;
        public Extra extra;
        public String clientIp;
        public String description;
        public String app;
        public long amount;
        public String orderNo;
        public String amountSettle;
        public String subject;
        public String currency;
        public String timePaid;
        public String transactionNo;
        public String amountRefunded;
        public Metadata metadata;
        public String channel;
        public String timeExpire;
        public String created;
        public String object;
        public String id;
        public String failureCode;
        public String failureMsg;

    }

    public class Refunds {
        public String object;
        public String url;
        public ArrayList data;
        public String hasMore;

    }

    public class Credential {
        public String object;
        public Alipay alipay;

    }

    public class Alipay {
        public String orderInfo;
    }

    public class Metadata {

    }

    public class Extra {

    }

}
