/*
 * Robolectric tests of GameScene on its own: scene() builds a fresh bean and client for each test,
 * and the tests set state directly instead of playing up to it.
 */
package app.game.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.game.core.GameBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.net.NetMessage;
import app.game.net.NetworkClient;

/** The rules that the game screen's jobs rest on, away from the server. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
  static GameScene scene() {
    GameBean bean = new GameBean();
    bean.client = new NetworkClient("localhost", 0);
    GameScene scene = new GameScene(bean);
    scene.init();
    return scene;
  }

  @Test
  public void messagesOfAnotherTypeAreIgnored() {
    GameScene scene = scene();
    scene.state = 1;
    NetMessage msg = new NetMessage();
    msg.status = 2;
    // Only type 1, a message from the server, is acted on; types 0 and 2 leave state and
    // lastContent alone.
    scene.onMessage(msg, 0);
    assertEquals(1, scene.state);
    msg.status = 4;
    scene.onMessage(msg, 2);
    assertNull(scene.connection.lastContent);
    assertEquals(1, scene.state);
  }

  @Test
  public void leavingWaitsFiveUpdatesThenCountsDownToTheLobby() {
    GameScene scene = scene();
    scene.state = 4;
    for (int i = 0; i < 5; i++) scene.update();
    assertEquals(4, scene.state);
    scene.update();
    assertEquals(5, scene.state);
    scene.onBack();
    // 2999 ms is one short; the next 1 ms makes 3000, and the update after it sets screen 2, the
    // lobby.
    scene.tick(2999);
    scene.update();
    assertEquals(0, scene.bean.screen);
    scene.tick(1);
    scene.update();
    assertEquals(2, scene.bean.screen);
  }
}
