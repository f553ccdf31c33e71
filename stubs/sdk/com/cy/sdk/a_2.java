// Stand-in for the task-wall SDK's config, obfuscated as com.cy.sdk.a_2 in the app's code (its real name is
// not known), with its builder a_2.b (j debug, m web title, k media id, l navigation mode, i build).
package com.cy.sdk;

public class a_2 {
    private boolean debug;
    private String webTitle = "";
    private String mediaId = "";
    private int navigationMode;
    private String oaid = "";
    private String mediaUserId = "";

    public String getWebTitle() { return webTitle; }
    public int getNavigationMode() { return navigationMode; }
    public String getMediaId() { return mediaId; }
    public String getOaid() { return oaid; }
    public void setOaid(String oaid) { this.oaid = oaid; }
    public String getMediaUserId() { return mediaUserId; }
    public void setMediaUserId(String mediaUserId) { this.mediaUserId = mediaUserId; }

    public static class b {
        private final a_2 config = new a_2();

        public b j(boolean debug) { config.debug = debug; return this; }
        public b m(String webTitle) { config.webTitle = webTitle; return this; }
        public b k(String mediaId) { config.mediaId = mediaId; return this; }
        public b l(int navigationMode) { config.navigationMode = navigationMode; return this; }
        public a_2 i() { return config; }
    }
}
