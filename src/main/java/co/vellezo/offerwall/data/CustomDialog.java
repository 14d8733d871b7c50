package co.vellezo.offerwall.data;

/** A dialog the server asks the detail screen to show instead of an error message. */
public class CustomDialog {
    private String message;
    private String positiveButton;
    private String positiveCallbackUrl;

    public String getMessage() { return message; }
    public String getPositiveButton() { return positiveButton; }
    public String getPositiveCallbackUrl() { return positiveCallbackUrl; }
}
