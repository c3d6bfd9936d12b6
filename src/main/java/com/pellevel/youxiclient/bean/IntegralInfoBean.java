package com.pellevel.youxiclient.bean;

/**
 * The user's points (userIntegral/getUserIntegral). Public fields, so fastjson fills it.
 */
public class IntegralInfoBean extends BaseResult {
    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        public int canUsePoints;

        public int getCanUsePoints() {
            return canUsePoints;
        }
    }
}
