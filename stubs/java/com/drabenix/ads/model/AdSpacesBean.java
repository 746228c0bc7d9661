package com.drabenix.ads.model;

/** Stand-in for the DrabeNix ad SDK's AdSpacesBean: an ad space's buyers and the forwards tried after a failure. */
public class AdSpacesBean {
    public static class BuyerBean {
        private String appId;
        private String spaceId;

        public String getAppId() {
            return appId;
        }

        public String getSpaceId() {
            return spaceId;
        }
    }

    public static class ForwardBean {
    }
}
