// Stand-in for the Firebase Cloud Messaging message: read from the extras the message was
// delivered with ("from", "title", "body").
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** For a topic message, "/topics/" plus the topic. */
    public String getFrom() {
        return data.getString("from");
    }

    /** The message's notification part, or null when it has none. */
    public Notification getNotification() {
        if (!data.containsKey("title") && !data.containsKey("body")) {
            return null;
        }
        return new Notification(data.getString("title"), data.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
