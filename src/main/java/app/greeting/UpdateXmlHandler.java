/*
 * A SAX handler that turns each info element into an UpdateInfo in the updates list and each
 * keyvalue element into an entry in settings. Other elements are ignored.
 */
package app.greeting;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class UpdateXmlHandler extends DefaultHandler {

    public final ArrayList<UpdateInfo> updates = new ArrayList<UpdateInfo>();

    public final HashMap<String,String> settings = new HashMap<String,String>();

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        if (localName.equals("info")) {
            String packageName = attrs.getValue("package");
            UpdateInfo info = new UpdateInfo();
            info.packageName = packageName;
            // currentVersion is required: a missing or non-numeric value makes parseInt throw
            // NumberFormatException, which stops the parse.
            info.currentVersion = Integer.parseInt(attrs.getValue("currentVersion"));
            info.text = attrs.getValue("text");
            info.updateUrl = attrs.getValue("update");
            String notificationId = attrs.getValue("notificationId");
            if( notificationId != null )  Integer.parseInt(notificationId);

            String updateId = attrs.getValue("updateId");
            // A missing updateId defaults to 0.
            info.updateId = updateId == null ? 0 : Integer.parseInt(updateId);
            info.title = attrs.getValue("notificationTitle");
            info.positiveButton = attrs.getValue("positiveButton");
            info.negativeButton = attrs.getValue("negativeButton");
            updates.add(info);
        }

        // An info element also returns here, since it is not a keyvalue.
        if (!localName.equals("keyvalue")) return;

        String key = attrs.getValue("key");
        String value = attrs.getValue("value");
        // A repeated key overwrites the earlier value.
        settings.put(key, value);
    }

}
