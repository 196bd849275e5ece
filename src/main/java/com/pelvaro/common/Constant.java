/*
 * Shared constants: two groups of integer status codes, fixed text labels and mail settings.
 */
package com.pelvaro.common;

public class Constant {

    /**
     * Several names share a value here: UNAUTHORIZED_ACCESS and UNAUTH_CODE are both 401, and
     * SERVER_ERROR and INTERNAL_SERVER_ERROR are both 500.
     */
    public interface InternalHttpCode {
        int SUCCESS_CODE = 200;
        int FAILURE_CODE = 204;
        int UNAUTHORIZED_ACCESS = 401;
        int SERVER_ERROR = 500;
        int NOT_IMPLEMENTED = 501;

        int METHOD_NOT_ALLOWED = 405;
        int BAD_REQUEST = 400;
        int INTERNAL_SERVER_ERROR = 500;
        int FORBIDDEN = 403;
        int NOT_FOUND = 404;
        int UNAUTH_CODE = 401;

    }

    /**
     * These values differ from the same names in InternalHttpCode (UNAUTH_CODE is 404 here and 401
     * there), so qualify the name with its interface.
     */
    public interface ErrorCode {
        int INVALID_CREDENTIALS = 403;
        int UNAUTH_CODE = 404;
        int UN_PROCESSED_ENTITY = 422;
        int INVALID_INPUT = 401;
        int SERVER_ERROR = 501;
    }

    /**
     * Text labels; code that matches on them depends on the exact wording and case.
     */
    public static final String HOME = "Home";

    public static final String CHARITIES = "Charities";

    public static final String GIFT_IDEAS = "Gift Ideas";

    public static final String EVENTS = "Events";

    public static final String WORSHIP = "Worship";

    public static final String ADVERTISEMENT = "Advertise";

    public static final String CONTACT = "Reach Us";

    public static final String SUBMIT_EVENT = "Submit Your Event";

    public static final String CLOSE = "Close";

    public static final String SENDER_EMAIL = "sender@mail.example";

    public static final String SENDER_PASSWORD = "YOUR_SENDER_PASSWORD";

    public static final String RECIPIENT_EMAIL = "recipient@publisher.example";
}
