/*
 * Drives GameActivity under Robolectric against a StandInServer child process that is started
 * before each test and killed after it, so every test gets its own port and an empty log of server
 * lines. Each test builds the activity through start(), then steps the main looper frame by frame
 * with StandIn.runUntil. Between frames it checks the scene's state, dialog type and HUD text.
 * Server lines are read in the order they were printed, so a test that wants a later line must
 * first take the join line with next().
 */
package com.game.wifideuces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game.mahjong.GameScene;
import app.layout.Scale;

/** Jobs 1 to 5: the launcher activity running GameScene against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h376dp-land-mdpi")
public class GameActivityTest {
  StandIn server;
  GameActivity activity;
  GameScene scene;

  @Before
  public void startServer() throws Exception {
    server = new StandIn();
  }

  @After
  public void stopServer() {
    server.close();
  }

  void start() {
    // These extras give the port of this test's server, and the k9, 9 and Blue room values
    // reappear in the join line and in the reply asserted below.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
        .putExtra("server_port", server.port).putExtra("room", "Blue room")
        .putExtra("player_key", "k9").putExtra("player_id", 9);
    // setup() takes the activity through create, start and resume before any frame is run, so the
    // scene is already in its joining state.
    activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    scene = activity.scene;
  }

  void join() throws Exception {
    start();
    // State 2 is the state the scene reaches once the server's status-3 reply to the join has
    // arrived.
    assertTrue(StandIn.runUntil(() -> scene.state == 2));
  }

  void finishesWith(int screen) throws Exception {
    // isFinishing is polled once per frame, and the result code is read only after it holds.
    assertTrue(StandIn.runUntil(activity::isFinishing));
    assertEquals(screen, shadowOf(activity).getResultCode());
  }

  @Test
  public void startSetsScaleAndDrawsTheJoiningDialog() {
    start();
    // Scale is a static value set by starting the activity, so it is checked right after start()
    // and not before.
    assertEquals(0.5f, Scale.scaleX, 0.001f);
    assertEquals(0.5f, Scale.scaleY, 0.001f);
    // At scale 0.5, the dialog centre (680, 376) lands at (340, 188) on this 640x376 bitmap, so
    // pixel (280, 230) sits 60 left of and 42 below the centre. OR-ing 0xff000000 forces full
    // alpha so that only the colour is compared.
    Bitmap screen = Bitmap.createBitmap(640, 376, Bitmap.Config.ARGB_8888);
    activity.view.draw(new Canvas(screen));
    // The dialog box (text style 3) is centred on (680, 376) of the drawing space.
    assertEquals(Color.rgb(107, 165, 15), screen.getPixel(280, 230) | 0xff000000);
  }

  @Test
  public void joinSendsPlayerAndRoomAndShowsTheReply() throws Exception {
    start();
    assertEquals(1, scene.state);
    assertEquals(3, scene.dialog.type);
    // The join line's fields are type 1, status 0, mode 1, id 9, key k9 and the room, followed by
    // an empty content after the final tab.
    assertEquals("got 1\t0\t1\t9\tk9\tBlue room\t", server.next());
    assertTrue(StandIn.runUntil(() -> scene.state == 2));
    // The server builds this reply from the key, id and room fields of the join line.
    assertEquals("Player k9 (id 9) joined Blue room", scene.hudPanel.text);
    assertEquals(0, scene.dialog.type);
    // A later status-3 broadcast replaces the HUD text again.
    server.send(3, "Your turn");
    assertTrue(StandIn.runUntil(() -> "Your turn".equals(scene.hudPanel.text)));
  }

  @Test
  public void gameOverShowsTheQuitBoxThenATouchLeads() throws Exception {
    join();
    server.send(2, "Game over");
    assertTrue(StandIn.runUntil(() -> scene.state == 3));
    assertEquals(2, scene.dialog.type);
    // The join line is still first in the queue, so it has to be taken before the "closed" line
    // can be read.
    server.next(); // the join
    // "closed" is printed when the server's read hits end of stream, which here happens after game
    // over and before any touch.
    assertEquals("closed", server.next());
    // A touch in state 3 moves the scene to state 5 at once, with no frame needed.
    activity.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    assertEquals(5, scene.state);
    finishesWith(2);
  }

  @Test
  public void aPageIsQueuedAloneAndLeadsToThePageScreen() throws Exception {
    join();
    // Seeding tail with 3 shows that a page resets the queue to a single entry: tail ends at 1
    // with one page.
    activity.bean.pageQueue.tail = 3;
    server.send(4, "Page one");
    finishesWith(7);
    assertEquals("Page one", activity.bean.client.lastContent);
    assertEquals(1, activity.bean.pageQueue.tail);
    assertEquals(1, activity.bean.pageQueue.pages.size());
    assertTrue(activity.bean.pageQueue.pages.get(0) != null);
  }

  @Test
  public void backLeavesTheRoomAndIsIgnoredWhileLeaving() throws Exception {
    join();
    // This takes the join line so that the next line read is the leave.
    server.next();
    activity.onBackPressed();
    StandIn.frame();
    assertEquals(4, scene.state);
    assertEquals(1, scene.dialog.type);
    // The second press comes while the scene is in state 4. Only one leave line (type 2, id 0,
    // empty key) is logged before "closed", so that press sends nothing.
    activity.onBackPressed();
    assertEquals("got 2\t0\t1\t0\t\tBlue room\t", server.next());
    finishesWith(2);
    assertEquals("closed", server.next());
  }
}
