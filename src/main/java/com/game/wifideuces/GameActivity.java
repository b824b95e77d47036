/*
 * Sets nothing up until the view reports a usable size, so the scale factors come from the real
 * screen. One Handler on the main looper then runs the frame loop: it updates and ticks the scene
 * and finishes the activity if the scene picked another screen; otherwise it redraws and reposts
 * itself. Scene calls, touches, back presses and commands all run on the main thread, one at a
 * time.
 */
package com.game.wifideuces;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.core.GameBean;

import app.base.Sprite;
import app.cache.DrawableCache;
import app.cache.PaintCache;
import app.game.mahjong.GameScene;
import app.game.net.NetworkClient;
import app.layout.Layout;
import app.layout.Scale;

/**
 * The game screen. Once its view has a size it sets Scale, builds Layout and the caches, and runs
 * GameScene: update and tick on the main thread every FRAME_MILLIS, draw on each frame. When the
 * scene picks another screen, that screen is the result and the activity finishes. The room, the
 * player and the server come from the Intent's extras named like the defaults in res/values.
 */
public class GameActivity extends Activity {
  public static final long FRAME_MILLIS = 33;

  public GameBean bean;
  public GameScene scene;
  public View view;
  private final Handler loop = new Handler(Looper.getMainLooper());
  private long lastTick;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    view = new GameView(this);
    setContentView(view);
  }

  void start(int width, int height) {
    // A 1920x1080 view gives 1.5 and about 1.436. These are set first so the caches made next see
    // them.
    Scale.scaleX = width / 1280f;
    Scale.scaleY = height / 752f;
    Resources res = getResources();
    new Layout(res);
    Sprite.drawableCache = new DrawableCache(this);
    Sprite.paintCache = new PaintCache();

    bean = new GameBean();
    bean.client = new NetworkClient(extra("server_host", res.getString(R.string.server_host)),
        getIntent().getIntExtra("server_port", res.getInteger(R.integer.server_port)));
    bean.roomName = extra("room", res.getString(R.string.room));
    bean.playerKey = extra("player_key", res.getString(R.string.player_key));
    bean.playerId = getIntent().getIntExtra("player_id", res.getInteger(R.integer.player_id));
    // The handler reads scene only when a message is handled, and that can't happen before this
    // method returns on the main thread with scene set.
    bean.handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        scene.onCommand(msg.what);
      }
    };
    scene = new GameScene(bean);
    scene.init();
    // The first tick then measures from here, not from zero uptime.
    lastTick = SystemClock.uptimeMillis();
    loop.post(this::frame);
  }

  private String extra(String name, String fallback) {
    String value = getIntent().getStringExtra(name);
    return value == null ? fallback : value;
  }

  private void frame() {
    long now = SystemClock.uptimeMillis();
    scene.update();
    scene.tick(now - lastTick);
    lastTick = now;
    // Checked after update and tick, so leaving takes effect at once, with no further draw;
    // returning without reposting stops the loop.
    if (bean.screen != 0) {
      setResult(bean.screen);
      finish();
      return;
    }
    view.invalidate();
    loop.postDelayed(this::frame, FRAME_MILLIS);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back never closes the activity by itself; the scene's onBack
    // decides.
    if (scene != null) scene.onBack();
  }

  @Override
  protected void onDestroy() {
    // Drops pending frames so none runs after destruction; bean is null if the view never got a
    // size.
    loop.removeCallbacksAndMessages(null);
    if (bean != null) bean.client.close();
    super.onDestroy();
  }

  class GameView extends View {
    GameView(Context context) {
      super(context);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      // The null check keeps a later resize from starting a second scene, so the scale stays that
      // of the first size; a zero size would give factors of 0.
      if (scene == null && width > 0 && height > 0) start(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      if (scene != null) scene.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Screen pixels back to drawing units: at scale 1.5 a touch at x 960 becomes 640. Returning
      // true keeps the gesture's later events coming.
      if (scene != null) scene.onTouch(event.getX() / Scale.scaleX, event.getY() / Scale.scaleY, event);
      return true;
    }
  }
}
