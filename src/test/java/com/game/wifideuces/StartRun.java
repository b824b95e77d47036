/*
 * Runs the game screen against StandInServer with only the port extra. It steps frames until the
 * set time runs out or the activity finishes. It then prints every line the server logged and
 * saves PNG snapshots taken right after setup and at the end. The 1280x752 dp mdpi qualifier fixes
 * the view size that both snapshots use.
 */
package com.game.wifideuces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the test run: mvn -q test -Pstart -Dstart.seconds=N starts the game screen against
 * the stand-in server, runs it for N seconds and saves what it shows at the start and at the end
 * as target/screen-start.png and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h752dp-land-mdpi")
public class StartRun {
  @Test
  public void run() throws Exception {
    try (StandIn server = new StandIn()) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
          .putExtra("server_port", server.port);
      GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
      save(activity, "target/screen-start.png");
      // start.seconds is given in seconds and defaults to 10, so the run lasts 10000 ms unless the
      // property is set.
      long end = System.currentTimeMillis() + 1000 * Long.getLong("start.seconds", 10);
      while (System.currentTimeMillis() < end && !activity.isFinishing()) StandIn.frame();
      // The queue is printed once, after the loop, so lines that arrive after this point are not
      // shown.
      server.printed.forEach(System.out::println);
      save(activity, "target/screen.png");
    }
  }

  static void save(GameActivity activity, String path) throws Exception {
    // The bitmap takes the view's laid-out size, which setup() has already given it.
    Bitmap screen = Bitmap.createBitmap(activity.view.getWidth(), activity.view.getHeight(), Bitmap.Config.ARGB_8888);
    activity.view.draw(new Canvas(screen));
    // The path resolves against the working directory, so the target folder must already exist.
    File png = new File(path);
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so Android ignores the quality value of 100 here.
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + png.getAbsolutePath());
  }
}
