/*
 * Checks the custom ad screen, opened through its generated builder with a fixed package name. The
 * tests cover three things: the given background colour, an image served by a local HTTP server
 * arriving in adView, and where taps on the ad lead. Every screen goes through Screens.open, which
 * runs background work inline and idles the main looper, so views can be read as soon as open
 * returns.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dorvivio.android.font.free.fifty6.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CustomAdTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Every ad gets the same package name, so the store-link assertions below can expect
   * org.example.fonts.
   */
  private CustomAdActivity_.CustomAdActivityBuilder builder() {
    return CustomAdActivity_.newBuilder(context).withPackageName("org.example.fonts");
  }

  @Test
  public void showsTheServedImageOnTheGivenColour() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A blank 40 by 20 PNG is enough, because the test only checks that some drawable arrives, not
    // its pixels.
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
    // Port 0 lets the system pick a free port, which is read back from getAddress when the URL is
    // built.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/ad.png", exchange -> {
      // The length given is the exact body size, so the client receives a complete fixed-length
      // response.
      exchange.sendResponseHeaders(200, png.size());
      try (OutputStream body = exchange.getResponseBody()) {
        png.writeTo(body);
      }
    });
    server.start();
    try {
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
      CustomAdActivity_ ad = open(builder().withImageUrl(url).withBackgroundColor("#1565C0").get());
      assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) ad.layout.getBackground()).getColor());
      // Polls up to 100 times. Each pass sleeps 50 ms of real time so the server thread can
      // answer, then advances the looper clock by 100 ms so posted deliveries run. That gives
      // about 5 seconds before the assertion fails.
      for (int i = 0; i < 100 && ad.adView.getDrawable() == null; i++) {
        Thread.sleep(50);
        // The image loader hands on its responses after 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      assertNotNull(ad.adView.getDrawable());
    } finally {
      // Stops with no delay even when an assertion has failed, so the port is released.
      server.stop(0);
    }
  }

  @Test
  public void withoutAColourTheLayoutKeepsItsOwn() throws Exception {
    CustomAdActivity_ ad = open(builder().get());
    // Without withBackgroundColor, the background stays the white the layout starts with.
    assertEquals(Color.WHITE, ((ColorDrawable) ad.layout.getBackground()).getColor());
  }

  @Test
  public void tapsOpenTheStorePageAndClose() throws Exception {
    CustomAdActivity_ ad = open(builder().get());
    ad.imageView.performClick();
    // The Play link is built from withPackageName, and a tap on imageView both opens it and
    // finishes the screen.
    assertEquals("market://details?id=org.example.fonts", started().getDataString());
    assertTrue(ad.isFinishing());
    // With an Amazon ASIN, a tap on adView goes to the Amazon app store scheme instead.
    ad = open(builder().withAmazonAsin("B00TEST").get());
    ad.adView.performClick();
    assertEquals("amzn://apps/android?asin=B00TEST", started().getDataString());
    // A fresh screen is opened because the previous one is finishing; the close button alone must
    // also finish it.
    ad = open(builder().get());
    ad.findViewById(R.id.close).performClick();
    assertTrue(ad.isFinishing());
  }
}
