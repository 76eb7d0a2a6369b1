/*
 * Feeds RemoteMessage data maps straight into NewsMessagingService.onMessageReceived and inspects
 * the notification posted under id 0. It renders that notification's collapsed and expanded
 * RemoteViews into views and checks the PendingIntent a tap would fire. Each test gets a local
 * HTTP server that serves one PNG from the app's resources, so the image download can succeed or
 * fail without network access.
 */
package com.altalin.up_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.altalin.up_news.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NewsMessagingServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String images;

    @Before
    public void serveImage() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_news18.png"));
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /logo.png is handled. Any other path, such as missing.png, gets the server's
        // not-found reply, which drives the failure case.
        server.createContext("/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        images = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    private Notification receive(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("to");
        // Arguments alternate key and value, so an odd count would read past the end and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The message goes straight to onMessageReceived without any messaging transport. Id 0 is
        // read right after, so every message is expected to post under that same id.
        Robolectric.setupService(NewsMessagingService.class).onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private View shown(RemoteViews views) {
        // apply inflates the RemoteViews into real views; the FrameLayout serves only as the
        // parent for layout parameters.
        return views.apply(context, new FrameLayout(context));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void messageBecomesNotificationThatOpensTheStory() {
        Notification notification = receive("body", "Big story", "uri", "http://example.com/a", "source", "NDTV");

        View view = shown(notification.contentView);
        assertEquals("Big story", text(view, R.id.textView));
        assertFalse(text(view, R.id.time).isEmpty());
        // Without an image, no expanded view is expected.
        assertNull(notification.bigContentView);

        // Resolving the messaging event action through the package manager shows that the manifest
        // declares this service for it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        assertEquals(NewsMessagingService.class.getName(),
                context.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://example.com/a", tap.getStringExtra("uri"));
        assertEquals("NDTV", tap.getStringExtra("source"));
    }

    @Test
    public void secondMessageOpensItsOwnStory() {
        // Both messages use id 0, so the second replaces the first, and its tap must carry the
        // second story's extras rather than the first's.
        receive("uri", "http://example.com/a", "source", "NDTV");
        Intent tap = shadowOf(receive("uri", "http://example.com/b", "source", "Jagran").contentIntent).getSavedIntent();

        assertEquals("http://example.com/b", tap.getStringExtra("uri"));
        assertEquals("Jagran", tap.getStringExtra("source"));
    }

    @Test
    public void messageWithoutBodyShowsFixedText() {
        Notification notification = receive("uri", "http://example.com/a");

        assertEquals("Check the latest news", text(shown(notification.contentView), R.id.textView));
    }

    @Test
    public void loadedImageGivesExpandedView() {
        Notification notification = receive("body", "Big story", "image", images + "logo.png");

        View expanded = shown(notification.bigContentView);
        assertEquals("Big story", text(expanded, R.id.text));
        // A non-null drawable shows that the downloaded PNG was decoded and set.
        assertNotNull(((ImageView) expanded.findViewById(R.id.imageView)).getDrawable());
        assertEquals("Big story", text(shown(notification.contentView), R.id.textView));
    }

    @Test
    public void imageThatFailsGivesPlainView() {
        Notification notification = receive("body", "Big story", "image", images + "missing.png");

        // A failed download, here a not-found reply, leaves only the collapsed view.
        assertNull(notification.bigContentView);
        assertEquals("Big story", text(shown(notification.contentView), R.id.textView));
    }
}
