package app.ads2;

import app.proto.ParamsHolder;
import model.ResponseHolder;

public final class ParsedAdParams {
    public String title;
    public Object payload;
    public Object extraC;
    public Object extraD;
    public Object extraE;

    /**
     * Every field stays null whichever mode is passed.
     */
    public ParsedAdParams(int mode) {
        if (mode != 2) {
            title = null;
            return;
        }
    }

    public ParsedAdParams(ParamsHolder params) {
        int flags = params.bitField;
        // Bit 2 marks a present title, bit 4 a present payload.
        title = (flags & 2) == 2
            ? params.introText
            : null;
        // extraC, extraD and extraE are never set by this constructor and stay null.
        payload = (flags & 4) == 4
            ? params.resultText
            : null;
    }

    /**
     * Fields the response does not report as present are set to null.
     */
    public ParsedAdParams(ResponseHolder response) {
        title = response.hasTitle() ? response.title : null;
        payload = response.hasPayload() ? response.payload : null;
    }
}
