/*
 * Runs one networked game room as a state machine fed by the frame loop, network callbacks and
 * input. In state 0, update registers the scene as the connection's listener, registers a room,
 * connects, sends a pooled join message and moves to state 1. onMessage then advances the state on
 * status 3, 2 or 4 replies. Back, touch and command 7 lead to state 5, where the timer is started
 * and update leaves for screen 2 once the timer's status is 2; state 6 leaves for screen 7 the
 * same way. tick animates the dialog and timer on every frame, whatever the state.
 */
package app.game.mahjong;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.game.core.GameBean;

import app.layout.Layout;
import app.game.net.GameListener;
import app.game.net.NetMessage;
import app.game.net.NetworkClient;
import app.game.net.RoomInfo;
import app.game.scene.BaseScene;
import app.sprite.BackgroundView;
import app.sprite.HudPanel;
import app.sprite.OrbitSprite;
import app.sprite.ScoreBoard;
import app.sprite.TimerView;
import common.framework.util.MessagePool;

public class GameScene extends BaseScene implements GameListener
{
	public BackgroundView background; 
	public HudPanel hudPanel;
	public OrbitSprite dialog;
	public ScoreBoard	scoreBoard;
	public TimerView	timer;
	
	public NetworkClient connection;
	/**
	 * Counts update calls made in state 4 and is never reset: starting from 0, the first five
	 * calls raise it to 5 and the sixth starts the timer and moves to state 5.
	 */
	public int waitCounter;
	
	public GameScene(GameBean bean)
	{
		super(bean);
	}
	
	@Override
	public void onMessage(NetMessage msg, int type)
	{
		int status = msg.status;
		// Only type 1 messages are handled; the status read above goes unused for any other type.
		if (type != 1) return;
		
		if (status == 3)
		{
			hudPanel.text = msg.content;
			hudPanel.refresh();
			// Only a status 3 reply that arrives in state 1 changes the dialog and the state;
			// later ones just refresh the HUD text.
			if (state == 1)
			{
				dialog.setState(0);
				state = 2;
			}
		}
		else if (status == 2)
		{
			dialog.setState(2);
			connection.close();
			state = 3;
		}
		else if (status == 4)
		{
			connection.lastContent = msg.content;
			PageState page = msg.page;
			
			MessageQueue queue = bean.pageQueue;
			// Resets the queue so that the received page becomes its only entry, stored at index
			// 0, with tail left at 1.
			queue.head = queue.tail = queue.cursor = 0;
			queue.pages.clear();
			queue.pages.put(queue.tail, page);
			queue.tail++;
			
			timer.setState(1);
			state = 6;
		}
	}
	
	@Override
	public void onResult(int result) {
		
	}

	@Override
	public void draw(Canvas canvas)
	{
		this.background.draw(canvas);
		this.hudPanel.draw(canvas);
		this.scoreBoard.draw(canvas);
		this.dialog.draw(canvas);
		this.timer.draw(canvas);
	}

	@Override
	public void init()
	{
		connection = this.bean.client;
		background = new BackgroundView(this.bean);
		hudPanel = new HudPanel(this.bean);
		hudPanel.place(Layout.fullBounds, 100);
		hudPanel.setState(1);
		dialog = new OrbitSprite(this.bean);
		dialog.setCenter(Layout.centerPos);
		scoreBoard = new ScoreBoard(this.bean);
		scoreBoard.setScore(this.bean.score);
		scoreBoard.setState(1);
		timer = new TimerView(this.bean);
		timer.setState(3);
	}

	@Override
	public void onBack() {
		// State 3 reacts like a touch, states 4 and 5 are already on their way out and ignore
		// back, and any other state posts empty message 7 to the bean's handler.
		if (state == 3)
		{
			timer.setState(1);
			this.state = 5;
		}
		else if (state == 4 || state == 5)
		{
			// Do nothing
		}
		else 
		{
			this.bean.handler.sendEmptyMessage(7);
		}
	}
	
	@Override
	public void onTouch(float x, float y, MotionEvent event) {
		// Only a finger-down in state 3 counts; moves and releases are ignored.
		if (state == 3 && event.getAction() == MotionEvent.ACTION_DOWN)
		{
			timer.setState(1);
			state = 5;
		}
		
	}

	@Override
	public void onCommand(int command) {
		// Shows dialog state 1, sends a pooled type 2 message with mode 1 and waits in state 4,
		// which update leaves for state 5 after six calls.
		if (command == 7)
		{
			dialog.setState(1);
			NetMessage msg = MessagePool.obtain(2);
			msg.mode = 1;
			connection.send(msg);
			state = 4;
		}
	}

	@Override
	public void update()
	{
		// This branch runs only once, because it ends by setting state 1; the listener is set
		// before connect and send.
		if (this.state == 0)
		{
			connection.listener = this;
			RoomInfo info = new RoomInfo();
			info.name = this.bean.roomName;
			info.type = 1;
			connection.rooms.put(1, info);
			connection.connect();
			NetMessage msg = MessagePool.obtain(1);
		    msg.playerKey = this.bean.playerKey;
			msg.playerId = this.bean.playerId;
			msg.mode = 1;
			connection.send(msg);
			dialog.setState(3);
			state = 1;
		} else if (state == 4)
		{
			if (waitCounter < 5) 
				waitCounter++; 
			else 
			{ 
				timer.setState(1);
				state = 5;
			}
		} 
		else if (state == 5)
		{
			// Polled on each frame: neither state 5 nor state 6 leaves until the timer reports
			// status 2.
			if (timer.status == 2)
			{
				connection.close();
				bean.screen = 2;
			}
		}
		else if (state == 6)
		{
			if (timer.status == 2)
			{
				bean.screen = 7;
			}
		}
	}

	@Override
	public void tick(long intervalMillis)
	{
		this.dialog.update();
		timer.update(intervalMillis);
	}
}
