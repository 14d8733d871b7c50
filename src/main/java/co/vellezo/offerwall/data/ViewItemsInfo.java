/*
 * Holds an ad's detail-screen texts and image. eventNoticeImage, titleBar, image and
 * callToActionEnabled can only be read; the others can also be set.
 */
package co.vellezo.offerwall.data;

/** The texts and image of an ad's detail screen ("view_items"). */
public class ViewItemsInfo {
    /**
     * A field stays null when its key is missing.
     */
    private String title;
    private String subtitle;
    private String callToAction;
    private String eventNotice;
    private String eventNoticeImage;
    private String noticeDetail;
    private String titleBar;
    private String image;
    /**
     * Starts true, so the call to action stays enabled when the data leaves this flag out; a
     * parsed false overrides it.
     */
    private boolean callToActionEnabled = true;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public String getEventNotice() { return eventNotice; }
    public void setEventNotice(String eventNotice) { this.eventNotice = eventNotice; }
    public String getEventNoticeImage() { return eventNoticeImage; }
    public String getNoticeDetail() { return noticeDetail; }
    public void setNoticeDetail(String noticeDetail) { this.noticeDetail = noticeDetail; }
    public String getTitleBar() { return titleBar; }
    public String getImage() { return image; }
    public boolean getCallToActionEnabled() { return callToActionEnabled; }
}
