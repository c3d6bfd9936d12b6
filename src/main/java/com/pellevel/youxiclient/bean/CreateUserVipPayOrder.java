/*
 * Models a payment charge in three nested levels: the response holds a BodyEntity, whose only
 * field is a ChargeEntity, which points in turn to credential, extra, metadata and refunds
 * sub-objects. Each level is a plain holder with one getter and setter per field and no logic.
 * Fields typed Object accept any value, so readers must check the runtime type before use. Boolean
 * flags start false and every other reference starts null.
 */
package com.pellevel.youxiclient.bean;

import java.util.List;

public class CreateUserVipPayOrder extends BaseResponse {
    /**
     * This is null until setBody runs, so getBody().getCharge() needs a null check at both levels.
     */
    private BodyEntity body;


    public BodyEntity getBody() {
        return body;
    }

    public void setBody(BodyEntity body) {
        this.body = body;
    }

    public static class BodyEntity {
        private ChargeEntity charge;

        public ChargeEntity getCharge() {
            return charge;
        }

        public void setCharge(ChargeEntity charge) {
            this.charge = charge;
        }

        /**
         * A ChargeEntity holds one charge: amount, currency, channel and created are text, the
         * time and failure fields are Object, and paid, refunded and livemode are primitive
         * booleans.
         */
        public static class ChargeEntity {
            /**
             * The amount is a String, so arithmetic needs a parse first; amountRefunded and
             * amountSettle beside it are Object and may hold a number, a string or null, whichever
             * was stored.
             */
            private String amount;
            private Object amountRefunded;
            private Object amountSettle;
            private String app;
            /**
             * This is a plain text field of the charge, separate from the outer body reference
             * despite the shared name.
             */
            private String body;
            private String channel;
            private Object clientIp;
            private String created;
            private CredentialEntity credential;
            private String currency;
            private Object description;
            private ExtraEntity extra;
            private Object failureCode;
            private Object failureMsg;
            private String id;
            /**
             * As a primitive, this flag reads false rather than null when nothing was stored, and
             * the same holds for paid and refunded.
             */
            private boolean livemode;
            private MetadataEntity metadata;
            private String object;
            private Object orderNo;
            /**
             * This stays false until setPaid(true) is called, so isPaid alone cannot tell "not
             * paid" apart from "never set".
             */
            private boolean paid;
            private boolean refunded;
            private RefundsEntity refunds;
            private String subject;
            private Object timeExpire;
            private Object timePaid;
            private Object timeSettle;
            /**
             * Because this is an Object, a caller who wants text must test it with instanceof or
             * call toString, guarding against null first.
             */
            private Object transactionNo;

            public String getAmount() {
                return amount;
            }

            public Object getAmountRefunded() {
                return amountRefunded;
            }

            public Object getAmountSettle() {
                return amountSettle;
            }

            public String getApp() {
                return app;
            }

            public String getBody() {
                return body;
            }

            public String getChannel() {
                return channel;
            }

            public Object getClientIp() {
                return clientIp;
            }

            public String getCreated() {
                return created;
            }

            public CredentialEntity getCredential() {
                return credential;
            }

            public String getCurrency() {
                return currency;
            }

            public Object getDescription() {
                return description;
            }

            public ExtraEntity getExtra() {
                return extra;
            }

            public Object getFailureCode() {
                return failureCode;
            }

            public Object getFailureMsg() {
                return failureMsg;
            }

            public String getId() {
                return id;
            }

            /**
             * The boolean getters use the is prefix, following the JavaBean convention for
             * primitive booleans.
             */
            public boolean isLivemode() {
                return livemode;
            }

            public MetadataEntity getMetadata() {
                return metadata;
            }

            public String getObject() {
                return object;
            }

            public Object getOrderNo() {
                return orderNo;
            }

            public boolean isPaid() {
                return paid;
            }

            public boolean isRefunded() {
                return refunded;
            }

            public RefundsEntity getRefunds() {
                return refunds;
            }

            public String getSubject() {
                return subject;
            }

            public Object getTimeExpire() {
                return timeExpire;
            }

            public Object getTimePaid() {
                return timePaid;
            }

            public Object getTimeSettle() {
                return timeSettle;
            }

            public Object getTransactionNo() {
                return transactionNo;
            }

            /**
             * The text is stored unchanged, with no check on its format or sign.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmountRefunded(Object amountRefunded) {
                this.amountRefunded = amountRefunded;
            }

            public void setAmountSettle(Object amountSettle) {
                this.amountSettle = amountSettle;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setClientIp(Object clientIp) {
                this.clientIp = clientIp;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setCredential(CredentialEntity credential) {
                this.credential = credential;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public void setExtra(ExtraEntity extra) {
                this.extra = extra;
            }

            public void setFailureCode(Object failureCode) {
                this.failureCode = failureCode;
            }

            public void setFailureMsg(Object failureMsg) {
                this.failureMsg = failureMsg;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLivemode(boolean livemode) {
                this.livemode = livemode;
            }

            public void setMetadata(MetadataEntity metadata) {
                this.metadata = metadata;
            }

            public void setObject(String object) {
                this.object = object;
            }

            public void setOrderNo(Object orderNo) {
                this.orderNo = orderNo;
            }

            public void setPaid(boolean paid) {
                this.paid = paid;
            }

            public void setRefunded(boolean refunded) {
                this.refunded = refunded;
            }

            /**
             * This replaces the whole refunds holder, and passing null clears it.
             */
            public void setRefunds(RefundsEntity refunds) {
                this.refunds = refunds;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTimeExpire(Object timeExpire) {
                this.timeExpire = timeExpire;
            }

            public void setTimePaid(Object timePaid) {
                this.timePaid = timePaid;
            }

            public void setTimeSettle(Object timeSettle) {
                this.timeSettle = timeSettle;
            }

            public void setTransactionNo(Object transactionNo) {
                this.transactionNo = transactionNo;
            }

            /**
             * A credential holds one nested entity and nothing else; because that entity declares
             * no fields, a credential carries no readable data beyond whether it is null.
             */
            public static class CredentialEntity {
                private AlipayEntity alipay;

                public AlipayEntity getAlipay() {
                    return alipay;
                }

                public void setAlipay(AlipayEntity alipay) {
                    this.alipay = alipay;
                }

                /**
                 * This class declares no fields, so it cannot keep any values meant for it.
                 */
                public static class AlipayEntity {
                }
            }

            /**
             * This is an empty holder, so an instance only signals presence and has no content to
             * read.
             */
            public static class ExtraEntity {
            }

            /**
             * Like ExtraEntity, this has no fields and no accessors.
             */
            public static class MetadataEntity {
            }

            /**
             * Describes the charge's refund list: data holds the entries, hasMore is untyped, and
             * object and url are text.
             */
            public static class RefundsEntity {
                /**
                 * The list uses a wildcard type, so its elements read back as Object and setData
                 * accepts a list of any element type.
                 */
                private List<?> data;
                /**
                 * Because hasMore is an Object rather than a boolean, it may be null or of any
                 * type, so check it before casting.
                 */
                private Object hasMore;
                private String object;
                private String url;

                /**
                 * This returns the stored list reference itself, so changes made through it show
                 * up in every later getData call.
                 */
                public List<?> getData() {
                    return data;
                }

                public Object getHasMore() {
                    return hasMore;
                }

                public String getObject() {
                    return object;
                }

                public String getUrl() {
                    return url;
                }

                public void setData(List<?> data) {
                    this.data = data;
                }

                public void setHasMore(Object hasMore) {
                    this.hasMore = hasMore;
                }

                public void setObject(String object) {
                    this.object = object;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }
        }
    }
}
